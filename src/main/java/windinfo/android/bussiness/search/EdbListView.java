package windinfo.android.bussiness.search;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import windinfo.android.bussiness.edb.EdbDetailNewActivity;
import windinfo.android.bussiness.edb.domain.model.EDBTreeItemEx;
import windinfo.android.bussiness.edb.domain.model.EdbResponse;
import windinfo.android.bussiness.edb.domain.usecase.EdbSearchUtils;

/**
 * The EDB indicators that match a search key, one row each (name, then code and frequency); a tap
 * opens the indicator's detail page. setSearchKey runs the search (EdbSearchUtils.searchEdbItems),
 * refresh runs it again, reset clears the key and the rows. Each reply also goes to the search
 * listener; a reply for a key that is no longer current is dropped.
 */
public class EdbListView extends ListView {
    public static final int PAGE_SIZE = 50;

    private final List<EDBTreeItemEx> items = new ArrayList<>();
    private final RowAdapter adapter = new RowAdapter();
    private EdbSearchUtils.EdbSearchCallback searchListener;
    private String searchKey = "";

    public EdbListView(Context context) {
        super(context);
        init();
    }

    public EdbListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setAdapter(adapter);
        setOnItemClickListener((parent, view, position, id) -> openDetail(position));
    }

    public void setEdbSearchListener(EdbSearchUtils.EdbSearchCallback listener) {
        this.searchListener = listener;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public List<EDBTreeItemEx> getItems() {
        return new ArrayList<>(items);
    }

    /** Searches for key; an empty key just clears the list. */
    public void setSearchKey(String key) {
        searchKey = key == null ? "" : key.trim();
        if (TextUtils.isEmpty(searchKey)) {
            showItems(null);
            return;
        }
        final String requested = searchKey;
        EdbSearchUtils.searchEdbItems(requested, 1, PAGE_SIZE, new EdbSearchUtils.EdbSearchCallback() {
            @Override
            public void onSuccess(EdbResponse response) {
                post(() -> {
                    if (!requested.equals(searchKey)) {
                        return;
                    }
                    showItems(response == null ? null : response.getTreeItemList());
                    if (searchListener != null) {
                        searchListener.onSuccess(response);
                    }
                });
            }

            @Override
            public void onError() {
                post(() -> {
                    if (requested.equals(searchKey) && searchListener != null) {
                        searchListener.onError();
                    }
                });
            }
        });
    }

    /** Runs the current search again (nothing when there is no key). */
    public void refresh() {
        if (!TextUtils.isEmpty(searchKey)) {
            setSearchKey(searchKey);
        }
    }

    /** Forgets the key and empties the list. */
    public void reset() {
        searchKey = "";
        showItems(null);
    }

    private void showItems(List<EDBTreeItemEx> list) {
        items.clear();
        if (list != null) {
            for (EDBTreeItemEx item : list) {
                if (item != null) {
                    items.add(item);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void openDetail(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        EDBTreeItemEx item = items.get(position);
        if (TextUtils.isEmpty(item.code)) {
            return;
        }
        Intent intent = new Intent(getContext(), EdbDetailNewActivity.class);
        intent.putExtra("item", item);
        if (!(getContext() instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        getContext().startActivity(intent);
    }

    private final class RowAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public EDBTreeItemEx getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                Context context = parent.getContext();
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                        context.getResources().getDisplayMetrics());
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.VERTICAL);
                row.setPadding(padding, padding / 2, padding, padding / 2);
                TextView name = new TextView(context);
                name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                TextView detail = new TextView(context);
                detail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                detail.setTextColor(0xff88909b);
                row.addView(name);
                row.addView(detail);
            }
            EDBTreeItemEx item = getItem(position);
            ((TextView) row.getChildAt(0)).setText(item.name == null ? "" : item.name);
            String detail = item.code == null ? "" : item.code;
            if (!TextUtils.isEmpty(item.frequency)) {
                detail = detail + "  " + item.frequency;
            }
            ((TextView) row.getChildAt(1)).setText(detail);
            return row;
        }
    }
}
