/*
 * Casts the result of a request to a type chosen by caseId and stores it in a MutableLiveData, so
 * a view model can return that LiveData at once and pass this object as the request's one-argument
 * callback. invoke is the entry point. For some caseIds it hands the cast value to forwardString,
 * forwardUser or forwardObject, which switch on caseId again but set the same value in every
 * branch. Both fields are fixed at construction and read by every method. The shown view models
 * use caseIds 5, 11, 12 and 20.
 */
package app.api.request;

import androidx.lifecycle.MutableLiveData;

import com.quaralin.supervision.entity.DutyInfo;
import com.quaralin.supervision.entity.HistoryListBean;
import com.quaralin.supervision.entity.HotlineInfo;
import com.quaralin.supervision.entity.SaveDetail;
import com.quaralin.supervision.entity.SelfUpgrade;
import com.quaralin.supervision.entity.SupGroupInfo;
import com.quaralin.supervision.entity.SupSupervisionDetail;
import com.quaralin.supervision.entity.UploadFileSupervisionBean;
import com.quaralin.supervision.entity.UserBean;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Adapts a request result to a one-argument Kotlin function. caseId picks which type the result is
 * cast to before it is passed to liveData.setValue.
 */
public final class LiveDataForwarder extends Lambda implements Function1 {
    /**
     * Chooses the cast in invoke. Values 0 to 24 have their own case; any other value, negative
     * ones included, takes the default path and is stored without a cast.
     */
    public final int caseId;
    /**
     * Raw type, so it accepts whatever the cast in invoke yields. MutableLiveData.setValue must be
     * called on the main thread, so invoke must run there too.
     */
    public final MutableLiveData liveData;

    public LiveDataForwarder(MutableLiveData liveData, int caseId) {
        // Arity 1 for the Kotlin Lambda base, matching Function1.
        super(1);
        this.caseId = caseId;
        this.liveData = liveData;
    }

    /**
     * Every branch passes obj to liveData.setValue unchanged and without a cast, so any type, including
     * null, is accepted.
     */
    public final void forwardObject(Object obj) {
        // Reached from invoke for caseIds 9 and 24 and for any caseId without its own case; the
        // value is never cast.
        switch (this.caseId) {
            case 9:
                this.liveData.setValue(obj);
                return;
            case 24:
                this.liveData.setValue(obj);
                return;
            default:
                this.liveData.setValue(obj);
                return;
        }
    }

    /**
     * Every branch passes str to liveData.setValue. The String cast has already happened in invoke.
     */
    public final void forwardString(String str) {
        // Reached from invoke for caseIds 0, 1, 4, 5, 13 and 21; 21 lands in the default branch
        // here, which stores the value the same way.
        switch (this.caseId) {
            case 0:
                this.liveData.setValue(str);
                return;
            case 1:
                this.liveData.setValue(str);
                return;
            case 4:
                this.liveData.setValue(str);
                return;
            case 5:
                this.liveData.setValue(str);
                return;
            case 13:
                this.liveData.setValue(str);
                return;
            default:
                this.liveData.setValue(str);
                return;
        }
    }

    /**
     * Every branch passes userBean to liveData.setValue. The UserBean cast has already happened in
     * invoke.
     */
    public final void forwardUser(UserBean userBean) {
        // Reached from invoke for caseIds 8, 12, 22 and 23; 23 takes the default branch, which
        // stores the value the same way.
        switch (this.caseId) {
            case 8:
                this.liveData.setValue(userBean);
                return;
            case 12:
                this.liveData.setValue(userBean);
                return;
            case 22:
                this.liveData.setValue(userBean);
                return;
            default:
                this.liveData.setValue(userBean);
                return;
        }
    }

