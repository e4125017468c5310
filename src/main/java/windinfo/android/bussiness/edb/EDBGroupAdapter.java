package windinfo.android.bussiness.edb;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.config.ResourceUtils2;
import windinfo.android.bussiness.edb.domain.model.EDBGroupModel;
import windinfo.android.brimelin.R;

/**
 * The user's EDB collection groups as a list to pick one from; the group named as selected is
 * marked in the highlight colour.
 */
public class EDBGroupAdapter extends BaseAdapter {
    private final Context context;
    private final List<EDBGroupModel> groups = new ArrayList<>();
    private String selectedName;

    public EDBGroupAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<EDBGroupModel> groups, String selectedName) {
        this.groups.clear();
        if (groups != null) {
            this.groups.addAll(groups);
        }
        this.selectedName = selectedName;
        notifyDataSetChanged();
    }

    public EDBGroupModel getGroup(int position) {
        return groups.get(position);
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public EDBGroupModel getItem(int position) {
        return getGroup(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setTextSize(15);
        EDBGroupModel group = getGroup(position);
        text.setText(group.Name);
        boolean selected = group.Name != null && group.Name.equals(selectedName);
        text.setTextColor(ResourceUtils2.getColor(selected ? R.color.hot_search_item_text : R.color.hot_search_title_text));
        return text;
    }
}
