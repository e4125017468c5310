package ui.wui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The app's simple alerts: a message with an OK button, or a question whose OK runs the given
 * listener (with a Cancel button when asked). Nothing is shown for a missing or finishing activity.
 */
public final class DialogProvider {
    private DialogProvider() {
    }

    public static AlertDialog showAlertView(Activity activity, String message) {
        return showAlertView(activity, message, null, false);
    }

    public static AlertDialog showAlertView(Activity activity, String message,
                                            DialogInterface.OnClickListener onConfirm, boolean withCancel) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, onConfirm);
        if (withCancel) {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        return builder.show();
    }

    /**
     * A question with a title (none when empty) and two buttons, each running its listener;
     * cancelable says whether back or a tap outside closes it.
     */
    public static AlertDialog showAlertView(Activity activity, String title, String message,
                                            String positiveText, DialogInterface.OnClickListener onPositive,
                                            String negativeText, DialogInterface.OnClickListener onNegative,
                                            boolean cancelable) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveText, onPositive)
                .setNegativeButton(negativeText, onNegative);
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }
        return builder.show();
    }
}
