package windinfo.android.bussiness.home.base;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetix.messagechannel.processor.MessageChannel;
import com.selmetix.selfstockapi.liveData.StateData;
import com.selmetix.selfstockapi.model.SelfChild;

import app.config.ResourceUtils2;
import windinfo.android.brimelin.R;

/**
 * Base of the home page's components: a vertical block headed by a title row (the title and a
 * "more" button that calls onMoreClick), under which a component adds its content. It loads its
 * data the first time it is asked to (refreshData), and follows the home page's resume and pause
 * (onShow / onHide) and its own attaching to the page (onBind / onUnBind). showEmpty puts a
 * "no data" line in place of the content, showContent brings the content back. While on the page
 * the component hears the message channel (its @Receiver methods). The id of the component that
 * the home page added as its recommendation is kept.
 */
public class HomeComponentView extends LinearLayout {
    private static volatile String recommendedId;

    private boolean loaded;
    private boolean refreshPending;
    private boolean initialized;
    private boolean shown;
    private boolean active;
    private int savedOrientation;
    private StateData<SelfChild> ralraTorState;
    private boolean layoutDirty = true;
    /** The component's "no permission" (fuse) block, when its layout has one (found by the component). */
    public View fuseLayout;
    private final LinearLayout titleBar;
    private final TextView titleView;
    private final TextView moreView;
    private TextView emptyView;
    /** The "over the limit" line (showOverLimit); made on first use. */
    private TextView overLimitView;

    public HomeComponentView(Context context) {
        this(context, null);
    }

