// Callbacks of the upgrade DownloadTask into SelfUpgradeService: progress to the notification, .tmp → .apk and install, error state.
package download;

import com.quaralin.supervision.SelfUpgradeService;

import java.io.File;

public final class DownloadListener {
    private final SelfUpgradeService service;
    private int lastPercent = -1;
    private long lastNotified;

    public DownloadListener(SelfUpgradeService service) {
        this.service = service;
    }

    /** Called after every chunk; the notification is updated only when the percentage moves (at most twice a second). */
    public void onProgress(long current, long total) {
        if (total <= 0 || current > total) return; // length unknown (no Content-Length): no percentage
        int percent = (int) (current * 100 / total);
        long now = System.currentTimeMillis();
        if (percent == lastPercent || (percent < 100 && now - lastNotified < 500)) return;
        lastPercent = percent;
        lastNotified = now;
        service.updateProgress(null, percent);
    }

    /** The whole file is in {@code tmpPath} ("…/supervision.apk.tmp"): rename it to the APK and offer the install. */
    public void onFinish(String tmpPath) {
        File tmp = new File(tmpPath);
        File apk = new File(tmpPath.endsWith(".tmp") ? tmpPath.substring(0, tmpPath.length() - 4) : tmpPath + ".apk");
        if (apk.exists()) apk.delete();
        if (!tmp.renameTo(apk)) {
            onError("文件重命名失败: " + apk);
            return;
        }
        lastPercent = -1;
        service.onDownloadFinished(apk);
    }

    public void onError(String msg) {
        lastPercent = -1;
        service.onDownloadError(msg);
    }
}
