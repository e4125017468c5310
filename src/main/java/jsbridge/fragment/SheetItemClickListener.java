/*
 * Listener for one action-sheet row, built by showActionSheet with the adapter, the page's
 * callback name and the row's 1-based position. A click posts a SheetCallbackRunnable to the
 * fragment activity's UI thread.
 */
package jsbridge.fragment;

import com.selmetix.log.log1.Logger;

import windinfo.android.wfc.enterprise.widgets.ActionSheetDialog;

public class SheetItemClickListener implements ActionSheetDialog.OnSheetItemClickListener {

    public final int index;

    public final String callbackName;

    public final JSBridgeDelegateAdapter4Fragment adapter;

    public SheetItemClickListener(JSBridgeDelegateAdapter4Fragment adapter, String callbackName, int index) {
        this.adapter = adapter;
        this.callbackName = callbackName;
        this.index = index;
    }

    @Override
    public void onClick(int i) {
        try {
            this.adapter.fragmentRef.get().getActivity().runOnUiThread(new SheetCallbackRunnable(this));
        } catch (Throwable th2) {
            Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.adapter.JSBridgeDelegateAdapter4Fragment$4", th2);
        }
    }
}