    public HomeComponentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeComponentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        savedOrientation = context.getResources().getConfiguration().orientation;
        setOrientation(VERTICAL);
        titleBar = new LinearLayout(context);
        titleBar.setOrientation(HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(12);
        titleBar.setPadding(padding, dp(10), padding, dp(10));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setOnClickListener(v -> onTitleClick());
        titleBar.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        moreView = new TextView(context);
        moreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        moreView.setText(context.getString(R.string.more));
        moreView.setOnClickListener(v -> onMoreClick());
        titleBar.addView(moreView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        titleBar.setVisibility(GONE);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Told that the home page added the component with id as its recommendation. */
    public static void onRecommendAdded(String id) {
        recommendedId = id;
    }

    /** Whether the component has loaded its data. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Loads the component's data. */
    public void refreshData() {
        if (getWidth() == 0) {
            // Not laid out yet: the component reloads once it gets its size (needRefresh).
            refreshPending = true;
        }
        loaded = true;
        onRefresh();
        onComponentRefresh();
    }

    /** Loads the component's data; a component does its loading here. */
    public void onRefresh() {
    }

    /**
     * Whether the component's size may need its content laid out anew: true until the first
     * clearLayoutDirty and again after each configuration (screen size, orientation) change.
     */
    public boolean isLayoutDirty() {
        return layoutDirty;
    }

    public void clearLayoutDirty() {
        layoutDirty = false;
    }

    @Override
    protected void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        layoutDirty = true;
    }

    /**
     * Sets the texts' colours anew (e.g. on show, after the day/night skin changed); components
     * with their own texts override this. The card's title keeps the colour it was given.
     */
    public void updateTextColors() {
    }

    /** Told by a component that its data has arrived. */
    public void onLoadFinished() {
        loaded = true;
    }

    /** Told of the state of the user's watch list; components that show it override this. */
    public void onRalraTorChanged(StateData<SelfChild> data) {
        ralraTorState = data;
    }

    /** The user's watch list as last told by onRalraTorChanged; null before it was told. */
    public SelfChild getRalraTorData() {
        return ralraTorState == null ? null : ralraTorState.getData();
    }

    /** Whether the component is on screen: between the home page's resume and its pause. */
    public boolean isActive() {
        return active;
    }

    /** Told when the home page shows again; the component is shown (the first time also onFirstShow). */
    public void onResume() {
        active = true;
        onShow();
        if (!shown) {
            shown = true;
            onFirstShow();
        }
        onVisible();
        onTrackExposure();
        trackPageView();
        onPageStart();
        onViewResume();
        onComponentResume();
    }

    /** The component came on screen (after onShow, each time the home page shows). */
    public void onVisible() {
    }

    /**
     * Called by onMoreClick, after openAlertBox: a card opens its full page here (the cards that
     * override it track their "more" event and jump to their page).
     */
    public void onShown() {
    }

    /** The component came on screen: a component reports its exposure here. */
    public void onTrackExposure() {
    }

    /** The component came on screen: a component reports its page view here. */
    public void trackPageView() {
    }

    /** The component came on screen: a component reports the start of its page here. */
    public void onPageStart() {
    }

    /** Called on each start of the home page, after the first start's onInit and onLoad. */
    public void onEnter() {
    }

    /** Called once, on the component's first start (after onInit). */
    public void onLoad() {
    }

    /** Told when the home page is hidden or paused; the component is hidden. */
    public void onPause() {
        active = false;
        onHide();
        onViewPause();
        onComponentPause();
    }

    /** The component is on screen again; a component starts its updates here. */
    public void onShow() {
        onComponentShow();
    }

    /** A component that shows a page loads it here. */
    public void loadPage() {
    }

    /** The component left the screen; a component stops its updates here. */
    public void onHide() {
        onComponentHide();
    }

    /** Called on each resume of the home page, after onShow. */
    public void onViewResume() {
    }

    /** Called on each pause of the home page, after onHide. */
    public void onViewPause() {
    }

    /** Called on each resume of the home page, after onViewResume. */
    public void onComponentResume() {
    }

    /** Called on each pause of the home page, after onViewPause. */
    public void onComponentPause() {
    }

    /** Called by onShow: the component is on screen again. */
    public void onComponentShow() {
    }

    /** Called by onHide: the component left the screen. */
    public void onComponentHide() {
    }

    /** Called after onRefresh, each time the component loads its data. */
    public void onComponentRefresh() {
    }

    /** Loads the component's data again (the same as refreshData). */
    public void refresh() {
        refreshData();
    }

    /** The title was clicked; a component opens its full page here. */
    public void onTitleClick() {
    }

    /** Called by onDestroy: the component lets go of what it holds. */
    public void onRelease() {
    }

    /** The component was attached to the page. */
    public void onBind() {
    }

    /** The component was taken off the page. */
    public void onUnBind() {
        onUnbind();
    }

    /** Called by onUnBind: the component was taken off the page. */
    public void onUnbind() {
    }

    /** The home page is destroyed and drops the component; a component ends its subscriptions here. */
    public void onDestroy() {
        onRelease();
    }

    /** Whether the screen turned since saveOrientation (or since the component was made). */
    public boolean isOrientationChanged() {
        return getResources().getConfiguration().orientation != savedOrientation;
    }

    /** Remembers the screen's current orientation for isOrientationChanged. */
    public void saveOrientation() {
        savedOrientation = getResources().getConfiguration().orientation;
    }

    /** Lays the component out again after its content changed. */
    public void refreshLayout() {
        requestLayout();
        invalidate();
    }

    /**
     * The home page started (RemoteComponentUtils starts its components); a component starts its
     * work here. The first start also calls onInit.
     */
    public void onStart() {
        if (!initialized) {
            initialized = true;
            onInit();
            onLoad();
        }
        onEnter();
    }

    /** The home page stopped; a component stops its work and keeps its state here. */
    public void onStop() {
    }

    /** Called once, on the component's first start. */
    public void onInit() {
    }

    /** Called once, the first time the component is shown. */
    public void onFirstShow() {
    }

    /** Called when the component leaves the page for good (it is taken off the window). */
    public void onExit() {
    }

    /** Brings the component's look up to date with the style in use. */
    public void updateState() {
        updateTheme();
    }

    /** Colours the component for the style in use: the same as applyTheme. */
    public void updateTheme() {
        applyTheme();
    }

    /** The same as updateTheme, under the name some components use. */
    public void updateStyle() {
        updateTheme();
    }

    /** The page's list recycled the component's view; a component lets go of its views' state here. */
    public void onRecycle() {
    }

    /** Colours the dividers of the component's lists for the style in use (through updateDivider). */
    public void updateDividerStyle() {
        updateDivider();
    }

    /** Called by updateDividerStyle: a component sets the dividers of its lists here. */
    public void updateDivider() {
    }

    /** Takes the "no data" line away and shows the content again, before the content is refilled. */
    public void clearViews() {
        if (emptyView != null) {
            removeView(emptyView);
            emptyView = null;
        }
        showContent();
    }

    /** The title row's "more" button was clicked; a component opens its full page here. */
    public void onMoreClick() {
        openAlertBox();
        registerRoute();
        onShown();
    }

    /** How long (ms) the component waits for its data before it gives up; 0, none, here. */
    public int getTimeOutValue() {
        return 0;
    }

    /** Called by onMoreClick: a component goes to its full page's route (function id) here. */
    public void registerRoute() {
    }

    /** Called by a component once its layout is inflated, to look its views up; none here. */
    public void onBindViews() {
    }


    /** Called by onMoreClick: the alert card opens the alert box here. */
    public void openAlertBox() {
    }

    /** Colours the component for the style in use (black or white); the title row is coloured here. */
    public void applyTheme() {
        titleView.setTextColor(ResourceUtils2.getThemeColor(app.ids.ColorIds.wind_neutral_normal_text_color_black,
                app.ids.ColorIds.wind_neutral_normal_text_color_white));
        applySkin();
        applyStyle();
        refreshStyle();
    }

    /** Called by applyTheme: a component colours its own views (lists, dividers) here. */
    public void applySkin() {
    }

    /** Called by applyTheme after applySkin. */
    public void applyStyle() {
    }

    /** Called by applyTheme after applyStyle. */
    public void refreshStyle() {
    }

    /** The same as setThemeTextColor. */
    public void setTextColorByTheme(int viewId, int blackRes, int whiteRes) {
        setThemeTextColor(viewId, blackRes, whiteRes);
    }

    /** The same as setThemeTextColor. */
    public void setTextColorByStyle(int viewId, int blackRes, int whiteRes) {
        setThemeTextColor(viewId, blackRes, whiteRes);
    }

    /** The same as setThemeTextColor. */
    public void setTextSkin(int viewId, int blackRes, int whiteRes) {
        setThemeTextColor(viewId, blackRes, whiteRes);
    }

    /** Gives the text view viewId blackRes's colour in the black style and whiteRes's in the white. */
    public void setThemeTextColor(int viewId, int blackRes, int whiteRes) {
        View view = findViewById(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(ResourceUtils2.getThemeColor(blackRes, whiteRes));
        }
    }

    /** Whether data was asked for before the component had its size, so it reloads when laid out. */
    public boolean needRefresh() {
        return refreshPending;
    }

    /** Clears the needRefresh flag. */
    public void resetRefresh() {
        refreshPending = false;
    }

    /** The same as needRefresh. */
    public boolean isDataChanged() {
        return needRefresh();
    }

    /** The same as resetRefresh. */
    public void resetData() {
        resetRefresh();
    }

    /** The same as needRefresh. */
    public boolean isReady() {
        return needRefresh();
    }

    /** The same as resetRefresh. */
    public void reset() {
        resetRefresh();
    }

    /** The title shown in the title row. */
    public String getTitle() {
        return titleView.getText().toString();
    }

    /** Shows title in the title row. */
    public void setTitle(String title) {
        titleView.setText(title);
        titleBar.setVisibility(VISIBLE);
    }

    /** Shows or hides the "more" button (View.VISIBLE, INVISIBLE or GONE). */
    public void setMoreBtnVisible(int visibility) {
        moreView.setVisibility(visibility);
    }

    /** Sets the left and right padding of the component, in pixels. */
    public void setPaddingLR(int padding) {
        setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
    }

    /** Puts the "no data" line in place of the content. */
    public void showEmpty() {
        if (emptyView == null) {
            emptyView = addNoticeLine(R.string.no_data);
        }
        emptyView.setText(getContext().getString(R.string.no_data));
        setContentVisible(false);
    }

    /** Adds a centred line of text (a notice shown in place of the content) at the end of the component. */
    private TextView addNoticeLine(int textRes) {
        TextView line = new TextView(getContext());
        line.setGravity(Gravity.CENTER);
        line.setPadding(0, dp(24), 0, dp(24));
        line.setText(getContext().getString(textRes));
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return line;
    }

    /**
     * Shows the component's own empty view (the view of id emptyView in its layout) in place of the
     * views beside it; a component without one gets the "no data" line (showEmpty).
     */
    public void showEmptyView() {
        if (!showOwnEmptyView(true)) {
            showEmpty();
        }
    }

    /** Shows the content again in place of the component's own empty view, or of the "no data" line. */
    public void showContentView() {
        showOwnNotice(null, false);
        if (!showOwnEmptyView(false)) {
            showContent();
        }
    }

    /**
     * Shows notice in the layout's noData_notice text in place of the views beside it; a component
     * without one gets the "no data" line (showEmpty) with that text. showContentView hides it again.
     */
    public void showNoDataNotice(String notice) {
        if (!showOwnNotice(notice, true)) {
            showEmpty();
            emptyView.setText(notice);
        }
    }

    private boolean showOwnNotice(String notice, boolean show) {
        View own = findViewById(R.id.noData_notice);
        if (!(own instanceof TextView) || !(own.getParent() instanceof android.view.ViewGroup)) {
            return false;
        }
        if (show) {
            ((TextView) own).setText(notice);
        } else if (own.getVisibility() != VISIBLE) {
            return true;
        }
        android.view.ViewGroup parent = (android.view.ViewGroup) own.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            child.setVisibility((child == own) == show ? VISIBLE : GONE);
        }
        return true;
    }

