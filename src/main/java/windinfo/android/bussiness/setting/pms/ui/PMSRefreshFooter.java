package windinfo.android.bussiness.setting.pms.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import pms.request.PMSRequest;
import windinfo.android.brimelin.R;

/**
 * The bottom bar of the PMS list: trade, edit, grid or list form, search. The form item names the
 * form it switches to. Whether the account may use chat (its PMS parameter) is kept here; the first
 * commit gives the bar no chat item.
 */
public class PMSRefreshFooter extends LinearLayout {
    private final TextView tradeView;
    private final TextView editView;
    private final TextView modeView;
    private final TextView searchView;
    private boolean chatEnabled;

    public PMSRefreshFooter(Context context) {
        this(context, null);
    }

    public PMSRefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        tradeView = add(PMSRequest.bottomTradeLabel);
        editView = add(context.getString(R.string.pms_edit));
        modeView = add(context.getString(R.string.pms_list_mode));
        searchView = add(context.getString(R.string.pms_search));
    }

    private TextView add(String text) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        item.setPadding(0, padding, 0, padding);
        addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return item;
    }

    public void setOnTradeClickListener(View.OnClickListener listener) {
        tradeView.setOnClickListener(listener);
    }

    public void setOnEditClickListener(View.OnClickListener listener) {
        editView.setOnClickListener(listener);
    }

    public void setOnDisplayModeClickListener(View.OnClickListener listener) {
        modeView.setOnClickListener(listener);
    }

    public void setOnSearchClickListener(View.OnClickListener listener) {
        searchView.setOnClickListener(listener);
    }

    public void setFooterEnabled(boolean enabled) {
        setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setChatEnabled(boolean enabled) {
        chatEnabled = enabled;
    }

    /** In the grid form the item offers the list form, and the other way round. */
    public void setGridMode(boolean gridMode) {
        modeView.setText(gridMode ? R.string.pms_list_mode : R.string.pms_grid_mode);
    }
}
