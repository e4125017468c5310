package windinfo.android.bussiness.setting.about;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.config.ResourceUtils2;
import theme.ThemeColors;
import windinfo.android.brimelin.R;
import windinfo.android.common.BaseActivity4WindInfo;

/**
 * The UI design page (opened by three quick taps on the about page's second copyright line): the
 * text sizes and theme colours of the app's UI kit, one sample line each.
 */
public class WUiDesignActivity extends BaseActivity4WindInfo {
    private static final int[] TEXT_SIZES = {20, 17, 15, 13, 11};
    private static final String[] COLOR_NAMES = {"view_bg", "corner_stroke", ThemeColors.WARNING};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigationBar.setTitle(ResourceUtils2.getString(R.string.ui_design_title));
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        list.setPadding(pad, pad, pad, pad);
        for (int size : TEXT_SIZES) {
            TextView text = new TextView(this);
            text.setTextSize(size);
            text.setText(size + "sp");
            list.addView(text);
        }
        for (String name : COLOR_NAMES) {
            TextView text = new TextView(this);
            text.setText(name);
            text.setPadding(pad, pad, pad, pad);
            Integer id = ThemeColors.getColorId(name);
            if (id != null) {
                text.setBackgroundColor(ThemeColors.getColor(name));
            }
            list.addView(text);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }
}
