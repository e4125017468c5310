package ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import app.config.NumberUtils2;
import app.ids.LayoutRes2;
import app.ids.ViewIds;
import ui.view.settingitem.SettingItemView;

/**
 * A settings row with rounded corners: a label on the left (roundRectItemLeftLabel) in a rounded
 * frame (roundRectItem), coloured for the black or white style.
 */
public class RoundrectItemView extends RelativeLayout {

    public RoundrectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(LayoutRes2.roundrect_item_view, this);
        resetColor();
    }

    /** Colours the row for the style in use: label text, and the frame's fill and outline. */
    public void resetColor() {
        UITextView label = findViewById(ViewIds.roundRectItemLeftLabel);
        RelativeLayout item = findViewById(ViewIds.roundRectItem);
        if (label != null) {
            label.setTextColor(v7.ThemeUtils.getThemeColor(0xFFFFFFFF, 0xFF333333));
        }
        if (item != null) {
            item.setBackground(SettingItemView.getShape("corner_solid", v7.ThemeUtils.getThemeColor(0xFF1B1B1B, 0xFFFFFFFF),
                    "corner_stroke", v7.ThemeUtils.getThemeColor(0xFF434343, 0xFFE0E0E0), NumberUtils2.dp2px(10.0F)));
        }
    }
}
