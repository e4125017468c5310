package ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmetix.init.config.CommonValue;

import app.ids.DrawableRes2;
import ui.data.ImageViewModel;
import ui.data.TextViewModel;
import ui.listener.TouchEventListener;

/**
 * Title bar of a page: a centred title view, on the left a left item (tag 100) with an optional
 * second item (tag 700) beside it, and on the right a right item (tag 300) with an optional second
 * item (tag 600) beside it. Each touch on an item is handed to the listener with the item as
 * sender, so the listener can tell the items apart by their Integer tags and act on ACTION_UP.
 */
public class UINavigationBar extends RelativeLayout {
    /** Default bar height in px: 44 dp. */
    public static int DEF_BAR_HEIGHT = (int) (44 * Resources.getSystem().getDisplayMetrics().density + 0.5f);

    public static final int TAG_LEFT = 100;
    public static final int TAG_TITLE = 200;
    public static final int TAG_RIGHT = 300;
    public static final int TAG_RIGHT_SECOND = 600;
    public static final int TAG_LEFT_SECOND = 700;

    public int barHeight = DEF_BAR_HEIGHT;
    /** Height of the items' content (icons), the bar's height. */
    public int contentHeight = DEF_BAR_HEIGHT;
    public LinearLayout titleContainer;
    public LinearLayout rightContainer;
    public LinearLayout leftContainer;
    public View leftView;
    public View leftSecondView;
    public View titleView;
    public View rightView;
    public View rightSecondView;
    private TouchEventListener listener;
    private ImageView middleLogo;

