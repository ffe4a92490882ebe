/*
 * Runs one of two jobs on a ConfirmActivity, chosen by mode. Mode 0 resets the activity's load
 * flags and uses the user's confirmStatus to pick a confirmation page for the WebView. For any
 * status other than those pages, it ends loading and shows a back-to-login prompt with an error
 * text. Any other mode builds a bottom, full-width camera/album dialog. The activity's binding,
 * userBean and flags are read and written directly, so run must execute on the main thread.
 */
package app.handlers

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import app.binding.CameraAlbumDialogBinding
import session.TokenHolder
import app.resources.DrawableRes
import app.resources.StringRes
import com.quaralin.supervision.ui.ConfirmActivity
import download.Logger

/**
 * A helper class for ConfirmActivity that checks the confirmation status and loads the matching page
 * or shows the loading error state; the other mode shows the camera/album selection dialog.
 * 一个用于ConfirmActivity的辅助类，根据确认状态加载对应的页面或显示加载失败界面；另一种模式弹出拍照/相册选择框。
 */
class ConfirmStatusTask(val activity: ConfirmActivity, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            // 确认状态检查逻辑的代码块
            0 ->
            activity.apply {
                isLoaded = false
                // The error flag WebPageClient reads, so a failed earlier load does not mark this one.
                hasError = false
                // time is the current epoch milliseconds, added as a URL parameter. Status "0"
                // loads the first page and "2" loads the second.
                val time = System.currentTimeMillis()
                // 构建目标URL
                // 用户状态为0，第一次确认
                if (userBean?.confirmStatus== "0"){
                    val url =("https://h5.example/mappdd/#/pages/confirm-first/index?token=${TokenHolder.token}&" +
                            "$userBean&time=$time")
                    Logger.log("loadUrl："+url)
                    binding.webView.loadUrl(url)
                }else if (userBean?.confirmStatus== "2"){
                    val url =("https://h5.example/mappdd/#/pages/confirm-second/index?token=${TokenHolder.token}&" +
                            "$userBean&time=$time")
                    Logger.log("loadUrl："+url)
                    binding.webView.loadUrl(url)
                }else{
                    // Any other status ends loading here, including a null userBean, which makes
                    // both comparisons false. isLoaded is set directly because this branch loads
                    // no URL.
                    isLoaded =true
                    dismissLoading()
                    binding.apply {
                        subtitleText.visibility = View.VISIBLE
                        titleText.visibility = View.VISIBLE
                        titleText.text ="返回登录"
                        // The prompt reuses ConfirmClickListener in mode 1 and calls its onClick
                        // with the clicked view.
                        titleText.setOnClickListener {
                            ConfirmClickListener(activity,1).onClick(it)
                        }
                        subtitleText.text = getString(StringRes.text_loading_error)
                    }
                }
            }
            else -> {
                // 弹出拍照/相册选择框
                AlertDialog.Builder(activity).create().apply {
                    // The dialog is shown before its window is configured. Gravity, width and the
                    // inflated layout are then applied to the shown window, and the width is the
                    // default display's pixel width.
                    show()
                    window?.setBackgroundDrawableResource(DrawableRes.shape_10dp_radius_white)
                    val layoutParams = window?.attributes
                    layoutParams?.gravity = Gravity.BOTTOM
                    val manager = activity
                        .getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    layoutParams?.width = manager.defaultDisplay.width
                    window?.attributes = layoutParams
                    window?.let {
                        val binding = CameraAlbumDialogBinding.inflate(activity.layoutInflater)
                        // Mode 0 goes to takePhotosText and mode 1 to openAlbumText. Each listener
                        // is given the activity and this dialog.
                        val listener = ConfirmDialogClickListener(activity, this, 0)
                        binding.takePhotosText.setOnClickListener(listener)
                        val listener2 = ConfirmDialogClickListener(activity, this, 1)
                        binding.openAlbumText.setOnClickListener(listener2)

                        val listener3 = DialogDismissListener(this, 0)
                        binding.cancelText.setOnClickListener(listener3)

                        it.setContentView(binding.root)
                    }
                }
            }
        }
    }
}
