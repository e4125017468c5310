package com.selmetix.bondf5impl.ui.view;

import android.app.AlertDialog;
import android.content.Context;

import app.config.ResourceUtils2;
import app.ids.StringRes2;
import bbq.BbqDataManager;

/**
 * The bond toolbars' add popup, opened by pressing their add-to-watchlist button: one entry that
 * adds the bond to the watch list, or deletes it when it is on the list, through the toolbar's
 * BbqDataManager (whose callbacks then update the toolbar).
 */
public class BondF5BBQAddPopupWindow {
    private final BbqDataManager dataManager;
    private final String windCode;
    private AlertDialog dialog;

    public BondF5BBQAddPopupWindow(BbqDataManager dataManager, Context context, String windCode) {
        this.dataManager = dataManager;
        this.windCode = windCode;
    }

    public void show(Context context) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        String entry = ResourceUtils2.getString(dataManager.isInWatchlist(windCode)
                ? StringRes2.del_watchlist : StringRes2.add_watchlist);
        dialog = new AlertDialog.Builder(context)
                .setItems(new String[]{entry}, (d, which) -> dataManager.toggle(windCode))
                .show();
    }
}
