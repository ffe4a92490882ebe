/*
 * Drives a 60-second cooldown on the check-code panel's send-again button, ticking once per
 * second. Each tick rewrites the label with a remaining count. Finishing restores the plain label
 * and enables the button.
 */
package app.handlers;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Ref;

import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.TextView;

import com.quaralin.supervision.ui.LoginActivity;

import java.util.Arrays;
import java.util.Locale;

import app.resources.StringRes;

public final class SendCodeTimer extends CountDownTimer {

    public final LoginActivity activity;
    public final Ref.IntRef counter;

    public SendCodeTimer(LoginActivity activity, Ref.IntRef counter) {
        super(60000L, 1000L);
        this.activity = activity;
        this.counter = counter;
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        TextView textView = LoginActivity.bindingOf(activity).checkCodePanel.sendAgainButton;
        // The shared counter is read and then decremented, so a counter starting at 60 shows 60,
        // then 59, and so on. The shown number comes from this counter, not from
        // millisUntilFinished.
        String label = String.format(Locale.CHINA, "%s (%ds)", Arrays.copyOf(new Object[]{activity.getString(StringRes.text_send_again), Integer.valueOf(counter.element--)}, 2));
        Intrinsics.checkNotNullExpressionValue(label, "format(locale, format, *args)");
        textView.setText(label);
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        Button button = LoginActivity.bindingOf(activity).checkCodePanel.sendAgainButton;
        button.setText(activity.getString(StringRes.text_send_again));
        button.setEnabled(true);
    }

}
