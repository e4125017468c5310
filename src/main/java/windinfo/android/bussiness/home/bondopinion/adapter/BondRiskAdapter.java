package windinfo.android.bussiness.home.bondopinion.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import ui.bell.ViewPagerAdapter;

/**
 * The pages of the bond risk card's pager: each entry of the list is the page's view itself.
 */
public class BondRiskAdapter extends ViewPagerAdapter {

    public BondRiskAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = (View) list.get(position);
        if (page.getParent() instanceof ViewGroup) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
