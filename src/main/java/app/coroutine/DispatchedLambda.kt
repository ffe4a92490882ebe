/*
 * Routes one callback result to a screen action picked by the integer kind, with owner and payload
 * cast to whatever that kind needs. The invoke method switches on kind and either acts directly or
 * hands the value to onUserResult or onTextResult, which switch on kind again for their own
 * branches. The kinds cover a start-up user check, login and password-reset panels, a web upload
 * result, a duty lookup, a task row click and filling the supervision result screen. Every path
 * returns Unit, and a wrong value or owner type for a kind throws ClassCastException.
 */
package app.coroutine

import app.supervision.ui.RecordAdapter
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.mvvm.ForwardingObserver
import com.bumptech.glide.Glide
import com.quaralin.supervision.entity.DutyInfo
import com.quaralin.supervision.entity.HistoryBean
import com.quaralin.supervision.entity.Record
import com.quaralin.supervision.entity.SupSupervisionDetail
import com.quaralin.supervision.entity.UserBean
import com.quaralin.supervision.ui.ConfirmActivity
import com.quaralin.supervision.ui.LoginActivity
import com.quaralin.supervision.ui.MainActivity
import com.quaralin.supervision.ui.SplashActivity
import com.quaralin.supervision.ui.SupervisionActivity
import com.quaralin.supervision.ui.SupervisionDetailsActivity
import com.luck.picture.lib.entity.LocalMedia
import app.binding.WebContentBinding
import app.binding.SupervisionChildItemBinding
import app.binding.CheckCodeBinding
import app.binding.SupervisionResultsBinding
import app.binding.FragmentMineBinding
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import app.handlers.ActionClickListener
import app.handlers.LoginResultHandler
import app.handlers.SupervisionResultsFragment
import app.handlers.MineFragment
import session.TokenHolder
import download.Logger
import app.api.request.QueryByRrCodeRequest
import app.api.request.LoginViewModel
import app.api.request.LiveDataForwarder
import app.mvvm.BaseViewModel

/**
 * One-argument callback shared by several call sites; [kind] selects the action,
 * which works on [owner] and [payload].
 */
