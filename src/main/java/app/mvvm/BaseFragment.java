/*
 * Base for fragments that inflate a binding and can attach a view model whose loading, completion,
 * error and dialog events drive the host activity's UI. The lifecycle sets the order: onAttach
 * stores the context, onCreateView stores the activity and builds the binding, and onViewCreated
 * obtains the view model, subscribes to its four events and then calls onReady. Subclasses supply
 * createBinding and may override getViewModelClass and onReady.
 */
package app.mvvm;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.lifecycle.ViewModelProvider;

import base.Binding;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseFragment<VM extends BaseViewModel, VB extends Binding>
        extends Fragment {

    public VB binding;

    public Context mContext;

    public Activity mActivity;

    public VM viewModel;

    /**
     * Stays true until the first onResume and is false on every later one.
     */
    public boolean firstResume = true;

    /**
     * Throws if read before onCreateView has assigned the binding.
     */
    public final VB getBinding() {
        VB b = binding;
        if (b == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            throw null;
        }
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // requireActivity throws if the fragment is not attached to an activity.
        FragmentActivity mActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(mActivity, "requireActivity()");
        this.mActivity = mActivity;
        binding = createBinding(inflater, container);
        VB b = binding;
        if (b == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            throw null;
        }
        return b.getRoot();
    }

    public abstract VB createBinding(
            LayoutInflater inflater,
            ViewGroup container
    );

    @Override
    public final void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The default null class leaves viewModel null and registers no observers.
        // NewInstanceFactory needs a no-argument constructor. A provider scoped to this fragment
        // returns the same instance when the view is recreated.
        final Class vmClass = getViewModelClass();
        if (vmClass != null) {
            viewModel = (VM) new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(vmClass);
        } else {
            viewModel = null;
        }
        VM vm = viewModel;
        // These observers are tied to the view lifecycle, so they are dropped when the view is
        // destroyed and registered again on the next onViewCreated. Kinds 0 to 3 select loading,
        // completion, error and dialog handling in FragmentObserver.
        if (vm != null) {
            ((SingleLiveEvent) vm.getLiveEvents().loadingState.getValue()).observe(
                    getViewLifecycleOwner(), new FragmentObserver(this, 0)
            );
            vm.getLiveEvents().getCompleteEvents().observe(
                    getViewLifecycleOwner(), new FragmentObserver(this, 1)
            );
            vm.getLiveEvents().getErrorEvents().observe(
                    getViewLifecycleOwner(), new FragmentObserver(this, 2)
            );
            ((SingleLiveEvent) vm.getLiveEvents().dialogEvents.getValue()).observe(
                    getViewLifecycleOwner(), new FragmentObserver(this, 3)
            );
        }
        // Runs last, so subclasses can use viewModel and the binding here.
        onReady();
    }

    public void onReady() {
    }

    public Class getViewModelClass() {
        return null;
    }

    public void showError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        showToast(error);
    }

    public final void showToast(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        // Empty text shows nothing. A call before onAttach throws because mContext is still unset.
        if (!TextUtils.isEmpty(msg)) {
            Context c = mContext;
            if (c == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
            Toast.makeText(c, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
