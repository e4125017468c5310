package com.selmetix.lib.pui.dialog;

import android.content.Context;

/**
 * The live screens' loading dialog: the app's loading dialog (a spinner and its label,
 * progressBar1) under the package those screens import it from.
 */
public class LoadingDialog extends ui.LoadingDialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
