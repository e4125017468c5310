package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import windinfo.android.brimelin.R;

/**
 * View binding of layout/financial_calendar.xml.
 */
public final class FinancialCalendarBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView bgMoodIv;

    @NonNull
    public final LinearLayout contentV;

    @NonNull
    public final TextView dayMonth;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView yearLunar;

    @NonNull
    public final TextView week;

    @NonNull
    public final ImageView midMood;

    @NonNull
    public final TextView todayMarketFeelingText;

    @NonNull
    public final LinearLayout indexView;

    @NonNull
    public final TextView indexPrice;

    @NonNull
    public final TextView indexChange;

    @NonNull
    public final ImageView accordText;

    @NonNull
    public final TextView avoid;

    @NonNull
    public final TextView historyText;

    @NonNull
    public final TextView describeText;

    @NonNull
    public final TextView describeAuthor;

    @NonNull
    public final ImageView bottomMood;

    @NonNull
    public final ImageView contentView;

    @NonNull
    public final TextView refreshView;

    @NonNull
    public final TextView back;

    @NonNull
    public final TextView saveImg;

    @NonNull
    public final TextView shareImg;

    @NonNull
    public final StockItemBinding zhangting1;

    @NonNull
    public final StockItemBinding zhangting2;

    private FinancialCalendarBinding(@NonNull View rootView) {
        this.rootView = (FrameLayout) rootView;
        this.bgMoodIv = find(rootView, R.id.bg_mood_iv, "bg_mood_iv");
        this.contentV = find(rootView, R.id.content_v, "content_v");
        this.dayMonth = find(rootView, R.id.day_month, "day_month");
        this.date = find(rootView, R.id.date, "date");
        this.yearLunar = find(rootView, R.id.year_lunar, "year_lunar");
        this.week = find(rootView, R.id.week, "week");
        this.midMood = find(rootView, R.id.mid_mood, "mid_mood");
        this.todayMarketFeelingText = find(rootView, R.id.today_market_feeling_text, "today_market_feeling_text");
        this.indexView = find(rootView, R.id.index_view, "index_view");
        this.indexPrice = find(rootView, R.id.index_price, "index_price");
        this.indexChange = find(rootView, R.id.index_change, "index_change");
        this.accordText = find(rootView, R.id.accord_text, "accord_text");
        this.avoid = find(rootView, R.id.avoid, "avoid");
        this.historyText = find(rootView, R.id.history_text, "history_text");
        this.describeText = find(rootView, R.id.describe_text, "describe_text");
        this.describeAuthor = find(rootView, R.id.describe_author, "describe_author");
        this.bottomMood = find(rootView, R.id.bottom_mood, "bottom_mood");
        this.contentView = find(rootView, R.id.content_view, "content_view");
        this.refreshView = find(rootView, R.id.refresh_view, "refresh_view");
        this.back = find(rootView, R.id.back, "back");
        this.saveImg = find(rootView, R.id.save_img, "save_img");
        this.shareImg = find(rootView, R.id.share_img, "share_img");
        this.zhangting1 = StockItemBinding.bind(find(rootView, R.id.zhangting1, "zhangting1"));
        this.zhangting2 = StockItemBinding.bind(find(rootView, R.id.zhangting2, "zhangting2"));
    }

    private static <T extends View> T find(View rootView, int id, String name) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FinancialCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FinancialCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.financial_calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FinancialCalendarBinding bind(@NonNull View rootView) {
        return new FinancialCalendarBinding(rootView);
    }
}
