package ui;

import android.app.Dialog;
import android.content.Context;

/**
 * A progress dialog with the app's loading layout (resources.LayoutRes.loading): a spinner on a
 * background (ll_bg) and a progress text (progress_bar_text) that a screen may show and fill.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(resources.LayoutRes.loading);
    }

    /** Whether a touch outside the dialog closes it. */
    public void setOnTouchOutsideCancel(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
    }
}
