package wind.android.org.org.plate.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.selmetix.selfstockapi.model.SelfGroup;

import java.util.ArrayList;
import java.util.List;

import action.RecentGroupProvider;
import app.config.ResourceUtils2;
import ralrator.RalraTorApi;
import ralrator.ServiceLocator;
import windinfo.android.brimelin.R;
import wind.android.org.org.view.AllPlateView;
import wind.android.org.org.view.OptionalPlateSelectView;

/**
 * The three pages of the group picker, in the order of its tabs: recently used (the recent-browse
 * group and the current group), all groups (AllPlateView, with the new-group button), and the
 * groups by market category (those filed under a parent group). A tap on a group goes to the
 * listener.
 */
public class OptionalPlateAdapter extends PagerAdapter {
    private final Context context;
    private List<SelfGroup> groups;
    private OptionalPlateSelectView.ItemListener itemListener;
    private final View[] pages = new View[3];

    public OptionalPlateAdapter(Context context, List<SelfGroup> groups) {
        this.context = context;
        this.groups = groups;
    }

    public void setItemListener(OptionalPlateSelectView.ItemListener listener) {
        this.itemListener = listener;
        if (pages[1] != null) {
            bind(1, pages[1]);
        }
    }

    /** Shows groups on every page; selectedIndex is the page in view. */
    public void refresh(List<SelfGroup> groups, int selectedIndex) {
        this.groups = groups;
        for (int i = 0; i < pages.length; i++) {
            if (pages[i] != null) {
                bind(i, pages[i]);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = position == 1 ? new AllPlateView(context, groups) : new ListView(context);
        pages[position] = page;
        bind(position, page);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        pages[position] = null;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    private void bind(int position, View page) {
        if (page instanceof AllPlateView) {
            AllPlateView allPlateView = (AllPlateView) page;
            allPlateView.setItemListener(itemListener);
            allPlateView.refreshGroups(groups);
            if (allPlateView.getmAdapter() != null) {
                allPlateView.getmAdapter().setOnTreeNodeClickListener((node, index) -> {
                    if (itemListener != null && node.getData() instanceof SelfGroup) {
                        itemListener.onItemClick((SelfGroup) node.getData());
                    }
                });
            }
            return;
        }
        List<SelfGroup> shown = position == 0 ? recentGroups() : categoryGroups();
        List<String> names = new ArrayList<>();
        for (SelfGroup group : shown) {
            names.add(group.sectorName);
        }
        ListView listView = (ListView) page;
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, index, id) -> {
            if (itemListener != null) {
                itemListener.onItemClick(shown.get(index));
            }
        });
    }

    private List<SelfGroup> recentGroups() {
        List<SelfGroup> list = new ArrayList<>();
        SelfGroup recent = new SelfGroup();
        recent.sectorId = RecentGroupProvider.RECENT_GROUP_ID;
        recent.sectorName = ResourceUtils2.getString(R.string.recent_browse);
        list.add(recent);
        RalraTorApi api = ServiceLocator.get(RalraTorApi.class);
        SelfGroup current = api != null ? api.getCurrentGroup() : null;
        if (current != null) {
            list.add(current);
        }
        return list;
    }

    private List<SelfGroup> categoryGroups() {
        List<SelfGroup> list = new ArrayList<>();
        if (groups != null) {
            for (SelfGroup group : groups) {
                if (!TextUtils.isEmpty(group.parentId)) {
                    list.add(group);
                }
            }
        }
        return list;
    }
}