    /** Shows (or hides) the layout's emptyView and hides (or shows) the views beside it; false when there is none. */
    private boolean showOwnEmptyView(boolean empty) {
        View own = findViewById(R.id.emptyView);
        if (own == null || own == emptyView || !(own.getParent() instanceof android.view.ViewGroup)) {
            return false;
        }
        android.view.ViewGroup parent = (android.view.ViewGroup) own.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            child.setVisibility((child == own) == empty ? VISIBLE : GONE);
        }
        return true;
    }

    /** Shows the "load failed" line in place of the content: the data source answered an error. */
    public void showLoadError() {
        showNoDataNotice(getContext().getString(R.string.home_load_error));
    }

    /** Same as showLoadError, under the name some components use. */
    public void showErrorView() {
        showLoadError();
    }

    /**
     * Puts the "over the limit" line (the account's views of this data have reached their limit,
     * so it is not refreshed) in place of the content.
     */
    public void showOverLimit() {
        if (overLimitView == null) {
            overLimitView = addNoticeLine(R.string.home_over_limit);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != titleBar) {
                child.setVisibility(child == overLimitView ? VISIBLE : GONE);
            }
        }
    }

    /** The same as showOverLimit, under the name the hot topic card uses. */
    public void showOverLimitView() {
        showOverLimit();
    }

    /** Hides the content (the views below the title row), with no line in its place; showContentView shows it again. */
    public void hideContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != titleBar) {
                child.setVisibility(GONE);
            }
        }
    }

    /** Shows the content again if the "over the limit" line is shown. */
    public void hideOverLimit() {
        if (overLimitView != null && overLimitView.getVisibility() == VISIBLE) {
            showContent();
        }
    }

    /** The same as showEmpty. */
    public void showNoData() {
        showEmpty();
    }

    /**
     * The "no data" line (empty) or the content, with the whole component shown (visible) or gone.
     */
    public void showContent(boolean empty, boolean visible) {
        if (empty) {
            showEmpty();
        } else {
            showContent();
        }
        setVisibility(visible ? VISIBLE : GONE);
    }

    /** Shows the content again in place of the "no data" line. */
    public void showContent() {
        setContentVisible(true);
    }

    private void setContentVisible(boolean visible) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == titleBar) {
                continue;
            }
            if (child == overLimitView) {
                child.setVisibility(GONE);
            } else if (child == emptyView) {
                child.setVisibility(visible ? GONE : VISIBLE);
            } else {
                child.setVisibility(visible ? VISIBLE : GONE);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        MessageChannel.getDefault().register(this);
        onBind();
    }

    @Override
    protected void onDetachedFromWindow() {
        onUnBind();
        onExit();
        MessageChannel.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
