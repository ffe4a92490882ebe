package app.timepicker;

import android.view.View;

import java.util.Date;

/** Stand-in for Android-PickerView (not served): the callback that receives the picked date. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
