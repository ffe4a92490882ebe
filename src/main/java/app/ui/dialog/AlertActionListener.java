/*
 * The single callback run when the dialog's OK button is clicked, after the dialog is dismissed.
 */
package app.ui.dialog;

public abstract class AlertActionListener {
    public abstract void onConfirm();
}
