package windinfo.android.bussiness.edb;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

/**
 * Closes the long-press action dialog of a collection row: the row highlighted while the dialog was
 * open gets its plain (clear) background back.
 */
public class PlateDismissListener implements DialogInterface.OnDismissListener {

    public final EDBCollectionFragment fragment;
    public final View row;

    public PlateDismissListener(EDBCollectionFragment fragment, View row) {
        this.fragment = fragment;
        this.row = row;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (row != null) {
            row.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