    private final OnTouchListener itemTouch = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, android.view.MotionEvent event) {
            if (listener != null) {
                listener.touchEvent(v, event);
            }
            return false;
        }
    };

    public UINavigationBar(Context context) {
        this(context, null);
    }

    public UINavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleContainer = new LinearLayout(context);
        titleContainer.setGravity(android.view.Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleContainer, titleParams);

        rightContainer = new LinearLayout(context);
        rightContainer.setGravity(android.view.Gravity.CENTER_VERTICAL);
        LayoutParams rightParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightContainer, rightParams);

        leftContainer = new LinearLayout(context);
        leftContainer.setGravity(android.view.Gravity.CENTER_VERTICAL);
        LayoutParams leftParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftContainer, leftParams);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY));
    }

    public void setListener(TouchEventListener listener) {
        this.listener = listener;
    }

    /**
     * Puts view in the middle, as wide as it wraps and as high as the bar, tagged 200.
     */
    public void setTitleView(View view) {
        setTitleView(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * Puts view in the middle, width by height px, tagged 200.
     */
    public void setTitleView(View view, int width, int height) {
        titleContainer.removeAllViews();
        titleView = view;
        if (view == null) {
            return;
        }
        view.setTag(TAG_TITLE);
        titleContainer.addView(view, new LinearLayout.LayoutParams(width, height));
    }

    /**
     * Shows the text, on one line, as the bar's title in place of any title view.
     */
    public void setTitle(CharSequence text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(17);
        view.setSingleLine(true);
        view.setGravity(android.view.Gravity.CENTER);
        setTitleView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** The title when it is text (set with setTitle); null for another title view. */
    public TextView getTitleView() {
        return titleView instanceof TextView ? (TextView) titleView : null;
    }

    /** Shows the app's logo in the middle in place of the title, or takes it away again. */
    public void showMiddleLogo(boolean show) {
        if (show) {
            if (middleLogo == null) {
                middleLogo = new ImageView(getContext());
                middleLogo.setImageResource(DrawableRes2.nav_middle_logo);
            }
            titleContainer.removeAllViews();
            titleView = null;
            titleContainer.addView(middleLogo, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight / 2));
        } else if (middleLogo != null) {
            titleContainer.removeView(middleLogo);
        }
    }

    /** Shows the default title (hidden when show is false), its text coloured for the skin. */
    public void showDefaultLogo(boolean show, CommonValue.StyleType style) {
        titleContainer.setVisibility(show ? VISIBLE : GONE);
        TextView title = getTitleView();
        if (title != null) {
            title.setTextColor(style == CommonValue.StyleType.STYLE_WHITE ? Color.BLACK : Color.WHITE);
        }
    }

    /** Puts the back arrow of the app's skin as the left item. */
    public void resetBackView() {
        resetBackView(CommonValue.styleType);
    }

    /** Puts the back arrow of the skin as the left item. */
    public void resetBackView(CommonValue.StyleType style) {
        ImageView back = new ImageView(getContext());
        back.setImageResource(style == CommonValue.StyleType.STYLE_WHITE ? DrawableRes2.back_btn_white : DrawableRes2.back_btn);
        setLeftView(back, barHeight);
    }

    /**
     * Puts the home button (ToolBarCache.homeButton's icon, else the skin's) as the right item: a
     * tap closes the pages above the first one (the main screen).
     */
    public void resetHomeButton(CommonValue.StyleType style) {
        ImageView home = new ImageView(getContext());
        int icon = com.selmetix.base.cache.ToolBarCache.homeButton.iconNormal;
        home.setImageResource(icon != 0 ? icon : style == CommonValue.StyleType.STYLE_WHITE ? DrawableRes2.common_home_white : DrawableRes2.common_home);
        home.setOnClickListener(v -> {
            java.util.List<android.app.Activity> open = com.selmetix.init.component.ActivityStack.getInstance().getActivities();
            if (open.size() > 1) {
                com.selmetix.init.component.ActivityTracker.getInstance().finishAll(open.get(1));
            }
        });
        setRightView(home, barHeight);
    }

    /** Puts the skin's back arrow as the left item; a tap on it goes back as the system back does. */
    public void setDefaultBack() {
        resetBackView();
        if (leftView != null && getContext() instanceof android.app.Activity) {
            leftView.setOnClickListener(v -> ((android.app.Activity) getContext()).onBackPressed());
        }
    }

    public void setLeftViewHidden(boolean hidden) {
        leftContainer.setVisibility(hidden ? GONE : VISIBLE);
    }

    /** Shows the left side (the back item) again: setLeftViewHidden(false). */
    public void setBackVisiable() {
        setLeftViewHidden(false);
    }

    /** Hides the left side (the back item): setLeftViewHidden(true). */
    public void setBackHidden() {
        setLeftViewHidden(true);
    }

    /** The container of the left items. */
    public LinearLayout getLeftView() {
        return leftContainer;
    }

    /** Puts view, width by height px, at the left end as the left item (tag 100). */
    public void setLeftView(View view, int width, int height) {
        setLeftView(view, width, height, true);
    }

    /**
     * Puts view, width by height px, at the left end; when clickable it is the left item (tag 100)
     * whose touches go to the listener.
     */
    public void setLeftView(View view, int width, int height, boolean clickable) {
        if (leftView != null) {
            leftContainer.removeView(leftView);
            leftView = null;
        }
        if (view == null) {
            return;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.leftMargin = barHeight / 4;
        leftView = clickable ? itemOf(view, TAG_LEFT) : view;
        leftContainer.addView(leftView, 0, params);
    }

    public void setBackGroundColor(int color) {
        setBackgroundColor(color);
    }

    /**
     * Shows the model's image as the left item, tagged 100. A size of 0 falls back to the bar
     * height.
     */
    public void setLeftViewNew(ImageViewModel model) {
        if (model == null) {
            setLeftView(null, 0, 0);
            return;
        }
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageResource(model.imageId);
        setLeftView(image, model.width > 0 ? model.width : barHeight, model.height > 0 ? model.height : barHeight);
    }

    /**
     * Shows the model's image as the right item, tagged 300. A size of 0 falls back to the bar
     * height.
     */
    public void setRightViewNew(ImageViewModel model) {
        if (rightView != null) {
            rightContainer.removeView(rightView);
            rightView = null;
        }
        if (model == null) {
            return;
        }
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageResource(model.imageId);
        int width = model.width > 0 ? model.width : barHeight;
        int height = model.height > 0 ? model.height : barHeight;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.rightMargin = barHeight / 4;
        rightView = itemOf(image, TAG_RIGHT);
        rightContainer.addView(rightView, params);
    }

    /**
     * Shows view as the right item, tagged 300, in its own size (the bar height when it has none).
     */
    public void setRightView(View view) {
        ViewGroup.LayoutParams own = view != null ? view.getLayoutParams() : null;
        setRightView(view, own != null && own.width > 0 ? own.width : barHeight,
                own != null && own.height > 0 ? own.height : barHeight);
    }

    /** Shows the text as the right item, tagged 300, as wide as it wraps and as high as the bar. */
    public void setRightView(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(android.view.Gravity.CENTER);
        setRightView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Shows view as the right item, tagged 300, width by height px (or a LayoutParams constant).
     */
    public void setRightView(View view, int width, int height) {
        if (rightView != null) {
            rightContainer.removeView(rightView);
            rightView = null;
        }
        if (view == null) {
            return;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.rightMargin = barHeight / 4;
        rightView = itemOf(view, TAG_RIGHT);
        rightContainer.addView(rightView, params);
    }

    /**
     * Shows view as the right item, tagged 300, size by size px.
     */
    public void setRightView(View view, int size) {
        if (view != null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        }
        setRightView(view);
    }

    /**
     * Puts an icon as the right item: blackRes in the black theme, whiteRes in the white one, with
     * padding px around it inside the bar-high square.
     */
    public void setRightView(int blackRes, int whiteRes, int padding) {
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageResource(theme.ThemeUtils.getThemeResource(blackRes, whiteRes));
        image.setPadding(padding, padding, padding, padding);
        image.setLayoutParams(new ViewGroup.LayoutParams(barHeight, barHeight));
        setRightView(image);
    }

    /**
     * Puts view, size by size px and tagged 600, to the left of the right item.
     */
    public void setRightSecondView(View view, int size) {
        if (rightSecondView != null) {
            rightContainer.removeView(rightSecondView);
            rightSecondView = null;
        }
        if (view == null) {
            return;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.rightMargin = barHeight / 4;
        rightSecondView = itemOf(view, TAG_RIGHT_SECOND);
        rightContainer.addView(rightSecondView, 0, params);
    }

    /**
     * Puts view, size by size px and tagged 100, at the left end.
     */
    public void setLeftView(View view, int size) {
        if (leftView != null) {
            leftContainer.removeView(leftView);
            leftView = null;
        }
        if (view == null) {
            return;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.leftMargin = barHeight / 4;
        leftView = itemOf(view, TAG_LEFT);
        leftContainer.addView(leftView, 0, params);
    }

    /**
     * Puts view, size by size px and tagged 700, to the right of the left item.
     */
    public void setLeftSecondView(View view, int size) {
        removeLeftSecondView();
        if (view == null) {
            return;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.leftMargin = barHeight / 4;
        leftSecondView = itemOf(view, TAG_LEFT_SECOND);
        leftContainer.addView(leftSecondView, params);
    }

    public void removeLeftSecondView() {
        if (leftSecondView != null) {
            leftContainer.removeView(leftSecondView);
            leftSecondView = null;
        }
    }

    /** The right side of the bar: the right item and the right second item. */
    public LinearLayout getRightView() {
        return rightContainer;
    }

    private android.widget.FrameLayout rightSecondContainer;

    /** The holder of the right second item (tag 600) that addRightIcon fills. */
    public ViewGroup getRightSecondView() {
        if (rightSecondContainer == null) {
            rightSecondContainer = new android.widget.FrameLayout(getContext());
            rightContainer.addView(rightSecondContainer, 0, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return rightSecondContainer;
    }

    /** Shows icon, size by size px and tagged 600, left of the right item, in place of the last one. */
    public void addRightIcon(ImageView icon, int size) {
        ViewGroup holder = getRightSecondView();
        holder.removeAllViews();
        android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(size, size,
                android.view.Gravity.CENTER_VERTICAL);
        params.rightMargin = barHeight / 4;
        holder.addView(itemOf(icon, TAG_RIGHT_SECOND), params);
    }

    /** Shows icon, size by size px and tagged 300, as the right item. */
    public void setRightIcon(ImageView icon, int size) {
        icon.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        setRightView(icon);
    }

    /** Puts view, tagged 200, in container (the title's), in place of what was there. */
    public void addTitleView(View view, LinearLayout container) {
        container.removeAllViews();
        if (view == null) {
            return;
        }
        if (container == titleContainer) {
            titleView = view;
        }
        container.addView(itemOf(view, TAG_TITLE), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Shows the model's image as the left item (tag 100), and second's, if any, beside it (tag 700). */
    public void setLeftImage(ImageViewModel model, ImageViewModel second) {
        if (model != null) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setImageResource(model.imageId);
            setLeftView(image, model.width > 0 ? model.width : barHeight);
        }
        if (second != null) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setImageResource(second.imageId);
            setLeftSecondView(image, second.width > 0 ? second.width : barHeight);
        } else {
            removeLeftSecondView();
        }
    }

    private View itemOf(View view, int tag) {
        view.setTag(tag);
        view.setClickable(true);
        view.setOnTouchListener(itemTouch);
        return view;
    }

    /** Shows or hides the right-hand item. */
    public void setRightViewVisible(boolean visible) {
        if (rightContainer != null) {
            rightContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows the image and the text together as the right item, tagged 300: the text after the
     * image, or under it when the text's alignment is not 0, in its normal colour and in its focus
     * colour while pressed. Without text it is setRightViewNew(model), and the right second item
     * is removed.
     */
    public void setRightView(ImageViewModel model, TextViewModel text) {
        if (text == null) {
            setRightViewNew(model);
            if (rightSecondView != null) {
                rightContainer.removeView(rightSecondView);
                rightSecondView = null;
            }
            return;
        }
        LinearLayout item = new LinearLayout(getContext());
        item.setGravity(android.view.Gravity.CENTER);
        item.setOrientation(text.alignment != 0 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        if (model != null) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setImageResource(model.imageId);
            item.addView(image, new LinearLayout.LayoutParams(model.width > 0 ? model.width : contentHeight,
                    model.height > 0 ? model.height : contentHeight));
        }
        TextView label = new TextView(getContext());
        label.setText(text.text);
        label.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, text.size);
        int normal = text.normalColor != -1 ? text.normalColor : text.color;
        label.setTextColor(new android.content.res.ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {}}, new int[]{text.focusColor, normal}));
        label.setDuplicateParentStateEnabled(true);
        item.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setRightView(item);
        // As wide as image and text need, rather than setRightView's bar-high square.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight);
        params.rightMargin = barHeight / 4;
        item.setLayoutParams(params);
    }
}
