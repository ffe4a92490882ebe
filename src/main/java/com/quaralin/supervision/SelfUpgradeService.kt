/*
 * Runs an app self-upgrade as a foreground service: onStartCommand prepares a download folder,
 * registers a receiver for notification taps, posts an ongoing progress notification and queues
 * one DownloadTask on a new HttpClientManager. The public methods updateProgress,
 * onDownloadFinished and onDownloadError rewrite that notification and set the shared state field.
 * A tap on the notification is routed by state: downloading pauses, paused or error resumes,
 * install opens the installer. pauseDownload and resumeDownload share HttpClientManager's cancel
 * flag and the manager's executor. resumeDownload and the receiver's resume branches only work
 * after onStartCommand has created the downloader.
 */
package com.quaralin.supervision

import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.IBinder
import androidx.core.content.FileProvider
import download.DownloadListener
import upgrade.SelfUpgradeBinder
import download.DownloadTask
import download.HttpClientManager
import download.Logger
import androidx.core.app.NotificationCompat.Builder as NotificationBuilder
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors

class SelfUpgradeService : Service() {
    /**
     * Inner so it can read and change the service's state and notification; while state is still 0
     * no branch matches and a tap does nothing.
     */
    inner class NotificationClickReceiver : BroadcastReceiver() {
        override fun onReceive(
            context: Context?,
            intent: Intent?
        ) {
            Logger.log("intent?.action: " + intent?.action)
            // A null context gives the action "null.upgrade.notification", which never matches the
            // action registered in onStartCommand.
            if (intent?.action == "${context?.packageName}.upgrade.notification") {
                Logger.log("curentState: $state" )
                if (state == STATE_DOWNLOADING) {
                    pauseDownload()
                    Logger.log("pause: " )
                    Thread.sleep(500)
                    notificationBuilder?.let {
                        it.setContentText("已暂停")
                        it.setContentTitle("下载暂停，点击继续")
                        it.setAutoCancel(false)
                    }
                    // Every notify uses id 143, the id passed to startForeground, so it replaces
                    // the one ongoing notification instead of adding a second.
                    notificationManager?.notify(
                        143,
                        notificationBuilder!!.build()
                    )
                } else if (state == STATE_PAUSED) {
                    resumeDownload()
                    Logger.log("resume: ")
                    notificationBuilder?.let {
                        // The percentage resets to 0 in the title until the next updateProgress
                        // call writes the real value.
                        it.setContentTitle("已下载（0%）")

                        it.setContentText("正在下载")
                        it.setAutoCancel(false)
                    }
                    notificationManager?.notify(
                        143,
                        notificationBuilder!!.build()
                    )
                }else if(state == STATE_INSTALL){
                    Logger.log("installApk: " )
                    if(context!=null)
                        // Builds the same path as onStartCommand, which relies on downloadDir
                        // ending in "/".
                        installApk(context,File(downloadDir+apkName))
                } else if (state == STATE_ERROR) {
                    Logger.log("STATE_Error: ")
                    // Resubmits each task not flagged as downloading; state becomes downloading
                    // only if the manager still holds tasks.
                    resumeDownload()
                    notificationBuilder?.let {
                        it.setContentTitle("已下载（0%）")
                        it.setContentText("正在下载")
                        it.setAutoCancel(false)
                    }
                    notificationManager?.notify(
                        143,
                        notificationBuilder!!.build()
                    )
                }
            }
        }


    }

    private var downloader: HttpClientManager? = null
    private var retryCount: Int = 0
    /**
     * 0 until onStartCommand runs; afterwards one of the four values below.
     */
    private  var state : Int=0
    private val STATE_DOWNLOADING=1
    private val STATE_PAUSED=2
    private val STATE_INSTALL=3
    private val STATE_ERROR=4
    val apkName ="supervision.apk"
    private val notificationClickReceiver=NotificationClickReceiver()
    private var notificationBuilder: NotificationBuilder? = null
    private var notificationManager: NotificationManager? = null
    private val downloadListener = DownloadListener(this)
    /**
     * After onStartCommand it always ends with "/", because paths are built by plain string
     * joining.
     */
    private var downloadDir: String = ""
    /**
     * Set from the bind intent in onBind, then overwritten from the start intent.
     */
    private var downloadUrl: String? = null

    val binder = SelfUpgradeBinder()