class DispatchedLambda(
    val owner: Any?,
    val kind: Int,
    val payload: Any?
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Kind 11 fills the mine screen, while every other kind, which through invoke means 12, reads
     * owner as the session token and payload as the splash activity.
     */
    fun onUserResult(bean: UserBean) {
        when (kind) {
            11 -> {
                Logger.log("ace: $bean")
                (owner as MineFragment).user = bean
                (payload as FragmentMineBinding).textUserName.text = bean.name
            }

            else -> {
                // The token is stored before any navigation, so the next screen starts with it
                // already set.
                val token = owner as String
                TokenHolder.token = token
                val activity = payload as SplashActivity
                activity.userBean = bean
                Logger.log("ace: $bean")
                // The next screen opens only once both this result and the other start-up step are in.
                if (activity.ready) {
                    // User type "00" goes to the main screen, and "01" goes to supervision when
                    // confirmStatus is "1" or to confirmation otherwise. Any other value, null
                    // included, opens login without the bean.
                    if (bean.userType == "00") {
                        activity.startActivity(Intent(activity, MainActivity::class.java).putExtra("USER_BEAN", bean))
                    } else if (bean.userType == "01") {
                        if (bean.confirmStatus == "1") {
                            activity.startActivity(
                                Intent(activity, SupervisionActivity::class.java).putExtra("USER_BEAN", bean)
                            )
                        } else {
                            activity.startActivity(
                                Intent(activity, ConfirmActivity::class.java).putExtra("USER_BEAN", bean)
                            )
                        }
                    } else {
                        activity.startActivity(Intent(activity, LoginActivity::class.java))
                    }
                    // The splash activity finishes after any route, so it is not left on the back
                    // stack.
                    activity.finish()
                } else {
                    // When this result comes first, it only keeps the bean and sets the flag, and
                    // the second arrival does the routing.
                    activity.ready = true
                }
            }
        }
    }

    /**
     * Kind 7 passes an upload result to the web page, kind 9 completes the first password-reset
     * step, and any other kind (10) completes the second.
     */
    fun onTextResult(result: String) {
        when (kind) {
            7 -> {
                val activity = owner as ConfirmActivity
                val binding = activity.binding as WebContentBinding
                val files = payload as ArrayList<*>
                // Only the first selected file is used, so an empty list throws. Both values are
                // escaped, so a name like it's.jpg becomes it\'s.jpg and the JavaScript string
                // stays closed.
                val script = "javascript:uploadSuccess('" + quoteForJs((files[0] as LocalMedia).fileName) + "','" +
                        quoteForJs(result) + "')"
                binding.webView.loadUrl(script)
                Logger.log("loadUrl:" + (files[0] as LocalMedia).fileName + ", " + result)
            }

            9 -> {
                (owner as SupervisionChildItemBinding).root.visibility = View.GONE
                val activity = payload as LoginActivity
                // The owner panel is hidden and the check-code panel is shown before the resend
                // countdown starts.
                LoginActivity.bindingOf(activity).checkCodePanel.root.visibility = View.VISIBLE
                activity.startCountdown()
            }

            else -> {
                (owner as CheckCodeBinding).root.visibility = View.GONE
                // The check-code panel is hidden and the password-changed panel is shown in its
                // place.
                LoginActivity.bindingOf(payload as LoginActivity).passwordChangedPanel.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Backslashes are escaped before quotes so the backslashes added for quotes are not doubled.
     * For example, a'b\c becomes a\'b\\c, and a null text becomes the string null.
     */
    companion object {
        /** Escapes backslashes and single quotes so the text stays inside a quoted JavaScript string. */
        @JvmStatic
        fun quoteForJs(text: String?): String =
            text.toString().replace("\\", "\\\\").replace("'", "\\'")
    }

    /**
     * Dispatches on kind. Kinds 7, 9 and 10 handle text results (an upload, the two steps of a
     * password reset), 11 and 12 user results, 6 a
     * task row, 8 the duty check and 13 the supervision results.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            6 -> {
                // The incoming value is ignored here, and the row's own record fields go to the
                // adapter's item listener.
                val onItemClick = (owner as RecordAdapter).listener
                val record = payload as Record
                onItemClick.invoke(record.id, record.state, record.groupName, record.groupMember)
            }

            7, 9, 10 -> onTextResult(value as String)

            8 -> {
                val info = value as DutyInfo
                val records = info.records
                // Any duty records send the user to confirmation with the payload bean. No
                // records, or a null list, starts a lookup by region code instead.
                if (records != null && !info.records.isEmpty()) {
                    val activity = owner as LoginActivity
                    activity.startActivity(
                        Intent(activity, ConfirmActivity::class.java).putExtra("USER_BEAN", payload as UserBean)
                    )
                    activity.finish()
                } else {
                    val activity = owner as LoginActivity
                    // With no view model present, the else branch does nothing and the user stays
                    // on the login screen.
                    val viewModel = activity.viewModel as LoginViewModel?
                    if (viewModel != null) {
                        val regionalismRealCode = (payload as UserBean).regionalismRealCode
                        val dutyData = MutableLiveData<Any?>()
                        // The request writes its result into dutyData, and that LiveData is
                        // observed on the activity's lifecycle and passed on to a
                        // LoginResultHandler.
                        BaseViewModel.launchWithDefaults(
                            viewModel, QueryByRrCodeRequest(viewModel, regionalismRealCode, null) as Function2<Any?, Any?, Any?>,
                            LiveDataForwarder(dutyData, 7), null, true, true, 20
                        )
                        val callback = LoginResultHandler(activity, 0)
                        dutyData.observe(activity, ForwardingObserver(4, callback))
                    }
                }
                return Unit
            }

            11, 12 -> onUserResult(value as UserBean)

            13 -> {
                val detail = value as SupSupervisionDetail
                val fragment = owner as SupervisionResultsFragment
                val activity = fragment.activity as SupervisionDetailsActivity
                val contents = detail.contents
                val supervisionDate = detail.supervisionDate
                val historyFragment = activity.rectificationFragment
                // When contents exist, one history entry is built from them with an empty date in
                // place of a null one.
                if (contents != null) {
                    val list = ArrayList<HistoryBean>()
                    list.add(
                        HistoryBean(
                            null, null, null, null, contents, null, null, null, null, null, null,
                            supervisionDate ?: "", null, "1", "\u4e0b\u8fbe\u6574\u6539", null, null, null, null,
                            null, null, null
                        )
                    )
                    historyFragment.adapter.histories.addAll(list)
                } else {
                    Logger.log("contents=null")
                }
                val taskAdapter = fragment.adapter
                val imageClickRef = payload as Ref.ObjectRef<*>
                // Each call appends the task groups, so delivering the same detail twice shows its
                // rows twice, and the adapter is then redrawn in full.
                taskAdapter.groups.addAll(detail.taskDetail)
                taskAdapter.notifyDataSetChanged()
                val binding = fragment.binding as SupervisionResultsBinding
                // The attachment image is loaded, shown and made clickable only when a file path
                // is present, and otherwise its visibility is left as it was.
                if (!TextUtils.isEmpty(detail.filePath)) {
                    val imageView = binding.attachmentImage
                    Glide.with(fragment).load(detail.filePath).into(imageView)
                    imageView.visibility = View.VISIBLE
                    imageView.setOnClickListener(ActionClickListener(imageClickRef, 5, detail))
                }
                binding.taskNameText.text = detail.taskName
                binding.dateText.text = detail.supervisionDate
                return Unit
            }

        }
        // Kinds not listed above fall through to this line and return Unit without acting.
        return Unit
    }
}
