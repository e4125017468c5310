package windinfo.android.f5.view.bottom.subview.fundamental;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetix.log.log1.Logger;

import sectype.FundCodeUtil;
import windinfo.android.brimelin.R;

/**
 * A card of the quote detail's fundamental data (fund information, an index's returns, ...): a
 * title row (getTitle) with its "more" button (more: the text tv_more, shown when showMoreButton,
 * or the icon iv_more), the content
 * that getItemViewId names (contentView; none for 0), a progress bar (showProgress, hideProgress)
 * and a closing line (lineView, hidden until a card shows it). initViews runs once the content is
 * in, so a card looks up its views there. A tap on the "more" button reaches onClick, so a card
 * opens its detail page there. setWindCode names the security the card shows.
 */
public abstract class BaseFundamentalItemView extends LinearLayout implements View.OnClickListener {

    /** The security the card shows. */
    protected String windCode;

    /** The security's type (FundCodeUtil.getSecType), set with its code. */
    protected int secType;

    /** The card's content, from getItemViewId; null for none. */
    protected View contentView;

    /** The line that closes the card; hidden until a card shows it. */
    protected View lineView;

    private View progressView;

    public BaseFundamentalItemView(Context context) {
        this(context, null);
    }

    public BaseFundamentalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        try {
            LayoutInflater.from(context).inflate(R.layout.fundamental_item_view, this, true);
            TextView titleView = findViewById(R.id.fundamental_title);
            String title = getTitle();
            titleView.setText(title);
            findViewById(R.id.fundamental_title_layout).setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
            // A card with its own tab row under the title needs no line between them.
            findViewById(R.id.fundamental_title_line).setVisibility(isHaveStockTabView() ? GONE : VISIBLE);
            findViewById(R.id.tv_more).setVisibility(showMoreButton() ? VISIBLE : GONE);
            findViewById(R.id.more).setOnClickListener(this);
            lineView = findViewById(R.id.fundamental_line);
            progressView = findViewById(R.id.fundamental_progress);
            int layoutId = getItemViewId();
            if (layoutId != 0) {
                ViewGroup content = findViewById(R.id.fundamental_content);
                contentView = LayoutInflater.from(context).inflate(layoutId, content, false);
                content.addView(contentView);
            }
            initViews();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(BaseFundamentalItemView.class.getName(), e);
        }
    }

    /** The card's content layout; 0 for none. */
    public abstract int getItemViewId();

    /** The card's title; empty for no title row. */
    public abstract String getTitle();

    /** Looks up the card's views, once the content is in. */
    public abstract void initViews();

    /** Whether the title row shows the "more" button. */
    public boolean showMoreButton() {
        return false;
    }

    /** Whether the content starts with its own tab row (then no line under the title). */
    public boolean isHaveStockTabView() {
        return false;
    }

    public void setWindCode(String windCode) {
        this.windCode = windCode;
        secType = FundCodeUtil.getSecType(windCode);
    }

    public void showProgress() {
        if (progressView != null) {
            progressView.setVisibility(VISIBLE);
        }
    }

    public void hideProgress() {
        if (progressView != null) {
            progressView.setVisibility(GONE);
        }
    }

    /** The "more" button (id more) was tapped; a card opens its detail here. */
    @Override
    public void onClick(View v) {
    }
}
