package windinfo.android.bussiness.setting.setting;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import java.util.Arrays;

import notification.NotificationUtils;
import ui.wui.weight.ScrollStockTabView;
import windinfo.android.brimelin.R;
import windinfo.android.bussiness.bulletinalert.model.ProtocolBean;

/**
 * The head of the alert management list: a line while the system keeps the app's notifications
 * off, the tabs of the alert kinds (stocks, bulletins, news, abnormal bulletins, push bulletins)
 * and, on the news tab, the quiet-hours switch of the news subscription.
 */
public class AlertManageHeaderView extends LinearLayout {
    public interface OnScrollTabViewTouchListener {
        void onTabSelected(int index);
    }

    private final TextView notificationOff;
    private final ScrollStockTabView tabView;
    private final LinearLayout eveningNoPushLayout;
    private final Switch eveningNoPush;
    private OnScrollTabViewTouchListener listener;

    public AlertManageHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        notificationOff = new TextView(context);
        notificationOff.setText(R.string.alert_notification_off);
        notificationOff.setPadding(padding, padding, padding, padding);
        addView(notificationOff);
        tabView = new ScrollStockTabView(context);
        tabView.setForceWrapContent(true);
        tabView.addItem(Arrays.asList(getResources().getStringArray(R.array.alert_manage_tabs)), false);
        tabView.setIndex(0, false);
        tabView.setItemSelectListener((title, position) -> {
            if (listener != null) {
                listener.onTabSelected(position);
            }
        });
        addView(tabView, new LayoutParams(LayoutParams.MATCH_PARENT, padding * 4));
        eveningNoPushLayout = new LinearLayout(context);
        eveningNoPushLayout.setPadding(padding, padding, padding, padding);
        TextView eveningLabel = new TextView(context);
        eveningLabel.setText(R.string.alert_evening_no_push);
        eveningNoPushLayout.addView(eveningLabel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        eveningNoPush = new Switch(context);
        eveningNoPush.setEnabled(false);
        eveningNoPushLayout.addView(eveningNoPush);
        addView(eveningNoPushLayout);
        refreshState();
    }

    public void setOnScrollTabViewTouchListener(OnScrollTabViewTouchListener listener) {
        this.listener = listener;
    }

    /** Selects the tab at index and tells the listener. */
    public void setScrollTabIndex(int index) {
        tabView.setIndex(index);
    }

    /** Scrolls the tabs back to their start. */
    public void resetScroll() {
        tabView.scrollTo(0, 0);
    }

    public void setEveningNoPushLayoutHide(boolean hide) {
        eveningNoPushLayout.setVisibility(hide ? GONE : VISIBLE);
    }

    /**
     * Shows the quiet hours of the news subscription subId: on when its protocol gives a span.
     */
    public void bindProtocolBean(ProtocolBean bean, int subId) {
        eveningNoPush.setChecked(bean.disTimeStart != bean.disTimeEnd);
    }

    /** Shows or hides the notifications-off line as the system's switch now stands. */
    public void refreshState() {
        notificationOff.setVisibility(NotificationUtils.isEnabled(getContext()) ? View.GONE : View.VISIBLE);
    }
}
