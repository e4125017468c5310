package windinfo.android.bussiness.home.myapp.View;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.base.config.myapp.model.AppItem;
import com.selmetix.init.config.CommonValue;
import com.selmetix.init.config.UIScreen;

import java.util.List;

import app.config.ResourceUtils2;
import theme.ThemeUtils;

/**
 * One page of the home page's apps: two rows of getColumnCount cells, each the app's icon (the
 * drawable its icon or iconW names, for the style in use) above its name.
 */
public class UserAppView extends LinearLayout {
    /** Suffix of the per-user key (user id + suffix) that marks the open-account guide's steps. */
    public static final String PREF_KEY_SUFFIX = "_APP_ADDED";

    public UserAppView(Context context) {
        this(context, null);
    }

    public UserAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Apps per row: 4, or 8 on a screen at least 600 dp wide. */
    public static int getColumnCount(Context context) {
        return UIScreen.of(context).getWidthDp() >= 600 ? 8 : 4;
    }

    /** Shows items, getColumnCount of them per row. */
    public void setData(List<AppItem> items) {
        removeAllViews();
        if (items == null) {
            return;
        }
        int columns = getColumnCount(getContext());
        LinearLayout row = null;
        for (int i = 0; i < items.size(); i++) {
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            row.addView(cellOf(items.get(i)), new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        // Empty cells keep the last row's apps in their columns.
        if (row != null) {
            for (int i = items.size() % columns; i > 0 && i < columns; i++) {
                row.addView(new LinearLayout(getContext()), new LayoutParams(0, 0, 1f));
            }
        }
    }

    private LinearLayout cellOf(AppItem item) {
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setPadding(0, SizeUtils.dp2px(8), 0, SizeUtils.dp2px(8));
        ImageView icon = new ImageView(getContext());
        String iconName = item == null ? null
                : CommonValue.styleType == CommonValue.StyleType.STYLE_WHITE ? item.iconW : item.icon;
        int iconRes = iconName == null ? 0 : ResourceUtils2.getIdentifier(iconName, "drawable");
        if (iconRes != 0) {
            icon.setImageResource(iconRes);
        }
        cell.addView(icon, new LayoutParams(SizeUtils.dp2px(28), SizeUtils.dp2px(28)));
        TextView name = new TextView(getContext());
        name.setText(item == null ? "" : item.name);
        name.setTextSize(12f);
        name.setTextColor(ThemeUtils.pickRes(Color.LTGRAY, Color.DKGRAY));
        name.setGravity(Gravity.CENTER);
        cell.addView(name, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return cell;
    }
}
