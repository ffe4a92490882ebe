package upgrade;

import android.content.pm.PackageManager;

import com.quaralin.supervision.AppApplication;

/** The upgrade check's version test: is a version the server offers newer than the app's own? */
public final class VersionCheck {
    private VersionCheck() {
    }

    /** True when versionNo (such as "1.0.3") is above the installed versionName, part by part. */
    public static boolean isNewer(String versionNo) {
        String current;
        try {
            current = AppApplication.instance.getPackageManager().getPackageInfo(AppApplication.instance.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        if (versionNo == null || current == null) {
            return false;
        }
        String[] offered = versionNo.trim().split("\\.");
        String[] own = current.trim().split("\\.");
        for (int i = 0; i < Math.max(offered.length, own.length); i++) {
            int a = i < offered.length ? parse(offered[i]) : 0;
            int b = i < own.length ? parse(own[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