    /**
     * Always returns Unit.INSTANCE. A result whose type does not match the cast for caseId throws
     * ClassCastException before liveData.setValue runs. A null result passes every cast.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast comes before setValue, so a wrong type fails before anything is stored and the
        // LiveData keeps its old value. Example: caseId 7 with a HotlineInfo stores it; caseId 7
        // with a String throws ClassCastException and observers see no change.
        switch (this.caseId) {
            case 0:
                forwardString((String) obj);
                return Unit.INSTANCE;
            case 1:
                forwardString((String) obj);
                return Unit.INSTANCE;
            // Cases 2 and 3 both cast to UploadFileSupervisionBean, and both branches of each
            // inner switch store bean, so the outcome does not depend on which branch matches.
            case 2: {
                UploadFileSupervisionBean bean = (UploadFileSupervisionBean) obj;
                switch (this.caseId) {
                    case 2:
                        this.liveData.setValue(bean);
                        return Unit.INSTANCE;
                    default:
                        this.liveData.setValue(bean);
                        return Unit.INSTANCE;
                }
            }
            case 3: {
                UploadFileSupervisionBean bean = (UploadFileSupervisionBean) obj;
                switch (this.caseId) {
                    case 2:
                        this.liveData.setValue(bean);
                        return Unit.INSTANCE;
                    default:
                        this.liveData.setValue(bean);
                        return Unit.INSTANCE;
                }
            }
            case 4:
                forwardString((String) obj);
                return Unit.INSTANCE;
            case 5:
                forwardString((String) obj);
                return Unit.INSTANCE;
            // Cases 6, 7, 10 and 11 cast inline and set the value without a helper.
            case 6:
                this.liveData.setValue((DutyInfo) obj);
                return Unit.INSTANCE;
            case 7:
                this.liveData.setValue((HotlineInfo) obj);
                return Unit.INSTANCE;
            case 8:
                forwardUser((UserBean) obj);
                return Unit.INSTANCE;
            case 9:
                forwardObject(obj);
                return Unit.INSTANCE;
            case 10:
                this.liveData.setValue((SupGroupInfo) obj);
                return Unit.INSTANCE;
            case 11:
                this.liveData.setValue((SelfUpgrade) obj);
                return Unit.INSTANCE;
            case 12:
                forwardUser((UserBean) obj);
                return Unit.INSTANCE;
            case 13:
                forwardString((String) obj);
                return Unit.INSTANCE;
            // Cases 14 and 15 share the HistoryListBean cast and store the same value on either
            // inner branch.
            case 14: {
                HistoryListBean bean = (HistoryListBean) obj;
                switch (this.caseId) {
                    case 14:
                        this.liveData.setValue(bean);
                        return Unit.INSTANCE;
                    default:
                        this.liveData.setValue(bean);
                        return Unit.INSTANCE;
                }
            }
            case 15: {
                HistoryListBean bean = (HistoryListBean) obj;
                switch (this.caseId) {
                    case 14:
                        this.liveData.setValue(bean);
                        return Unit.INSTANCE;
                    default:
                        this.liveData.setValue(bean);
                        return Unit.INSTANCE;
                }
            }
            // The cast is to raw List, so any List passes and its elements are not checked.
            case 16:
                this.liveData.setValue((List) obj);
                return Unit.INSTANCE;
            // Cases 17 and 20 both cast to SaveDetail, and 18 and 19 cast to SupSupervisionDetail;
            // each inner switch stores the cast value whichever branch runs.
            case 17: {
                SaveDetail detail = (SaveDetail) obj;
                switch (this.caseId) {
                    case 17:
                        this.liveData.setValue(detail);
                        return Unit.INSTANCE;
                    default:
                        this.liveData.setValue(detail);
                        return Unit.INSTANCE;
                }
            }
            case 18: {
                SupSupervisionDetail detail = (SupSupervisionDetail) obj;
                switch (this.caseId) {
                    case 18:
                        this.liveData.setValue(detail);
                        return Unit.INSTANCE;
                    default:
                        this.liveData.setValue(detail);
                        return Unit.INSTANCE;
                }
            }
            case 19: {
                SupSupervisionDetail detail = (SupSupervisionDetail) obj;
                switch (this.caseId) {
                    case 18:
                        this.liveData.setValue(detail);
                        return Unit.INSTANCE;
                    default:
                        this.liveData.setValue(detail);
                        return Unit.INSTANCE;
                }
            }
            // SupervisionTaskViewModel uses caseId 20, so its result must be a SaveDetail or null.
            case 20: {
                SaveDetail detail = (SaveDetail) obj;
                switch (this.caseId) {
                    case 17:
                        this.liveData.setValue(detail);
                        return Unit.INSTANCE;
                    default:
                        this.liveData.setValue(detail);
                        return Unit.INSTANCE;
                }
            }
            case 21:
                forwardString((String) obj);
                return Unit.INSTANCE;
            case 22:
                forwardUser((UserBean) obj);
                return Unit.INSTANCE;
            case 23:
                forwardUser((UserBean) obj);
                return Unit.INSTANCE;
            case 24:
                forwardObject(obj);
                return Unit.INSTANCE;
            // Covers caseIds above 24 or below 0; the value goes to forwardObject and is stored as
            // is.
            default:
                forwardObject(obj);
                return Unit.INSTANCE;
        }
    }
}
