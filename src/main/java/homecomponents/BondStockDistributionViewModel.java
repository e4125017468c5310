package homecomponents;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.selmetix.base.config.myapp.model.AppItem;
import com.selmetix.selfstockapi.liveData.StateData;
import com.selmetix.selfstockapi.model.SelfChild;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.selmetix.messagechannel.processor.MessageChannel;

import windinfo.android.bussiness.home.base.HomeComponentView;
import windinfo.android.bussiness.home.base.RemoteComponentUtils;
import windinfo.android.bussiness.home.optional.model.SelfStockRefresh;

/**
 * The home page's component views: one per component id, made by RemoteComponentUtils and kept
 * for reuse. buildViews hands out the views of the components not laid out yet; reset forgets
 * what is laid out, so the next build lays every component out again, reusing its view, in the
 * list's order. The state of the user's watch list is passed on to every view.
 */
public class BondStockDistributionViewModel {
    private static final BondStockDistributionViewModel INSTANCE = new BondStockDistributionViewModel();

    private final Map<String, HomeComponentView> views = new HashMap<>();
    /** The ids of the components laid out on the page, in order. */
    private final Set<String> shown = new LinkedHashSet<>();
    private List<AppItem> list = new ArrayList<>();
    private StateData<SelfChild> selfChildState;

    public static BondStockDistributionViewModel getInstance() {
        return INSTANCE;
    }

    /**
     * Makes the view of the recommended component item. Returns item, or null when its id makes
     * no view or the component is already on the page.
     */
    public synchronized AppItem addRecommend(AppItem item, Context context, LifecycleOwner owner) {
        if (item == null || item.id == null || shown.contains(item.id)) {
            return null;
        }
        HomeComponentView view = viewOf(item.id, context, owner);
        return view == null ? null : item;
    }

    /** Whether list holds no component that is not laid out yet. */
    public synchronized boolean isEmpty(List<AppItem> list) {
        if (list != null) {
            for (AppItem item : list) {
                if (item != null && item.id != null && !shown.contains(item.id)) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Adds to out the views of list's components that are not laid out yet, in list's order. */
    public synchronized void buildViews(Context context, ArrayList<View> out, List<AppItem> list, LifecycleOwner owner) {
        updateList(list);
        for (AppItem item : this.list) {
            if (item == null || item.id == null || shown.contains(item.id)) {
                continue;
            }
            HomeComponentView view = viewOf(item.id, context, owner);
            if (view == null) {
                continue;
            }
            shown.add(item.id);
            out.add(view);
            if (selfChildState != null) {
                view.onRalraTorChanged(selfChildState);
            }
        }
    }

    /** Keeps list as the components the page shows. */
    public synchronized void updateList(List<AppItem> list) {
        this.list = list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** Passes the watch list's state to the components on the page; their stock lists redraw. */
    public synchronized void handleState(StateData<SelfChild> state) {
        selfChildState = state;
        for (String id : shown) {
            views.get(id).onRalraTorChanged(state);
        }
        MessageChannel.getDefault().post(new SelfStockRefresh());
    }

    /** Loads the data of every component on the page again. */
    public synchronized void reload() {
        for (String id : shown) {
            views.get(id).refreshData();
        }
    }

    /** The market connection is back: components that had loaded load again. */
    public synchronized void onSpeedRecovered() {
        for (String id : shown) {
            HomeComponentView view = views.get(id);
            if (view.isLoaded()) {
                view.refreshData();
            }
        }
    }

    /** Forgets which components are laid out; their views are kept for the next build. */
    public synchronized void reset() {
        shown.clear();
    }

    /** Drops every view (each is told onDestroy), when the home page is destroyed. */
    public synchronized void release() {
        for (HomeComponentView view : views.values()) {
            view.onDestroy();
        }
        shown.clear();
        views.clear();
        list = new ArrayList<>();
        selfChildState = null;
    }

    private HomeComponentView viewOf(String id, Context context, LifecycleOwner owner) {
        HomeComponentView view = views.get(id);
        if (view == null) {
            view = RemoteComponentUtils.createView(id, context, owner);
            if (view != null) {
                views.put(id, view);
            }
        }
        return view;
    }
}
