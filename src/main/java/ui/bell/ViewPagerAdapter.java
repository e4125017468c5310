package ui.bell;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter of a LoopViewPager: holds the pages' data (list, one entry per page, count of
 * them). A subclass makes the view of each page in instantiateItem.
 */
public abstract class ViewPagerAdapter extends PagerAdapter {
    public Context mContext;
    public List<Object> list = new ArrayList<>();
    public int count;

    public ViewPagerAdapter(Context context) {
        mContext = context;
    }

    /** Replaces the pages' data and redraws the pages. */
    public void setList(List<Object> list) {
        this.list = list == null ? new ArrayList<>() : list;
        count = this.list.size();
        notifyDataSetChanged();
    }

    public List<Object> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
