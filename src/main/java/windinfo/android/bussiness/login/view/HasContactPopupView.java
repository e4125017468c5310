/*
 * Holds a context and a popup window reference, and drops the reference when the popup is
 * dismissed.
 */
package windinfo.android.bussiness.login.view;

import android.content.Context;
import android.widget.PopupWindow;

import com.selmetix.log.log1.Logger;

public class HasContactPopupView implements PopupWindow.OnDismissListener {

    public Context context;
    public PopupWindow popupWindow;


    public HasContactPopupView(Context context) {
        this.context = context;
    }

    @Override
    public void onDismiss() {
        try {
            // After dismissal popupWindow is null, so later code that tests it treats the popup as
            // gone.
            if (popupWindow != null) {
                popupWindow = null;
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.login.view.HasContactPopupView", e);
        }
    }
}
