/*
 * Pager adapter that maps each pager position onto one of the lists in its data, wrapping
 * positions modulo the item count, and shows that list in a Hot3CGridView. Views removed by
 * destroyItem are kept in viewCache under their pager position and reused when that position is
 * instantiated again; setList empties the cache whenever new data is set.
 */
package windinfo.android.bussiness.home.hot3cmeeting.view;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.selmetix.log.log1.Logger;

import java.util.List;

import app.config.ListUtils;

import ui.bell.ViewPagerAdapter;
import ui.data.Hot3CMeetingModel;

public class Hot3CPagerAdapter extends ViewPagerAdapter {

    public SparseArray<View> viewCache = new SparseArray<>();
    public Context context;

    public Hot3CPagerAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        try {
            return count;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hot3cmeeting.view.Hot3CPagerAdapter", e);
        }
        return 0;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {
            try {
                Logger.getInstance().writeLog("Hot3C", "---------Hot3CPagerAdapter instantiateItem-------"+ count);

                // Positions wrap onto the data: with count 2, position 5 gives index 1, the
                // history list.
                int index = position;
                // With count 0 nothing is added to the container and null is returned.
                if (count > 0) {
                    index = index % count;
                    List<Hot3CMeetingModel> AssetLiabilityInfoList = (List<Hot3CMeetingModel>) ListUtils.get(list, index);
                    Hot3CGridView view;
                    // The cache is keyed by the raw position, not by index, so positions 1 and 3
                    // hold separate views for the same list; a reused view is bound again through
                    // setData.
                    if (viewCache.get(position) == null) {
                        view = new Hot3CGridView(context);
                    } else {
                        view = (Hot3CGridView) viewCache.get(position);
                    }

                    view.setData(AssetLiabilityInfoList);

                    container.addView(view);

                    return view;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(), e);
            }

            return null;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hot3cmeeting.view.Hot3CPagerAdapter", e);
            return null;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            Hot3CGridView view = (Hot3CGridView) object;
            container.removeView(view);

            // The removed view is kept under its position for instantiateItem to reuse.
            viewCache.put(position, view);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hot3cmeeting.view.Hot3CPagerAdapter", e);
        }

    }

    @Override
    public void setList(List<Object> list) {
        try {
            super.setList(list);

            // Cached views were built for positions of the old list and are dropped.
            viewCache.clear();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hot3cmeeting.view.Hot3CPagerAdapter", e);
        }
    }

}
