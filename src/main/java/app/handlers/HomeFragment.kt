/*
 * Hosts a JavaScript-enabled WebView page and answers its requests for location and photos.
 * onReady configures the WebView, attaches the page and key handlers and posts the first load.
 * fetchLocation checks permissions and location services, reads cached fixes and reverse-geocodes
 * them through reverseGeocode. It then either opens the camera/album dialog or pushes the
 * coordinates and address into the page with setLocation. A refused permission returns through
 * onRequestPermissionsResult, which either retries fetchLocation or offers a shared settings
 * dialog.
 */
package app.handlers

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Criteria
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import app.api.request.HomeViewModel
import app.binding.CameraAlbumDialogBinding
import app.binding.WebContentBinding
import app.common.DialogHolder
import app.coroutine.DispatchedLambda
import app.mvvm.BaseFragment
import app.picker.PictureSelectionConfig
import app.picker.PictureLauncher
import app.resources.DrawableRes
import app.resources.IdRes
import app.resources.LayoutRes
import com.quaralin.supervision.entity.UserBean
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import download.CancelClickListener
import download.Logger
import java.util.Locale

class HomeFragment : BaseFragment<HomeViewModel, WebContentBinding>() {
    /**
     * Null until openPictureSelector creates it, and left unchanged after that.
     */
    @JvmField var pictureSelector: PictureLauncher? = null
    @JvmField var userBean: UserBean? = null
    @JvmField var isLoaded = false
    /**
     * If either photoTypeA or photoTypeB is non-null when fetchLocation reaches its lookup, the
     * camera/album dialog opens instead of the location being sent to the page.
     */
    @JvmField var photoTypeA:Int?=null
    @JvmField var photoTypeB:Int?=null
    /**
     * The last address line stored by fetchLocation. It is never cleared, so it keeps an earlier
     * value when no provider has a cached fix.
     */
    var address:String?=null
    /**
     * Passed to requestPermissions in fetchLocation and matched again in
     * onRequestPermissionsResult.
     */
    val REQUEST_CODE_PERMISSIONS = 101
    /**
     * Assigned only in fetchLocation once a location permission is granted; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var locationManager: LocationManager
    @JvmField var animation: Animation? = null

    /**
     * Looks up each required view in turn from the inflated home layout. id always holds the ID
     * being searched, so the first missing view stops the search and is named in the exception.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WebContentBinding {
        val rootView = layoutInflater.inflate(LayoutRes.fragment_home, null)
        // 记录当前查找的控件ID，缺失时用于报错
        var id = IdRes.img_view_progress
        val progressImage = rootView.findViewById<ImageView>(id)
        if (progressImage != null) {
            id = IdRes.layout_load
            val loadingLayout = rootView.findViewById<LinearLayout>(id)
            if (loadingLayout != null) {
                id = IdRes.tipTextView
                // tipTextView only has to exist; it is not stored in the binding.
                if (rootView.findViewById<TextView>(id) != null) {
                    id = IdRes.tv_load_again
                    val loadAgainText = rootView.findViewById<TextView>(id)
                    if (loadAgainText != null) {
                        id = IdRes.tv_loading_tip
                        val loadingTipText = rootView.findViewById<TextView>(id)
                        if (loadingTipText != null) {
                            id = IdRes.webView
                            val webView = rootView.findViewById<WebView>(id)
                            if (webView != null) {
                                // The cast requires the layout's root to be a ConstraintLayout;
                                // any other root throws ClassCastException.
                                return WebContentBinding(
                                    rootView as ConstraintLayout,
                                    progressImage,
                                    loadingLayout,
                                    loadAgainText,
                                    loadingTipText,
                                    webView
                                )
                            }
                        }
                    }
                }
            }
        }
        // This point is reached only when a lookup returned null. For example, if layout_load is
        // missing, id still equals IdRes.layout_load and the message names that resource.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    companion object {
        const val DEFAULT_MODE = 0
    }

     override fun onReady() {
         // A missing "USER_BEAN" argument, or no arguments at all, leaves userBean null.
         userBean =  arguments?.getSerializable("USER_BEAN") as UserBean?
        val webViewClient =WebPageClient(1,binding,this)
        // The reload text routes through ClickRouter in DEFAULT_MODE, which is 0.
        binding.tvLoadAgain.setOnClickListener(ClickRouter(DEFAULT_MODE,this))

        val webSettings = binding.webView.settings
        //一些属性配置
        //5.0后 http h5 里面引用图片或者视频 https就不显示
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webSettings.javaScriptEnabled = true
        // Page scripts reach JsBridge through the global name "android".
        binding.webView.addJavascriptInterface(JsBridge(this),"android")//H5的交互是用“android”这个字符串
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.allowFileAccess = true // 设置允许访问文件数据
        webSettings.setSupportZoom(false)
        webSettings.displayZoomControls = false
        webSettings.builtInZoomControls = false
        webSettings.useWideViewPort = true // 将图片调整到适合webview的大小
        webSettings.setSupportMultipleWindows(true)
        webSettings.loadWithOverviewMode = true // 缩放至屏幕的大小
        webSettings.databaseEnabled = true
        webSettings.setDomStorageEnabled(true)
        webSettings.setGeolocationEnabled(true)
        webSettings.pluginState = WebSettings.PluginState.ON
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        binding.webView.webViewClient = webViewClient
        val webTitleClient = WebTitleClient(1,binding,this)
        binding.webView.webChromeClient = webTitleClient
        // loadUrl only posts UrlLoaderTask to the WebView's queue. The load therefore runs after
        // onReady returns, when the key listener below is already attached.
        loadUrl()
        binding.webView.setOnKeyListener(KeyBackListener(1,binding,this))
    }

    //申请定位权限
    fun fetchLocation(){
        // Without either permission, this requests both and continues in
        // onRequestPermissionsResult. With location services off, it offers the settings dialog.
        // Otherwise it reads cached fixes. Nothing happens when the fragment has no activity.
        val wantPermissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val activity = activity
        activity?.let { activity ->
            Logger.log("fetchLocation")
            // Fine or coarse (approximate) location is enough; otherwise both are requested
            // together.
            if ((ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                        (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED))){
                Logger.log("askLocationSettings")
                // Assigning the lateinit field here is what makes locationManager readable
                // afterwards.
                locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // With both GPS and network providers off, no fix can be read.
                // PermissionDialogClick mode 0 gets the fragment and mode 1 gets the context.
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    // 位置设置未开启
                    context?.let {
                        AlertDialog.Builder(it)
                            .setTitle("开启位置服务")
                            .setMessage("本应用需要开启位置服务，是否去设置界面开启位置服务？")
                            .setPositiveButton("是", PermissionDialogClick(0, this))
                            .setNegativeButton("否", PermissionDialogClick(1, it)).show()
                    }

                }else{
                    //经度
                    var longitude:Double? = null
                    //纬度
                    var latitude:Double? = null
                    val criteria = Criteria()
                    criteria.horizontalAccuracy = Criteria.ACCURACY_HIGH//定位精确度编码

                    // 尝试使用GPS获取定位信息
                    val location: Location? = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                    if (location != null) {
                        Logger.log("latitude: ${location.latitude}, longitude: ${location.longitude}")
                        longitude = location.longitude
                        latitude = location.latitude
                        address = reverseGeocode(location.longitude,location.latitude)
                        if (TextUtils.isEmpty(address)) {
                            // 尝试使用网络定位
                            val networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                            if (networkLocation != null) {
                                Logger.log("latitude: ${networkLocation.latitude}, longitude: ${networkLocation.longitude}")
                                longitude = networkLocation.longitude
                                latitude = networkLocation.latitude
                                address = reverseGeocode(networkLocation.longitude,networkLocation.latitude)
                            }
                        }
                    } else {
                        // 尝试使用网络定位
                        val networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                        if (networkLocation != null) {
                            Logger.log("latitude: ${networkLocation.latitude}, longitude: ${networkLocation.longitude}")
                            longitude = networkLocation.longitude
                            latitude = networkLocation.latitude
                            address = reverseGeocode(networkLocation.longitude,networkLocation.latitude)
                        }
                    }
                    // The lookup above runs in both branches, so address is updated either way.
                    // Only the else branch sends anything to the page.
                    if (photoTypeB !=null || photoTypeA != null){
                        Logger.log("showCameraDialog")
                        // This is the same bottom, full-width camera/album dialog that
                        // ConfirmStatusTask builds. Here it uses HomeDialogClickListener modes 0
                        // and 1 and DialogDismissListener mode 1.
                        context?.let { ctx ->
                            AlertDialog.Builder(ctx).create().apply {
                                show()
                                window?.setBackgroundDrawableResource(DrawableRes.shape_10dp_radius_white)
                                val layoutParams = window?.attributes
                                layoutParams?.gravity = Gravity.BOTTOM
                                val manager = ctx
                                    .getSystemService(Context.WINDOW_SERVICE) as WindowManager
                                layoutParams?.width = manager.defaultDisplay.width
                                window?.attributes = layoutParams
                                window?.let {
                                    val binding = CameraAlbumDialogBinding.inflate(this@HomeFragment.layoutInflater)
                                    val listener = HomeDialogClickListener(this@HomeFragment, this, 0)
                                    binding.takePhotosText.setOnClickListener(listener)
                                    val listener2 = HomeDialogClickListener(this@HomeFragment, this, 1)
                                    binding.openAlbumText.setOnClickListener(listener2)
                                    val listener3 = DialogDismissListener(this, 1)
                                    binding.cancelText.setOnClickListener(listener3)

                                    it.setContentView(binding.root)
                                }
                            }
                        }
                    }else{
                        Logger.log("longitude: $longitude，latitude: $latitude，addressLine: $address")
                        // 转义地址中的引号和反斜杠，避免破坏js字符串
                        val safeAddress = DispatchedLambda.quoteForJs(address)
                        //调用js定位接口
                        binding.webView.evaluateJavascript("javascript:setLocation('${longitude}','${latitude}','${safeAddress}')", JsResultCallback(0))
                    }
                }
            } else {
                // Both permissions are requested together; the answer comes back with
                // REQUEST_CODE_PERMISSIONS.
                requestPermissions(wantPermissions, REQUEST_CODE_PERMISSIONS)
            }
        }
    }

    //反地理编码：将经纬度转换为地址信息
    fun reverseGeocode(longitude: Double, latitude: Double): String? {
        //地址信息
        var address: String? = null
        // geocoder is null when the fragment has no context. Neither branch can then look anything
        // up, and null is returned.
        val geocoder = context?.let { Geocoder(it, Locale.getDefault()) }
        //检查安卓版本了，高版本有监听，低版本没有监听
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The listener answers on another thread, after this call returns; the lookup waits
            // for it (at most 5 s), as the blocking call of older versions below does.
            val answered = java.util.concurrent.CountDownLatch(1)
            // With maxResults 1, only the first address is returned, and only its first address
            // line is kept.
            geocoder?.getFromLocation(latitude, longitude, 1, object :
                Geocoder.GeocodeListener {
                override fun onGeocode(addressList: List<Address?>) {
                    Logger.log("address:5")
                    // 处理返回的地址信息
                    if (addressList.isNotEmpty()) {
                        Logger.log("address:6, "+addressList[0])
                        address = addressList[0]?.getAddressLine(0)
                    }
                    // Counting down after the write lets the waiting thread see address once await
                    // returns.
                    answered.countDown()
                }

                override fun onError(errorMessage: String?) {
                    super.onError(errorMessage)
                    // An error also releases the wait and leaves address null.
                    answered.countDown()

                }
            })
            // The wait happens only when a geocoder exists. If no answer comes within 5 seconds
            // the method returns null, and a later callback writes to a local that is no longer
            // read.
            geocoder?.let { answered.await(5, java.util.concurrent.TimeUnit.SECONDS) }
        } else {
            // 低版本使用原来的方法
            Logger.log("address:1")
            // Without network or a geocoding service the lookup fails; the address stays null.
            val addresses = try { geocoder?.getFromLocation(latitude, longitude, 1) } catch (e: java.io.IOException) { null }
            //addresses表示与给定地理坐标相对应的地址列表
            if (addresses != null && addresses.isNotEmpty()) {
                Logger.log("address:2, "+addresses[0])
                address = addresses[0].getAddressLine(0)
            }
        }
        return address
    }

    /**
     * Builds a camera-only, image-only launcher on the first call and caches it; later calls do
     * nothing. Results go to PictureUploadCallback with this fragment, and nothing here starts the
     * launcher.
     */
    fun openPictureSelector(){
        if (pictureSelector == null) {
            val option = PictureSelectionConfig().apply {
                enableGallery = false
                enablePreview = false
                enableFullscreen = false
                enableCamera = true//开启相机功能
                mimeType = SelectMimeType.ofImage()
                selectionMode = 1
                style = PictureSelectorStyle().apply {
                    setSelectMainStyle(SelectMainStyle().apply {
                        setAdapterItemSpacingSize(10)//每格间距
                        setPreviewDisplaySelectGallery(false)//主页预览选择框
                    })
                }
            }
            this@HomeFragment.pictureSelector = PictureLauncher(option, activity, null, PictureUploadCallback(this))

        }
    }

