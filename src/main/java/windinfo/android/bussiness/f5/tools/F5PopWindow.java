package windinfo.android.bussiness.f5.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetix.sky.api.BaseHandle;
import com.selmetix.sky.protocol.listener.DefaultObjectListener;
import com.selmetix.sky.protocol.model.Error;
import com.selmetix.sky.protocol.model.Token;
import com.selmetix.sky.protocol.processor.InterfaceFactory;

import windinfo.android.brimelin.R;
import windinfo.android.bussiness.bulletinalert.net.AlertServiceBussiness;
import windinfo.android.bussiness.bulletinalert.net.AlertServiceBussinessImpl;
import windinfo.android.bussiness.bulletinalert.net.ModifySubResponse;
import windinfo.android.bussiness.bulletinalert.tool.AlertDataManager;
import windinfo.android.bussiness.pricealert.PriceAlertSettingActivity;

/**
 * The quote toolbars' popup for a security that has a reminder: its price alert page (edit), or
 * deleting the reminder through the alert service; the result listener hears whether the reminder
 * was deleted.
 */
public class F5PopWindow extends Dialog {
    /** Hears whether the reminder was deleted. */
    public interface ResultListener {
        void onResult(boolean isDeleteReminderSuccess);
    }

    private final String windCode;
    private ResultListener resultListener;

    public F5PopWindow(Context context, String windCode) {
        super(context);
        this.windCode = windCode;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.addView(row(context, R.string.price_alert_title, () -> context.startActivity(
                new Intent(context, PriceAlertSettingActivity.class).putExtra("windcode", windCode))));
        rows.addView(row(context, R.string.WM_00000031, this::deleteReminder));
        setContentView(rows);
    }

    private TextView row(Context context, int text, Runnable action) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setPadding(48, 32, 48, 32);
        row.setOnClickListener(v -> {
            dismiss();
            action.run();
        });
        return row;
    }

    public void setResultListener(ResultListener listener) {
        resultListener = listener;
    }

    /** Shows the popup at gravity, offset by x and y. */
    public void showWithGravity(int gravity, int x, int y) {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity == 0 ? Gravity.BOTTOM : gravity);
            window.getAttributes().x = x;
            window.getAttributes().y = y;
        }
        show();
    }

    private void deleteReminder() {
        InterfaceFactory.getInterface(AlertServiceBussiness.class, AlertServiceBussinessImpl.class, null)
                .deleteSubscribes(AlertDataManager.getInstance().getSubscribeId(windCode), new DefaultObjectListener() {
                    @Override
                    public void render(Object data) {
                        report(data instanceof ModifySubResponse && ((ModifySubResponse) data).getRet());
                    }

                    @Override
                    public void onError(Error error, Token token, BaseHandle baseHandle, Object data) {
                        super.onError(error, token, baseHandle, data);
                        report(false);
                    }
                });
    }

    private void report(boolean deleted) {
        if (resultListener != null) {
            resultListener.onResult(deleted);
        }
    }
}
