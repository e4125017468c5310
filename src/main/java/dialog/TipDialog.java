package dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The tip a quote page shows about its security (such as the watch-list group it was added to):
 * the text in a small dialog that the user closes; one dialog is kept and its text replaced.
 */
public class TipDialog {
    private final Context context;
    private final String windCode;
    private AlertDialog dialog;

    public TipDialog(Context context, String windCode) {
        this.context = context;
        this.windCode = windCode;
    }

    public void show(String text) {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context).setMessage(text)
                    .setPositiveButton(android.R.string.ok, null).create();
        } else {
            dialog.setMessage(text);
        }
        dialog.show();
    }
}
