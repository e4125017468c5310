package windinfo.android.bussiness.home.myapp.View;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.base.config.myapp.model.AppItem;
import com.selmetix.init.config.CommonValue;

import java.util.ArrayList;
import java.util.List;

import app.config.ResourceUtils2;
import theme.ThemeUtils;

/**
 * Grid cells of apps, as on the home page (UserAppView): the app's icon (the drawable its icon or
 * iconW names, for the style in use) above its name.
 */
public class UserAppAdapter extends BaseAdapter {
    private final Context context;
    private final List<AppItem> items = new ArrayList<>();

    public UserAppAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<AppItem> apps) {
        items.clear();
        if (apps != null) {
            items.addAll(apps);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AppItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout cell;
        ImageView icon;
        TextView name;
        if (convertView instanceof LinearLayout) {
            cell = (LinearLayout) convertView;
            icon = (ImageView) cell.getChildAt(0);
            name = (TextView) cell.getChildAt(1);
        } else {
            cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(0, SizeUtils.dp2px(8), 0, SizeUtils.dp2px(8));
            icon = new ImageView(context);
            cell.addView(icon, new LinearLayout.LayoutParams(SizeUtils.dp2px(28), SizeUtils.dp2px(28)));
            name = new TextView(context);
            name.setTextSize(12f);
            name.setGravity(Gravity.CENTER);
            name.setTextColor(ThemeUtils.pickRes(Color.LTGRAY, Color.DKGRAY));
            cell.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        AppItem item = getItem(position);
        String iconName = item == null ? null
                : CommonValue.styleType == CommonValue.StyleType.STYLE_WHITE ? item.iconW : item.icon;
        int iconRes = iconName == null ? 0 : ResourceUtils2.getIdentifier(iconName, "drawable");
        icon.setImageDrawable(iconRes != 0 ? context.getResources().getDrawable(iconRes, null) : null);
        name.setText(item == null ? "" : item.name);
        return cell;
    }
}
