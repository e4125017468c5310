package ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A notice dialog: the content text and one button that closes it.
 */
public class CommentDialog extends AlertDialog {

    public CommentDialog(Context context) {
        super(context);
        setCancelable(true);
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok),
                (dialog, which) -> dialog.dismiss());
    }

    public void setContent(CharSequence content) {
        setMessage(content);
    }
}
