package pager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.selmetix.log.log1.Logger;
import com.selmetix.util.AppLanguageUtils;

import java.util.List;

import wind.android.org.main.parse.model.head.OptionalModule;

/**
 * The pages of the watch-list tabs, one per module: the page class the module names, or, for a
 * module without a page of its own, a page that shows the module's name.
 */
public class SelfPagerAdapter extends FragmentStatePagerAdapter {
    private final List<OptionalModule> modules;

    public SelfPagerAdapter(@NonNull FragmentManager fm, int behavior, List<OptionalModule> modules) {
        super(fm, behavior);
        this.modules = modules;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        OptionalModule module = modules.get(position);
        if (!TextUtils.isEmpty(module.fragment)) {
            try {
                return (Fragment) Class.forName(module.fragment).getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                Logger.getInstance().saveThrowableLog(getClass().getName(), e);
            }
        }
        return ModulePage.newInstance(String.valueOf(getPageTitle(position)));
    }

    @Override
    public int getCount() {
        return modules == null ? 0 : modules.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        OptionalModule module = modules.get(position);
        return AppLanguageUtils.isChinese() ? module.getName() : module.getEnName();
    }

    /** The page of a module that has none of its own: its name. */
    public static class ModulePage extends Fragment {
        public static ModulePage newInstance(String title) {
            ModulePage page = new ModulePage();
            Bundle args = new Bundle();
            args.putString("title", title);
            page.setArguments(args);
            return page;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            TextView view = new TextView(inflater.getContext());
            view.setGravity(Gravity.CENTER);
            view.setText(getArguments() != null ? getArguments().getString("title") : null);
            return view;
        }
    }
}