    fun loadUrl(){
        Logger.log("loadUrl")
        binding.webView.post(UrlLoaderTask(this,0))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Logger.log("onRequestPermissionsResult")
        Logger.log("" + permissions + requestCode)
        // Only REQUEST_CODE_PERMISSIONS is handled; other request codes are ignored after the
        // super call.
        when (requestCode) {
            REQUEST_CODE_PERMISSIONS -> {
                // 请求被中断时结果为空
                if (grantResults.isEmpty()) return
                // 检查权限是否被用户授予
                // Either location permission granted (approximate alone included) counts.
                val granted = if (PackageManager.PERMISSION_GRANTED in grantResults) PackageManager.PERMISSION_GRANTED else grantResults[0]
                // For example, results [DENIED, GRANTED] give GRANTED and call fetchLocation
                // again, while [DENIED, DENIED] give DENIED and lead to the settings dialog.
                if (granted == PackageManager.PERMISSION_GRANTED ) {
                    // 权限已获得，可以执行定位操作
                    fetchLocation()
                } else if (granted == PackageManager.PERMISSION_DENIED){
                    // 权限被拒绝，引导用户去设置
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) ||
                        !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        // The settings dialog is offered when either permission would no longer
                        // show a rationale.
                        Logger.log("权限禁止，跳设置")
                        activity?.let { activity ->
                            if (DialogHolder.dialog == null) {
                                // DialogHolder.dialog is shared: it is built once, with the
                                // activity of the first denial, and later only shown again. show
                                // is skipped while the dialog is already visible.
                                DialogHolder.dialog = android.app.AlertDialog.Builder(activity)
                                    .setTitle("权限设置")
                                    .setMessage("您拒绝了相关的权限，请到应用设置页面更改应用的权限")
                                    .setPositiveButton("确定", PermissionDialogClick(2, activity))
                                    .setNegativeButton("取消", CancelClickListener()).create()
                            }

                            DialogHolder.dialog?.also {
                                if (!it.isShowing) {
                                    it.show()
                                }
                            }
                        }

                    }
                }
            }
        }
    }
}
