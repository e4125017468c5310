package windinfo.android.wfc.enterprise.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import app.webshell.plugin.ToolBarListener;

/**
 * The enterprise library's bottom tab bar: one tab (icon over title) per title, each tagged with
 * its index; a tap on a tab goes to the listener's onTabClick, a touch to onTabTouch. The selected
 * tab shows its selected icon and colour.
 */
public class TabBarView extends LinearLayout {
    private final List<LinearLayout> tabs = new ArrayList<>();
    private List<Integer> normalImages = new ArrayList<>();
    private List<Integer> selectedImages = new ArrayList<>();
    private int selectedColor = 0xff00aec7;
    private int normalColor = 0xff6f6f6f;
    private int selectedIndex = -1;

    public TabBarView(Context context) {
        this(context, null);
    }

    public TabBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Builds one tab per title, with its icon when not selected and when selected. */
    public void setTabs(List<String> titles, List<Integer> normalImages, List<Integer> selectedImages, final ToolBarListener listener) {
        removeAllViews();
        tabs.clear();
        this.normalImages = normalImages;
        this.selectedImages = selectedImages;
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        for (int i = 0; i < titles.size(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            tab.setTag(i);
            ImageView icon = new ImageView(getContext());
            if (i < normalImages.size()) {
                icon.setImageResource(normalImages.get(i));
            }
            TextView title = new TextView(getContext());
            title.setText(titles.get(i));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            title.setTextColor(normalColor);
            tab.addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tab.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (listener != null) {
                        listener.onTabTouch(v, event);
                    }
                    return false;
                }
            });
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTabClick(v, null);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            tabs.add(tab);
        }
        if (selectedIndex >= 0) {
            setSelectedIndex(selectedIndex);
        }
    }

    /**
     * The titles' colours when selected and when not; lineDp is the height, in dp, of the line
     * drawn along the bar's top in the unselected colour.
     */
    public void setColors(int selectedColor, int normalColor, int lineDp) {
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
        int line = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, lineDp, getResources().getDisplayMetrics());
        setPadding(getPaddingLeft(), line, getPaddingRight(), getPaddingBottom());
        setSelectedIndex(selectedIndex);
    }

    /** The bar's background, a colour resource; the top line shows the unselected colour. */
    public void setBG(int colorRes) {
        setBackgroundColor(normalColor);
        for (LinearLayout tab : tabs) {
            tab.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        for (int i = 0; i < tabs.size(); i++) {
            LinearLayout tab = tabs.get(i);
            boolean selected = i == index;
            ImageView icon = (ImageView) tab.getChildAt(0);
            List<Integer> images = selected ? selectedImages : normalImages;
            if (i < images.size()) {
                icon.setImageResource(images.get(i));
            }
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? selectedColor : normalColor);
            tab.setSelected(selected);
        }
    }
}
