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
import androidx.lifecycle.y0_2
import binding.Binding
import com.luck.picture.lib.immersive.ImmersiveManager
import common.R
import app.ui.dialog.CustomAlertDialog
import app.ui.dialog.LoadingDialog
import app.mvvm.BaseFragment
import app.mvvm.BaseViewModel
import app.mvvm.ForwardingObserver
import app.net.adapter.t0_2
import util.StatusBarUtil

/**
 * Subclasses supply the binding and, optionally, a ViewModel class. onCreate and onPause are
 * final, so setup happens through the open hooks.
 */
abstract class BaseActivity<VM : BaseViewModel, VB : Binding> : AppCompatActivity() {
    lateinit var mContext: Context
    var viewModel: VM? = null
    lateinit var _binding: VB

    val binding: VB
        get() = _binding

    var loadingDialog: LoadingDialog? = null

    /**
     * 绑定 ViewModel 类，如果不需绑定，可以不覆写方法。
     */
    open fun getViewModelClass(): Class<out VM>? = null

    /**
     * 创建视图绑定对象。
     */
    abstract fun createBinding(): VB

    open fun initData() {}

    open fun initView() {}

    open fun initListener() {}

    /**
     * Takes a View so layouts can bind it as an onClick handler.
     */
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
        // Left, right and bottom padding are always reset to zero, not kept.
        view.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0)
    }


    /**
     * Order matters: initData runs before createBinding, and the ViewModel is observed before
     * initView and initListener run.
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
        // If getViewModelClass returns null, viewModel stays null and none of the observers below
        // are attached.
        viewModel = if (viewModelClass != null) {
            t0_2(this,
                y0_2()
            ).c(viewModelClass)
        } else {
            null
        }

        viewModel?.apply {
            // 订阅 ViewModel 的界面事件
            liveEvents.showDialog.observe(this@BaseActivity, ForwardingObserver(doOnChanged = {
                showLoading()
            })
            )
            liveEvents.dismissDialog().observe(this@BaseActivity, ForwardingObserver(doOnChanged = {
                dismissLoading()
            }))
            // A network error reaches showError even with an empty message. Other errors are
            // dropped when the message is empty.
            liveEvents.showToast().observe(this@BaseActivity, ForwardingObserver(doOnChanged = {
                if (it.isNetError) {
                    showError(it.error)
                } else if (!TextUtils.isEmpty(it.error)) {
                    showError(it.error)
                }
            })
            )
            liveEvents.tokenExpires.observe(this@BaseActivity, ForwardingObserver(doOnChanged = {
                showTokenExpiredDialog(it)
            }))
        }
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
                dialog.tipText.visibility = View.GONE
            } else {
                dialog.tipText.text = tipStr
                dialog.tipText.visibility = View.VISIBLE
            }
            // Showing a dialog on a destroyed or finishing activity has no valid window, so the
            // call is skipped.
            if (!dialog.isShowing && !isDestroyed && !isFinishing) {
                if (!dialog.isShowing) {
                    val loadingView = dialog.loadingView
                    if (loadingView != null) {
                        // The animation is loaded once and cached on the dialog for later shows.
                        if (dialog.loadingAnimation == null) {
                            dialog.loadingAnimation =
                                AnimationUtils.loadAnimation(dialog.mContext, R.anim.loading_animation)
                        }
                        loadingView.startAnimation(dialog.loadingAnimation)
                    }
                }
                dialog.show()
            }
        }
    }

    fun showToast(msg: String) {
        if (!TextUtils.isEmpty(msg)) {
            // One Toast is reused, so a new message replaces the visible text instead of queueing
            // another toast.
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
        val inputMethodManager: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        } else {
            inputMethodManager.hideSoftInputFromWindow(
                View(mContext).windowToken,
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
        val isLoadingDialogValid = (loadingDialog != null && loadingDialog!!.isShowing)
                && !this.isDestroyed && !this.isFinishing
        if (isLoadingDialogValid) {
            loadingDialog!!.loadingView?.clearAnimation()
            loadingDialog!!.dismiss()
        }
        // The reference is always cleared, so the next showLoading builds a fresh dialog.
        loadingDialog = null
    }

    final override fun onPause() {
        super.onPause()
        // Only when the activity is really finishing, child BaseFragments get firstResume reset.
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

    var toast: Toast? = null

    fun showTokenExpiredDialog(msg: String) {
        val dialog = CustomAlertDialog(this)
        dialog.setMessage(getString(R.string.text_token_expires_tip))
        dialog.binding.tvContent.text = getString(R.string.text_token_expires_msg)
        dialog.hideImage()
        dialog.setOnCustomAlertDialog(object : CustomAlertDialog.OnCustomAlertDialog {
            override fun onconfirmListener() {}

            override fun onCancelListener() {}
        })
        dialog.show()
    }
}
