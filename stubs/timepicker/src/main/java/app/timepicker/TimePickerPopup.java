package app.timepicker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's TimePickerView (not served). Its caller shows it the way the
 * library does: it adds {@link #rootView} to the activity's content view ({@link #decorView}). The
 * stand-in then opens Android's own DatePickerDialog on {@link #date}; a confirmed date goes to the
 * options' listener, and closing the dialog takes rootView off the screen again.
 */
public final class TimePickerPopup {
    public final TimePickerOptions options;
    /** The date the picker opens on; set it, then call updateTime(). */
    public Calendar date = Calendar.getInstance();
    /** The activity's content view, which the caller adds rootView to. */
    public final ViewGroup decorView;
    /** An empty overlay: once it is attached to the window, the date dialog is shown. */
    public final ViewGroup rootView;
    public final ViewGroup contentContainer;
    public boolean isShowing;
    /** The platform dialog animates itself, so no extra animation is run on contentContainer. */
    public boolean animationEnabled = false;
    public Animation inAnimation = new AlphaAnimation(0f, 1f);

    private final DatePickerDialog dialog;

    public TimePickerPopup(TimePickerOptions options) {
        this.options = options;
        Activity activity = (Activity) options.context;
        decorView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        rootView = new FrameLayout(activity);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        contentContainer = new FrameLayout(activity);
        rootView.addView(contentContainer);

        dialog = new DatePickerDialog(activity, (picker, year, month, dayOfMonth) -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(year, month, dayOfMonth);
            date = picked;
            if (options.listener != null) {
                options.listener.onTimeSelect(picked.getTime(), rootView);
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        if (options.submitText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, options.submitText, dialog);
        }
        if (options.cancelText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, options.cancelText, dialog);
        }
        if (options.backgroundColor != 0) {
            dialog.getDatePicker().setBackgroundColor(options.backgroundColor);
        }
        dialog.setOnDismissListener(d -> dismiss());

        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                showDialog();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** Moves the picker to {@link #date}. */
    public void updateTime() {
        dialog.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    private void showDialog() {
        if (dialog.isShowing()) {
            return;
        }
        dialog.show();
        Button submit = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (submit != null && options.submitColor != 0) {
            submit.setTextColor(options.submitColor);
        }
        Button cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (cancel != null && options.cancelColor != 0) {
            cancel.setTextColor(options.cancelColor);
        }
    }

    private void dismiss() {
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        isShowing = false;
    }
}
