/*
 * Base activity that builds each screen in a fixed order: initData, create and set the view
 * binding, make the status bar translucent, optionally get a ViewModel, subscribe to its events,
 * then initView and initListener. Subclasses must supply createBinding and may override
 * getViewModelClass and the init hooks, but cannot reorder these steps because onCreate is final.
 * Loading events show a lazily created LoadingDialog, complete events dismiss it, error events
 * reach showError, and dialog events open the token-expired dialog. When the activity is
 * finishing, onPause resets firstResume on every attached BaseFragment.
 */
package com.quaralin.supervision.base

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import base.Binding
import com.luck.picture.lib.immersive.ImmersiveManager
import com.quaralin.supervision.R
import app.ui.dialog.AlertActionListener
import app.ui.dialog.CustomAlertDialog
import app.ui.dialog.LoadingDialog
import app.mvvm.BaseFragment
import app.mvvm.BaseViewModel
import app.mvvm.ForwardingObserver
import app.mvvm.SingleLiveEvent
import util.StatusBarUtils

abstract class BaseActivity<VM : BaseViewModel, VB : Binding> : AppCompatActivity() {
    /**
     * Assigned at the start of onCreate, before any hook runs; reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
    @JvmField
    var viewModel: VM? = null
    /**
     * Assigned only after initData returns, so initData must not read binding or _binding.
     */
    lateinit var _binding: VB

    val binding: VB
        get() = _binding

    /**
     * Created on the first showLoading and set back to null by dismissLoading, so the next
     * showLoading builds a new dialog.
     */
    var loadingDialog: LoadingDialog? = null

    /**
     * 绑定 ViewModel 类，如果不需绑定，可以不覆写方法。
     */
    open fun getViewModelClass(): Class<out VM>? = null

    /**
     * 创建视图绑定对象。
     */
    abstract fun createBinding(): VB

    /**
     * Runs before the binding and ViewModel exist; use it only for work that needs neither.
     */
    open fun initData() {}

    open fun initView() {}

    open fun initListener() {}

    open fun back(view: View) {
        onBackPressed()
    }

    /**
     * 处理错误信息
     */
    open fun showError(error: String) {
        showToast(error)
    }

    /**
     * 按状态栏高度设置顶部内边距
     */
    fun setTopPadding(view: View) {
        view.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0)
    }


    /**
     * Final, so the order of hooks, binding and ViewModel subscriptions is the same for every
     * subclass.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        initData()
        _binding = createBinding()
        setContentView(_binding.getRoot())
        ImmersiveManager.translucentStatusBar(this, false)

        //viewModel初始化
        val viewModelClass = getViewModelClass()
        viewModel = if (viewModelClass != null) {
            // NewInstanceFactory builds the ViewModel through its no-argument constructor, scoped
            // to this activity's ViewModelStore, so the same instance comes back after a
            // configuration change.
            ViewModelProvider(this,
                ViewModelProvider.NewInstanceFactory()
            ).get(viewModelClass)
        } else {
            null
        }

        viewModel?.apply {
            // 订阅 ViewModel 的界面事件
            (getLiveEvents().loadingState.value as SingleLiveEvent).observe(this@BaseActivity, ForwardingObserver(0) {
                showLoading()
            }
            )
            getLiveEvents().getCompleteEvents().observe(this@BaseActivity, ForwardingObserver(0) {
                dismissLoading()
            })
            // A network error comes with a message of its own. Errors whose message is empty are
            // dropped.
            getLiveEvents().getErrorEvents().observe(this@BaseActivity, ForwardingObserver(0) {
                if (!TextUtils.isEmpty(it as String?)) {
                    showError(it!!)
                }
            }
            )
            (getLiveEvents().dialogEvents.value as SingleLiveEvent).observe(this@BaseActivity, ForwardingObserver(0) {
                showTokenExpiredDialog(it as String)
            })
        }
        // Runs after the event subscriptions, so views set up here can already use viewModel and
        // its events.
        initView()
        initListener()
    }

    /**
     * 显示 loading 框
     */
    fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.let { dialog ->
            val tipStr = ""
            if (TextUtils.isEmpty(tipStr)) {
                dialog.tipView.visibility = View.GONE
            } else {
                dialog.tipView.text = tipStr
                dialog.tipView.visibility = View.VISIBLE
            }
            // Showing a dialog on a finishing or destroyed activity would fail because its window
            // is gone, so the dialog is shown only while the activity is alive.
            if (!dialog.isShowing && !isDestroyed && !isFinishing) {
                if (!dialog.isShowing) {
                    val loadingView = dialog.progressView
                    if (loadingView != null) {
                        // The animation is loaded once per dialog and reused on later shows of
                        // that same dialog.
                        if (dialog.animation == null) {
                            dialog.animation =
                                AnimationUtils.loadAnimation(dialog.context, R.anim.loading_animation)
                        }
                        loadingView.startAnimation(dialog.animation)
                    }
                }
                dialog.show()
            }
        }
    }

    fun showToast(msg: String) {
        if (!TextUtils.isEmpty(msg)) {
            // One Toast is reused, so a new message replaces the text on screen instead of
            // queueing another toast.
            if (toast != null) {
                toast?.setText(msg)
            } else {
                toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT)
            }
            toast?.show()
        }
    }

    /**
     * 隐藏键盘
     *
     * @param view 隐藏键盘的窗体View
     */
    open fun hideKeyboard(view: View?) {
        // With a null view, the decor view's window token is used, which hides the keyboard for
        // the whole window.
        val inputMethodManager: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        } else {
            inputMethodManager.hideSoftInputFromWindow(
                window.decorView.windowToken,
                0
            ); //强制隐藏键盘
        }
    }

    /**
     * 显示键盘
     *
     * @param view 获取焦点并弹出键盘的View
     */
    open fun showKeyboard(view: View) {
        val inputMethodManager: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Focus comes first because the input method only shows the keyboard for the focused view.
        view.requestFocus()
        inputMethodManager.showSoftInput(view, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissLoading()
    }

    /**
     * 隐藏 Loading 框
     */
    fun dismissLoading() {
        // Dismissed while finishing or destroyed too (onDestroy calls this), so its window does not leak.
        val isLoadingDialogValid = loadingDialog != null && loadingDialog!!.isShowing
        if (isLoadingDialogValid) {
            loadingDialog!!.progressView?.clearAnimation()
            loadingDialog!!.dismiss()
        }
        loadingDialog = null
    }

    /**
     * Final, so subclasses cannot drop this reset; it runs only when the activity is finishing,
     * not on an ordinary pause.
     */
    final override fun onPause() {
        super.onPause()
        if (isFinishing) {
            val fragments: List<Fragment> = supportFragmentManager.fragments
            if (fragments.isNotEmpty()) {
                for (fragment in fragments) {
                    if (fragment is BaseFragment<*, *>) {
                        fragment.firstResume = true
                    }
                }
            }
        }
    }

    /**
     * Created by the first non-empty showToast and kept for later calls.
     */
    var toast: Toast? = null

    /**
     * Title and message both come from string resources, and onConfirm adds no action of its own.
     */
    fun showTokenExpiredDialog(msg: String) {
        val dialog = CustomAlertDialog(this)
        dialog.setAlertTitle(getString(R.string.text_token_expires_tip))
        dialog.binding.messageText.text = getString(R.string.text_token_expires_msg)
        dialog.hideImage()
        dialog.setAlertActionListener(object : AlertActionListener() {
            override fun onConfirm() {}
        })
        dialog.show()
    }
}
