/*
 * Posted to the UI thread by SheetItemClickListener. It tells the page which action-sheet row was
 * tapped by calling eventCenter.getActionSheetCallBack with the stored name and index. For
 * example, name cb and index 2 give javascript:eventCenter.getActionSheetCallBack(cb,2).
 */
package jsbridge.fragment;

import com.selmetix.log.log1.Logger;

import windinfo.android.wfc.enterprise.jsinterface.WFCJavaScriptBridge;

public class SheetCallbackRunnable implements Runnable {

    public final SheetItemClickListener listener;

    public SheetCallbackRunnable(SheetItemClickListener sheetItemClickListener) {
        this.listener = sheetItemClickListener;
    }

    @Override
    public void run() {
        try {
            // callbackName is inserted without quotes, so the page reads it as a script expression
            // rather than a string.
            WFCJavaScriptBridge.launchJSCallBack(this.listener.adapter.fragmentRef.get().getWebView(), String.format("javascript:eventCenter.getActionSheetCallBack(%1$s,%2$s)", this.listener.callbackName, Integer.valueOf(this.listener.index)));
        } catch (Throwable th2) {
            Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.adapter.JSBridgeDelegateAdapter4Fragment$4$1", th2);
        }
    }
}
