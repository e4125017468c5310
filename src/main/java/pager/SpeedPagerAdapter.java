package pager;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import sectype.FundCodeUtil;
import wind.android.f5.fragment.MessageParser;
import wind.android.f5.fragment.SpeedPageFragment;
import wind.android.f5.model.base.CBaseModel;

/**
 * The pages of the quote detail pager: one SpeedPageFragment per wind code, each with its model
 * (the code and its security type when the page was made). The pages on hand are kept by
 * position, so the screen can reach the one on show; the host (attach) is handed to each page.
 */
public class SpeedPagerAdapter extends FragmentStatePagerAdapter {
    public final Activity activity;
    public final ViewPager viewPager;
    /** Told of clicks on the pages' views; dropped when the screen goes. */
    public View.OnClickListener clickListener;

    private final List<CBaseModel> models = new ArrayList<>();
    private final SparseArray<SpeedPageFragment> pages = new SparseArray<>();
    private MessageParser host;

    public SpeedPagerAdapter(Activity activity, ViewPager viewPager, FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
        this.viewPager = viewPager;
    }

    /** The screen the pages talk to. */
    public void attach(MessageParser host) {
        this.host = host;
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).setHost(host);
        }
    }

    /** Makes one page per code, in order; the pager shows them after this. */
    public void setWindCodes(List<String> windCodes) {
        models.clear();
        List<SpeedPageFragment> shown = new ArrayList<>();
        for (int i = 0; i < pages.size(); i++) {
            shown.add(pages.valueAt(i));
        }
        pages.clear();
        if (windCodes != null) {
            for (String code : windCodes) {
                models.add(new CBaseModel(code, FundCodeUtil.getSecType(code)));
            }
        }
        notifyDataSetChanged();
        for (SpeedPageFragment page : shown) {
            int position = getItemPosition(page);
            if (position != POSITION_NONE) {
                pages.put(position, page);
            }
        }
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return SpeedPageFragment.newInstance(models.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item instanceof SpeedPageFragment) {
            SpeedPageFragment page = (SpeedPageFragment) item;
            page.setHost(host);
            pages.put(position, page);
        }
        return item;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        pages.remove(position);
        super.destroyItem(container, position, object);
    }

    /** Pages whose code is gone are dropped; the others keep their place. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        if (object instanceof SpeedPageFragment) {
            String code = ((SpeedPageFragment) object).getModel().windCode;
            for (int i = 0; i < models.size(); i++) {
                if (code != null && code.equals(models.get(i).windCode)) {
                    return i;
                }
            }
        }
        return POSITION_NONE;
    }

    /** The page at position while the pager holds it; null otherwise. */
    public SpeedPageFragment getFragment(int position) {
        return pages.get(position);
    }

    /** The model of the page at position; null outside the pages. */
    public CBaseModel getModel(int position) {
        return position < 0 || position >= models.size() ? null : models.get(position);
    }
}
