package app.ui.dialog;

import android.content.Context;

import kotlin.Unit;

import app.resources.StyleRes;

import app.binding.DeviceRepository;

public final class CustomAlertDialog extends BaseCustomAlertDialog {
    /**
     * May be null; OK then just dismisses.
     */
    public AlertActionListener listener;

    public CustomAlertDialog(Context context) {
        super(context, StyleRes.alert_dialog);
    }

    public final void hideImage() {
        // 8 is View.GONE, so the image also gives up its layout space.
        this.binding.imgAlert.setVisibility(8);
    }

    /**
     * The text goes to the title view. Null hides that view; any other value shows it.
     */
    public final void setMessage(String str) {
        DeviceRepository deviceRepository = this.binding;
        Unit unit = null;
        if (str != null) {
            deviceRepository.tvAlertTitle.setVisibility(0);
            deviceRepository.tvAlertTitle.setText(str);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            deviceRepository.tvAlertTitle.setVisibility(8);
        }
    }

    public final void setOnCustomAlertDialog(AlertActionListener alertActionListener) {
        this.listener = alertActionListener;
    }

    /** Shows both buttons, cancel and OK. */
    public final void initButtons() {
        this.binding.tvBtnCancel.setVisibility(0);
        this.binding.tvBtnOk.setVisibility(0);
    }
}
