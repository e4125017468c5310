package windinfo.android.bussiness.home.myapp.View;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.selmetix.base.config.myapp.model.AppItem;

import java.util.List;

import app.config.ListUtils;
import ui.bell.ViewPagerAdapter;

/**
 * The pages of the home page's apps: each entry of the data is the list of one page's apps, drawn
 * by a UserAppView.
 */
public class MyAppViewPagerAdapter extends ViewPagerAdapter {

    public MyAppViewPagerAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        UserAppView view = new UserAppView(container.getContext());
        Object page = ListUtils.get(list, position);
        view.setData(page instanceof List ? (List<AppItem>) page : null);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((UserAppView) object);
    }
}