    companion object {
        fun installApk(context: Context, apkFile: File) {
            Logger.log("-- installApk --" + apkFile)
            // Readable by the installer, writable by this app alone
            val command = "chmod 644 " + apkFile.absolutePath
            try {
                // The chmod process is started but not waited on; only an IOException from
                // starting it is caught.
                Runtime.getRuntime().exec(command)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                    val intent = Intent(Intent.ACTION_INSTALL_PACKAGE)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    val uriForFile =
                        FileProvider.getUriForFile(
                            context,
                            context.packageName + ".fileProvider",
                            apkFile)
                    intent.setDataAndType(uriForFile, "application/vnd.android.package-archive")
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    context.grantUriPermission(context.packageName,uriForFile,Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    context.startActivity(intent)
                }else{
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive")
                    context.startActivity(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Does nothing unless downloading. shutdown() rejects new submissions but does not interrupt
     * running tasks. The executor is nulled so resumeDownload builds a fresh one. The state
     * becomes paused even when no downloader exists.
     */
    fun pauseDownload() {
        if(state == STATE_DOWNLOADING){
            downloader?.let {
                HttpClientManager.isCancelled=true
                try{
                    it.executor!!.shutdown()
                    it.executor=null
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
            state= STATE_PAUSED
        }
    }

    /**
     * Clears the shared cancel flag, recreates the executor if pauseDownload dropped it, then
     * resubmits each task whose downloading flag is false.
     */
    fun resumeDownload(){
        downloader?.let {
            HttpClientManager.isCancelled=false
            if(it.executor ==null){
                it.executor = Executors.newCachedThreadPool()
            }
            if (it.tasks.size > 0) {
                Logger.log(" 继续下载 , 继续 数量 " + it.tasks.size)
                for (i in 0 until it.tasks.size) {
                    if(!it.tasks[i].downloading)
                        it.executor!!.submit(it.tasks[i])
                }
            } else {
                Logger.log(" 继续下载 我不需要下载 , 不下载 0")
            }

        }
        // Needs onStartCommand to have set downloader. With no tasks the state stays as it was,
        // for example error stays error.
        if (downloader!!.tasks.size > 0) {
            state=STATE_DOWNLOADING
        }

    }

    /**
     * A non-null exc selects the failure text and removes the bar. Otherwise a progress of 42
     * gives a 42% title and a bar at 42 of 100. A negative progress is only logged, but the
     * unchanged notification is still re-posted. Before onStartCommand there is no builder, so
     * nothing happens.
     */
    fun updateProgress(exc: String?, progress: Int) {
        Logger.log("progress: $progress, error: $exc")
        notificationBuilder?.let {
            Logger.log("builder: ")

            if (exc != null) {
                it.setContentTitle("下载失败")
                it.setContentText("下载失败，点击重试")
                it.setProgress(0, 0, false)
            } else {
                if (progress >= 0) {
                    it.setContentTitle("已下载（$progress%）")
                    it.setProgress(100, progress, false)
                } else {
                    Logger.log("progress: $progress, error: $exc")
                }
            }
            notificationManager?.notify(
                143,
                it.build()
            )
        }

    }

    // Called by DownloadListener on the download thread: the state is private to the service
    fun onDownloadFinished(apkFile: File) {
        // Set first so that below N, where the tap still sends the broadcast, the receiver takes
        // its install branch.
        state = STATE_INSTALL
        notificationBuilder?.let {
            it.setContentTitle("下载完成")
            it.setContentText("点击安装")
            it.setProgress(0, 0, false)
            // The tap opens the installer itself: Android 12+ blocks activity starts from a notification's broadcast
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) try {
                val install = Intent(Intent.ACTION_INSTALL_PACKAGE)
                    .setDataAndType(FileProvider.getUriForFile(this, packageName + ".fileProvider", apkFile), "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // Replaces the broadcast tap on N and later, so from then on taps skip the
                // receiver and start the installer directly.
                it.setContentIntent(PendingIntent.getActivity(this, 1, install, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            notificationManager?.notify(143, it.build())
        }
        // Opens the installer at once as well, so it does not wait for a tap.
        installApk(this, apkFile)
    }

    fun onDownloadError(msg: String?) {
        state = STATE_ERROR
        // A null message is swapped for a default text so updateProgress still takes its failure
        // branch; the 0 is ignored there.
        updateProgress(msg ?: "下载失败", 0)
    }

    override fun onBind(intent: Intent): IBinder? {
        downloadUrl = intent.getStringExtra("downloadUrl")
        return binder
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()

        Logger.log("onDestroy: ")
        // Stops the executor only if a download is running, then removes the foreground
        // notification.
        pauseDownload()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
        } else {
            stopForeground(true)
        }
        unregisterReceiver(notificationClickReceiver)

    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        // A download already runs: a second task would write the same file
        if (this.state == STATE_DOWNLOADING) return super.onStartCommand(intent, flags, startId)
        // A new manager on each start that gets past the check above, so its task list starts
        // empty.
        downloader = HttpClientManager()
        // Both branches stay inside the internal files directory; only the mounted case adds a
        // "download" subfolder.
        val storageState = Environment.getExternalStorageState()
        if (storageState == Environment.MEDIA_MOUNTED) {
            val filesPath: String = this.getFilesDir().getAbsolutePath()
            val appDir = File(filesPath, "download")
            Logger.log("file: $appDir")
            if (!appDir.exists()) {
                // Others may pass through to the package, but not list or write the folder
                val command = "chmod 711 " + this.getFilesDir().getAbsolutePath() + "/"
                try {
                    Runtime.getRuntime().exec(command)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                var mkdir = true
                try {
                    mkdir = appDir.mkdir()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // A second mkdir is tried only when the first returned false; after an exception
                // mkdir stays true and is not retried.
                Logger.log(" 创建sd 卡 根目录结果:" + if(!mkdir) appDir.mkdir() else mkdir)
            }

            downloadDir = appDir.path + "/"
        } else {
            downloadDir = this.getFilesDir().toString() + "/"
        }

        // Removes an APK left by an earlier run.
        val file = File(downloadDir + apkName)
        if(file.exists()){
            file.delete()
        }

        // Registered before the URL check, so even a start without a URL registers the receiver.
        val intentFilter = IntentFilter()
        intentFilter.addAction(packageName+".upgrade.notification")
        registerReceiver(notificationClickReceiver,intentFilter)
        // Restarted by the system (START_STICKY) after the process died: there is no URL, so do not go on
        if (intent?.getStringExtra("downloadUrl") == null) { stopSelf(startId); return START_NOT_STICKY }

        notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Low importance with no sound or vibration keeps the frequent progress updates silent on
        // O and later. The compat builder ignores the channel id on older versions, so both
        // branches build it the same way.
        val builder= if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel: NotificationChannel = NotificationChannel("supervision", "版本升级", NotificationManager.IMPORTANCE_LOW)
            channel.setSound(null, null)
            channel.enableVibration(false)
            notificationManager?.createNotificationChannel(channel)
            NotificationBuilder(this,"supervision")
        } else {
            NotificationBuilder(this,"supervision")
        }
        builder.setContentTitle("已下载（0%）")
        val notification = builder.notification
        val icon = applicationInfo.icon
        // Falls back to the system download icon when the app declares none (id 0).
        builder.setSmallIcon(if (icon != 0) icon else android.R.drawable.stat_sys_download)
        builder.setAutoCancel(false)
        // Ongoing, so the user cannot swipe it away while the download runs.
        builder.setOngoing(true)
        notification.sound=null
        notification.audioStreamType=Notification.STREAM_DEFAULT
        notification.audioAttributes =
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
        builder.setProgress(100, 0, false)

        builder.setPriority(NotificationCompat.PRIORITY_MAX)
        builder.setContentText("正在下载")
        val action=this.packageName+".upgrade.notification"
        // The explicit package keeps the broadcast inside this app. Android 12 and later require a
        // mutability flag, which FLAG_IMMUTABLE supplies.
        val broadcastIntent=Intent(action).apply {
            `package`=packageName
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        val clickPending=PendingIntent.getBroadcast(this,0,broadcastIntent,PendingIntent.FLAG_IMMUTABLE
                or PendingIntent.FLAG_UPDATE_CURRENT)
        builder.setContentIntent(clickPending)

        notificationBuilder = builder
        // Must come before the download starts; every later notify reuses id 143.
        startForeground(143, builder.build())

        downloadUrl = intent?.getStringExtra("downloadUrl")

        if (downloader == null || downloadUrl == null) throw Exception("没有要下载的任务或者任务已经完成")

        if(downloader!!.tasks.size > 0) throw Exception("并行队列之前还有任务没有完成---")

        val realApkTemp = File("${downloadDir}$apkName")

        if (realApkTemp.exists()) {

            realApkTemp.delete()
        }

        downloader?.let {
            // Downloads to a temporary name beside the final one, for example
            // ".../download/supervision.apk.tmp".
            val task = DownloadTask(downloadUrl!!, downloadDir+
                    "$apkName.tmp", downloadListener)
            // skip if a task for this URL is already queued
            for (t in it.tasks) {
                if (t.url == task.url) {
                    return@let
                }
            }
            // The task holds a reference to the manager's own task list, not a copy.
            task.taskList = it.tasks
            it.tasks.add(task)
            it.executor!!.submit(task)
        }

        retryCount = 0
        // Downloading when a task was queued, otherwise install.
        this.state = if(downloader!!.tasks.size > 0)STATE_DOWNLOADING else STATE_INSTALL

        // The base class returns a sticky result, so the system may restart the service later with
        // a null intent, which the URL check above stops.
        return super.onStartCommand(intent, flags, startId)
    }
}
