package windinfo.android.bussiness.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.config.ResourceUtils2;
import windinfo.android.brimelin.R;

/**
 * A one-line, horizontally scrolling row of hot-search words. Each item is a text; a non-clickable
 * item (the row's title) is shown plain, the others as tappable words that go to the listener.
 */
public class HotSearchHorizontalScrollView extends HorizontalScrollView {
    private final LinearLayout container;
    private final List<HotSearchItem> items = new ArrayList<>();
    private OnHotSearchClickListener hotSearchClickListener;

    public HotSearchHorizontalScrollView(Context context) {
        this(context, null);
    }

    public HotSearchHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotSearchHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** isHorizontalScrollBarEnabled under the getter name Kotlin callers read it by (horizontalScrollBarEnabled). */
    public boolean getHorizontalScrollBarEnabled() {
        return isHorizontalScrollBarEnabled();
    }

    public void setHotSearchClickListener(OnHotSearchClickListener listener) {
        this.hotSearchClickListener = listener;
    }

    /** The items shown, in order. */
    public List<HotSearchItem> getData() {
        return new ArrayList<>(items);
    }

    /** Shows the items in place of the ones shown before. */
    public void setData(List<HotSearchItem> data) {
        items.clear();
        container.removeAllViews();
        if (data == null) {
            return;
        }
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                getResources().getDisplayMetrics());
        for (final HotSearchItem item : data) {
            if (item == null) {
                continue;
            }
            items.add(item);
            TextView textView = new TextView(getContext());
            textView.setText(item.getName());
            textView.setSingleLine();
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setPadding(padding, padding / 2, padding, padding / 2);
            if (item.isClickable()) {
                textView.setTextColor(ResourceUtils2.getColor(R.color.hot_search_item_text));
                textView.setBackgroundResource(R.drawable.hot_search_item_bg);
                textView.setOnClickListener(v -> {
                    if (hotSearchClickListener != null) {
                        hotSearchClickListener.onItemClick(item);
                    }
                });
            } else {
                textView.setTextColor(ResourceUtils2.getColor(R.color.hot_search_title_text));
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = padding;
            container.addView(textView, params);
        }
    }

    /**
     * One word of the row: the text shown (name), an id that tells the item apart (for an EDB
     * word its indicator code) and whether a tap on it is reported.
     */
    public static class HotSearchItem {
        private String name;
        private String id;
        private boolean clickable = true;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /** Same as getName; for the callers that use this name. */
        public String getText() {
            return name;
        }

        /** Same as setName; for the callers that use this name. */
        public void setText(String text) {
            this.name = text;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /** Same as getId: the item's indicator code. */
        public String getCode() {
            return id;
        }

        /** Same as setId: the item's indicator code. */
        public void setCode(String code) {
            this.id = code;
        }

        public boolean isClickable() {
            return clickable;
        }

        public void setClickable(boolean clickable) {
            this.clickable = clickable;
        }
    }

    /**
     * Hears a tap on a clickable item. The view calls onItemClick, which by default hands the item
     * to onHotSearchClick; a listener overrides the one it uses.
     */
    public interface OnHotSearchClickListener {
        default void onItemClick(HotSearchItem item) {
            onHotSearchClick(item);
        }

        default void onHotSearchClick(HotSearchItem item) {
        }
    }
}
