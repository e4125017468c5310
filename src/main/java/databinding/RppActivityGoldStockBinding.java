/*
 * Binds a FrameLayout-rooted layout of twelve TextViews so callers can reach each one through a
 * typed field. The TextViews form six pairs, each a value view and a matching title view. inflate
 * either runs with no parent or inflates against a parent and attaches afterwards, and both paths
 * then call bind. bind resolves the twelve ids one after another and builds the holder only once
 * every lookup succeeds. The first missing id ends the search and is reported by name, and every
 * method logs any throwable under this class's tag and rethrows it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmetix.log.log1.Logger;

import app.ids.LayoutRes2;
import app.ids.ViewIds;

public final class RppActivityGoldStockBinding implements ViewBinding {
    /**
     * The layout's root, returned by getRoot and handed to the constructor by bind as the cast
     * rootView.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * The twelve TextView fields below come in pairs whose second member has a Title suffix, and
     * all are found beneath the root by id.
     */
    @NonNull
    public final TextView belongIndustry;

    @NonNull
    public final TextView belongIndustryTitle;

    @NonNull
    public final TextView changeMonthly;

    @NonNull
    public final TextView changeMonthlyTitle;

    @NonNull
    public final TextView oneMonthBeforeRecommended;

    @NonNull
    public final TextView oneMonthBeforeRecommendedTitle;

    @NonNull
    public final TextView recommendReason;

    @NonNull
    public final TextView recommendReasonTitle;

    @NonNull
    public final TextView recommendTimes;

    @NonNull
    public final TextView recommendTimesTitle;

    @NonNull
    public final TextView stockName;

    @NonNull
    public final TextView stockNameTitle;

    public RppActivityGoldStockBinding(@NonNull FrameLayout rootView, @NonNull TextView belongIndustry,
            @NonNull TextView belongIndustryTitle, @NonNull TextView changeMonthly,
            @NonNull TextView changeMonthlyTitle, @NonNull TextView oneMonthBeforeRecommended,
            @NonNull TextView oneMonthBeforeRecommendedTitle, @NonNull TextView recommendReason,
            @NonNull TextView recommendReasonTitle, @NonNull TextView recommendTimes,
            @NonNull TextView recommendTimesTitle, @NonNull TextView stockName,
            @NonNull TextView stockNameTitle) {
        this.rootView = rootView;
        this.belongIndustry = belongIndustry;
        this.belongIndustryTitle = belongIndustryTitle;
        this.changeMonthly = changeMonthly;
        this.changeMonthlyTitle = changeMonthlyTitle;
        this.oneMonthBeforeRecommended = oneMonthBeforeRecommended;
        this.oneMonthBeforeRecommendedTitle = oneMonthBeforeRecommendedTitle;
        this.recommendReason = recommendReason;
        this.recommendReasonTitle = recommendReasonTitle;
        this.recommendTimes = recommendTimes;
        this.recommendTimesTitle = recommendTimesTitle;
        this.stockName = stockName;
        this.stockNameTitle = stockNameTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Any throwable here is passed to the shared logger under this class's tag, and rethrown.
        try {
            return rootView;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.main.databinding.RppActivityGoldStockBinding", e);
            throw e;
        }
    }

    /**
     * Shorthand for inflating with no parent and no attaching, so the root gets no layout params
     * from a parent.
     */
    @NonNull
    public static RppActivityGoldStockBinding inflate(@NonNull LayoutInflater inflater) {
        try {
            return inflate(inflater, null, false);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.main.databinding.RppActivityGoldStockBinding", e);
            throw e;
        }
    }

    @NonNull
    public static RppActivityGoldStockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        try {
            // attachToRoot is false so the call returns the inflated view rather than parent,
            // which bind expects as its root.
            View root = inflater.inflate(LayoutRes2.rpp_activity_gold_stock, parent, false);
            // A true flag with a null parent makes addView throw, and that is caught, logged and
            // rethrown like any other failure.
            if (attachToParent) {
                parent.addView(root);
            }
            // A failure inside bind is logged there and then logged again by this catch under the
            // same tag before it is rethrown, so one failure yields two log entries.
            return bind(root);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.main.databinding.RppActivityGoldStockBinding", e);
            throw e;
        }
    }

    @NonNull
    public static RppActivityGoldStockBinding bind(@NonNull View rootView) {
        try {
            // Overwritten before each lookup, so when the block is left early it holds the id that
            // failed.
            int id;
            missingId: {
                id = ViewIds.belong_industry;
                // A view that exists under this id but is not a TextView throws ClassCastException
                // here instead of breaking out, and that exception goes through the catch.
                TextView belongIndustry = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (belongIndustry == null) {
                    break missingId;
                }

                id = ViewIds.belong_industry_title;
                TextView belongIndustryTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (belongIndustryTitle == null) {
                    break missingId;
                }

                id = ViewIds.change_monthly;
                TextView changeMonthly = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (changeMonthly == null) {
                    break missingId;
                }

                id = ViewIds.change_monthly_title;
                TextView changeMonthlyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (changeMonthlyTitle == null) {
                    break missingId;
                }

                // Example: if everything from belong_industry through change_monthly_title is
                // present but one_month_before_recommended is absent, the block exits here with id
                // set to that id, and the later six lookups never run.
                id = ViewIds.one_month_before_recommended;
                TextView oneMonthBeforeRecommended = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (oneMonthBeforeRecommended == null) {
                    break missingId;
                }

                id = ViewIds.one_month_before_recommended_title;
                TextView oneMonthBeforeRecommendedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (oneMonthBeforeRecommendedTitle == null) {
                    break missingId;
                }

                id = ViewIds.recommend_reason;
                TextView recommendReason = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (recommendReason == null) {
                    break missingId;
                }

                id = ViewIds.recommend_reason_title;
                TextView recommendReasonTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (recommendReasonTitle == null) {
                    break missingId;
                }

                id = ViewIds.recommend_times;
                TextView recommendTimes = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (recommendTimes == null) {
                    break missingId;
                }

                id = ViewIds.recommend_times_title;
                TextView recommendTimesTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (recommendTimesTitle == null) {
                    break missingId;
                }

                id = ViewIds.stock_name;
                TextView stockName = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (stockName == null) {
                    break missingId;
                }

                // Last lookup; passing it is the only way to reach the constructor call.
                id = ViewIds.stock_name_title;
                TextView stockNameTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (stockNameTitle == null) {
                    break missingId;
                }

                // All twelve views were found. The root must still be a FrameLayout, or this cast
                // throws and, like a missing view, is logged and rethrown.
                return new RppActivityGoldStockBinding((FrameLayout) rootView, belongIndustry, belongIndustryTitle,
                        changeMonthly, changeMonthlyTitle, oneMonthBeforeRecommended, oneMonthBeforeRecommendedTitle,
                        recommendReason, recommendReasonTitle, recommendTimes, recommendTimesTitle, stockName,
                        stockNameTitle);
            }
            // Reached only through a break. The exception is logged below and rethrown to the caller;
            // the message carries the resource name in package:type/entry form.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } catch (Throwable e) {
            // Rethrowing the caught Throwable compiles without a throws clause because the try
            // body throws only unchecked exceptions.
            Logger.getInstance().tryCatchLog("windinfo.android.main.databinding.RppActivityGoldStockBinding", e);
            throw e;
        }
    }
}
