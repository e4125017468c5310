package ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.webshell.plugin.ToolBarListener;
import ui.data.ImageViewModel;
import ui.data.TextViewModel;

/**
 * The main screen's tab bar. Each tab is a TextLayout (icon over label) whose tag is its index.
 * A tap reports onItemClick to the listener, a second tap on the selected tab within
 * DOUBLE_CLICK_TIME reports onTabDoubleClick. The listener decides, through setSelectedIndex,
 * which tab shows as selected.
 */
public class UIToolBarView extends LinearLayout {
    public static final long DOUBLE_CLICK_TIME = 300;

    public enum IconAlignment {
        RIGHT_TOP, LEFT_TOP, CENTER
    }

    /**
     * One tab: an icon above a label, with a badge over the icon's top right corner.
     */
    public static class TextLayout extends LinearLayout {
        public final ImageView icon;
        public final TextView label;
        public final TextView badge;

        public TextLayout(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            FrameLayout iconFrame = new FrameLayout(context);
            icon = new ImageView(context);
            int iconSize = dp(context, 24);
            iconFrame.addView(icon, new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER));
            badge = new TextView(context);
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            badge.setGravity(Gravity.CENTER);
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.RED);
            badge.setBackground(dot);
            badge.setMinWidth(dp(context, 14));
            badge.setVisibility(GONE);
            iconFrame.addView(badge, new FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, dp(context, 14), Gravity.END | Gravity.TOP));
            addView(iconFrame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        public TextView getLabel() {
            return label;
        }
    }

    public int selectedIndex = -1;
    public final List<TextLayout> items = new ArrayList<>();
    public final List<Integer> images = new ArrayList<>();
    public final List<Integer> focusImages = new ArrayList<>();
    public int focusColor = Color.parseColor("#333333");
    public int normalColor = Color.parseColor("#666666");
    public int focusStyle;
    public ToolBarListener listener;
    public long lastClickTime;
    public int lastClickIndex = -1;

    public UIToolBarView(Context context) {
        super(context);
    }

    public UIToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Colours of the selected and the other labels; focusStyle is the selected label's Typeface
     * style.
     */
    public void setFocusColor(int focusColor, int normalColor, int focusStyle) {
        this.focusColor = focusColor;
        this.normalColor = normalColor;
        this.focusStyle = focusStyle;
        refreshItems();
    }

    /**
     * Replaces the tabs: one per title, with the image and focused image at the same index.
     */
    public void addItem(List<String> titles, List<Integer> images, List<Integer> focusImages, ToolBarListener listener) {
        removeAllViews();
        items.clear();
        this.images.clear();
        this.focusImages.clear();
        this.listener = listener;
        for (int i = 0; i < titles.size(); i++) {
            TextLayout item = new TextLayout(getContext());
            item.setTag(i);
            item.label.setText(titles.get(i));
            final int index = i;
            item.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    onItemTouched(v, event, index);
                }
                return true;
            });
            this.images.add(i < images.size() ? images.get(i) : 0);
            this.focusImages.add(i < focusImages.size() ? focusImages.get(i) : 0);
            items.add(item);
            LayoutParams params = getOrientation() == HORIZONTAL
                    ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1);
            addView(item, params);
        }
        refreshItems();
    }

    public final void onItemTouched(View v, MotionEvent event, int index) {
        if (listener == null) {
            return;
        }
        long now = System.currentTimeMillis();
        boolean isDouble = index == lastClickIndex && index == selectedIndex && now - lastClickTime <= DOUBLE_CLICK_TIME;
        lastClickTime = now;
        lastClickIndex = index;
        if (isDouble) {
            listener.onTabDoubleClick(v, event);
        } else {
            listener.onItemClick(v, event, index);
        }
    }

    @Override
    public void setOrientation(int orientation) {
        super.setOrientation(orientation);
        if (items == null) {
            // Called by LinearLayout's constructor, before the tabs exist.
            return;
        }
        for (TextLayout item : items) {
            item.setLayoutParams(orientation == HORIZONTAL
                    ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    public TextLayout getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    /**
     * Chooses a tab from code, as if it was tapped: the listener is told and selects it.
     */
    public void setIndex(int index) {
        View item = getItem(index);
        if (item == null) {
            setTag(index);
            item = this;
        }
        if (listener != null) {
            listener.onItemClick(item, null, index);
        } else {
            setSelectedIndex(index);
        }
    }

    /**
     * Shows the tab as selected, without telling the listener.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        refreshItems();
    }

    public final void refreshItems() {
        for (int i = 0; i < items.size(); i++) {
            TextLayout item = items.get(i);
            boolean selected = i == selectedIndex;
            int image = selected ? focusImages.get(i) : images.get(i);
            if (image != 0) {
                item.icon.setImageResource(image);
            }
            item.label.setTextColor(ColorStateList.valueOf(selected ? focusColor : normalColor));
            item.label.setTypeface(null, selected ? focusStyle : 0);
            item.setSelected(selected);
        }
    }

    /**
     * The bar's background colour, from a colour resource.
     */
    public void setBG(int colorRes) {
        setBackgroundColor(getResources().getColor(colorRes, getContext().getTheme()));
    }

    /**
     * Sizes the labels for the screen size class: 0 small, 1 normal, 2 and above large.
     */
    public void changeSize(int screenSize) {
        float size = screenSize <= 0 ? 10 : screenSize == 1 ? 11 : 12;
        for (TextLayout item : items) {
            item.label.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    /**
     * Shows a badge on a tab: the text's number, hidden when it is empty or 0. The alignment
     * places the badge over the icon.
     */
    public void setSmallIconNoCount(int index, ImageViewModel icon, TextViewModel text, IconAlignment alignment) {
        TextLayout item = getItem(index);
        if (item == null) {
            return;
        }
        String value = text == null || text.text == null ? "" : text.text.trim();
        boolean show = !value.isEmpty() && !"0".equals(value);
        if (icon != null && icon.imageId != 0) {
            item.badge.setBackgroundResource(icon.imageId);
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) item.badge.getLayoutParams();
        params.gravity = alignment == IconAlignment.LEFT_TOP ? Gravity.START | Gravity.TOP
                : alignment == IconAlignment.CENTER ? Gravity.CENTER : Gravity.END | Gravity.TOP;
        item.badge.setLayoutParams(params);
        item.badge.setText(value);
        item.badge.setVisibility(show ? VISIBLE : GONE);
    }
}
