/*
 * Shows a dialog built from a layout resource and turns taps on three of its views into callbacks
 * on an OnActionListener. Each tap runs a static dispatch method, which calls a final handler on
 * the dialog. That handler dismisses the dialog first, then notifies the listener: the left and
 * right views pass the stored itemKey, and the sort view passes nothing. Callers set the key and
 * the listener before any tap happens. Every layer catches and logs any Throwable, so errors never
 * reach the click or lifecycle caller.
 */
package windinfo.android.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.selmetix.log.log1.Logger;

import app.ids.LayoutRes2;
import app.ids.ViewIds;

public class TopDeleteDialog extends Dialog {

    /**
     * Passed as-is to onLeftClick and onRightClick; it stays null until setItemKey is called, and
     * nothing checks it before it is passed.
     */
    public String itemKey;
    /**
     * May stay null; each handler checks it, and when it is null the handler only dismisses the
     * dialog.
     */
    public OnActionListener listener;

    public void setItemKey(String itemKey) {
        this.itemKey = itemKey;
    }

    /**
     * Each callback runs after dismiss() has already been called on the dialog.
     */
    public interface OnActionListener {
        void onLeftClick(String key);
        void onRightClick(String key);
        void onSortClick();
    }

    public void setListener(OnActionListener listener) {
        this.listener = listener;
    }

    public TopDeleteDialog(Context context) {
        super(context);
    }

    public TopDeleteDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // setContentView must come before the findViewById calls. If an id is absent from the
            // layout, the resulting exception skips the remaining listener setup and is logged by
            // the outer catch.
            super.onCreate(savedInstanceState);
            setContentView(LayoutRes2.view_dialog_edb);

            // Inside the lambda, this refers to the dialog, not the clicked view v.
            findViewById(ViewIds.txt_left).setOnClickListener(v -> {
                try {
                    dispatchLeftClick(this);
                } catch (Throwable t) {
                    Logger.getInstance().tryCatchLog("windinfo.android.common.view.TopDeleteDialog$1", t);
                }
            });

            findViewById(ViewIds.txt_right).setOnClickListener(v -> {
                try {
                    dispatchRightClick(this);
                } catch (Throwable t) {
                    Logger.getInstance().tryCatchLog("windinfo.android.common.view.TopDeleteDialog$2", t);
                }
            });

            findViewById(ViewIds.txt_sort).setOnClickListener(v -> {
                try {
                    dispatchSortClick(this);
                } catch (Throwable t) {
                    Logger.getInstance().tryCatchLog("windinfo.android.common.view.TopDeleteDialog$3", t);
                }
            });
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.view.TopDeleteDialog", t);
        }
    }

    public static void dispatchLeftClick(TopDeleteDialog host) {
        try {
            host.handleLeftClick();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.view.TopDeleteDialog", t);
        }
    }

    public static void dispatchRightClick(TopDeleteDialog host) {
        try {
            host.handleRightClick();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.view.TopDeleteDialog", t);
        }
    }

    public static void dispatchSortClick(TopDeleteDialog host) {
        try {
            host.handleSortClick();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.view.TopDeleteDialog", t);
        }
    }

    /**
     * Dismisses before notifying, so the dialog closes even with no listener; the local copy keeps
     * the null check and the call on the same reference.
     */
    public final void handleLeftClick() {
        try {
            dismiss();
            OnActionListener listener = this.listener;
            if (listener != null) {
                listener.onLeftClick(itemKey);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.view.TopDeleteDialog", t);
        }
    }

    public final void handleRightClick() {
        try {
            dismiss();
            OnActionListener listener = this.listener;
            if (listener != null) {
                listener.onRightClick(itemKey);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.view.TopDeleteDialog", t);
        }
    }

    public final void handleSortClick() {
        try {
            dismiss();
            OnActionListener listener = this.listener;
            if (listener != null) {
                listener.onSortClick();
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.view.TopDeleteDialog", t);
        }
    }

}
