/*
 * Gathers the activity manager, a display-based CropImageEngine and a memory multiplier for a
 * context. The multiplier is 4 below API 26 and 1 from API 26 on.
 */
package app.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import app.common.CropImageEngine;

public final class MemorySizeCalculator {

    public static final int screenMultiplier = Build.VERSION.SDK_INT < 26 ? 4 : 1;
    public float memoryMultiplier = screenMultiplier;
    public final ActivityManager activityManager;
    public final Context context;
    public final CropImageEngine memorySizer;

    public MemorySizeCalculator(Context context) {
        this.context = context;
        activityManager = (ActivityManager) context.getSystemService("activity");
        memorySizer =
                new CropImageEngine(
                        15,
                        context.getResources().getDisplayMetrics());
        // Low-RAM devices on API 26 and later get a multiplier of 0.
        if (Build.VERSION.SDK_INT >= 26 && activityManager.isLowRamDevice())
            memoryMultiplier = 0.0f;
    }
}
