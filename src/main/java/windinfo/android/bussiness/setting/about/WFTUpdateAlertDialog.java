package windinfo.android.bussiness.setting.about;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import windinfo.android.brimelin.R;

/**
 * The dialog the app update library (resource.StyleController) shows when a newer version is
 * offered: the offer's text, with a button that closes it.
 */
public class WFTUpdateAlertDialog extends AlertDialog {

    public WFTUpdateAlertDialog(Context context, CharSequence message) {
        super(context);
        setTitle(R.string.update_found);
        setMessage(message);
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
    }
}
