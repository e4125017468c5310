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
    private final LinearLayout titleBar;
    private final TextView titleView;
    private final TextView moreView;
    private TextView emptyView;

    public HomeComponentView(Context context) {
        this(context, null);
    }

    public HomeComponentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeComponentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        titleBar = new LinearLayout(context);
        titleBar.setOrientation(HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(12);
        titleBar.setPadding(padding, dp(10), padding, dp(10));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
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
        loaded = true;
        onRefresh();
    }

    /** Loads the component's data; a component does its loading here. */
    public void onRefresh() {
    }

    /** Told by a component that its data has arrived. */
    public void onLoadFinished() {
        loaded = true;
    }

    /** Told of the state of the user's watch list; components that show it override this. */
    public void onRalraTorChanged(StateData<SelfChild> data) {
    }

    /** Told when the home page shows again; the component is shown. */
    public void onResume() {
        onShow();
    }

    /** Told when the home page is hidden or paused; the component is hidden. */
    public void onPause() {
        onHide();
    }

    /** The component is on screen again; a component starts its updates here. */
    public void onShow() {
    }

    /** The component left the screen; a component stops its updates here. */
    public void onHide() {
    }

    /** The component was attached to the page. */
    public void onBind() {
    }

    /** The component was taken off the page. */
    public void onUnBind() {
    }

    /** The title row's "more" button was clicked; a component opens its full page here. */
    public void onMoreClick() {
    }

    /** Colours the component for the style in use (black or white); the title row is coloured here. */
    public void applyTheme() {
        titleView.setTextColor(ResourceUtils2.getThemeColor(app.ids.ColorIds.wind_neutral_normal_text_color_black,
                app.ids.ColorIds.wind_neutral_normal_text_color_white));
    }

    /** Gives the text view viewId blackRes's colour in the black style and whiteRes's in the white. */
    public void setThemeTextColor(int viewId, int blackRes, int whiteRes) {
        View view = findViewById(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(ResourceUtils2.getThemeColor(blackRes, whiteRes));
        }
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
            emptyView = new TextView(getContext());
            emptyView.setGravity(Gravity.CENTER);
            emptyView.setPadding(0, dp(24), 0, dp(24));
            emptyView.setText(getContext().getString(R.string.no_data));
            addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        setContentVisible(false);
    }

    /** The same as showEmpty. */
    public void showNoData() {
        showEmpty();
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
            if (child == emptyView) {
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
        MessageChannel.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
