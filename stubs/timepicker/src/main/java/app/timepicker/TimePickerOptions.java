package app.timepicker;

import android.content.Context;

/**
 * Stand-in for Android-PickerView's picker options (not served): the settings the app writes before
 * it builds a {@link TimePickerPopup}. The popup hands on to Android's own DatePickerDialog, so only
 * year/month/day are picked; the wheel-only settings (contentTextSize, lineSpacingMultiplier,
 * isCenterLabel) have no counterpart there and are kept as given.
 */
public final class TimePickerOptions {
    public final Context context;
    public final OnTimeSelectListener listener;

    public String submitText;
    public String cancelText;
    public int submitColor;
    public int cancelColor;
    public int contentTextSize;
    public float lineSpacingMultiplier;
    public int backgroundColor;
    /** Which of year, month, day, hour, minute, second are shown; the date dialog shows the first three. */
    public boolean[] type = {true, true, true, false, false, false};
    public boolean isCenterLabel;

    public TimePickerOptions(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }
}
