/*
 * Hosts two tabs, a star (collection) tab and a history tab, and swaps an EDBCollectionFragment
 * and an EDBHistoryFragmentV2 in one content container. onCreate applies the theme, sets the
 * content, binds the tab views and then picks the start tab from the "selectIndex" extra. Every
 * tab change goes through selectTab, which repaints both tab headers and calls showFragment.
 * showFragment hides the current fragment and adds or shows the target, so each fragment is
 * created once and keeps its state across switches. The collection fragment's add action and
 * showHistoryTab both move to the history tab.
 */
package windinfo.android.bussiness.edb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.selmetix.base.BaseFragment;
import com.selmetix.base.config.appelt.AppeltActivity;
import com.selmetix.log.log1.Logger;

import bus.LocalEventBus;

import app.event.EventNames;
import app.ids.ColorIds;
import app.ids.DrawableRes2;
import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.StyleIds;
import app.ids.ViewIds;

import app.config.ClickFilterUtil;
import app.config.ResourceUtils2;

import command.CastCommand;

import theme.ThemeHelper;
import theme.ThemeUtils;

/**
 * @desc 我的经济数据
 */
public class MyEDBActivity extends AppeltActivity implements View.OnClickListener, EDBCollectionFragment.AddListener {

    public LinearLayout starLayout;
    public ImageView starIcon;
    public TextView starText;

    public LinearLayout historyLayout;
    public ImageView historyIcon;
    public TextView historyText;

    /**
     * Created lazily on first selection and then reused, which keeps each tab's state.
     */
    public EDBCollectionFragment collectionFragment;
    public EDBHistoryFragmentV2 historyFragment;

    @Override
    public boolean isSupportThreeFingerSliding() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The function id is written into the launching intent before super.onCreate runs, and
            // is also set again through setFunctionId below.
            getIntent().putExtra("adfAppeltFuncitonId", "922602450001");

            // The theme is applied before super.onCreate and setContentView so the inflated views
            // pick up the chosen style.
            ThemeHelper.applyTheme(this, StyleIds.AppTheme_black, StyleIds.AppTheme_white);
            super.onCreate(savedInstanceState);
            setNavigationTitle(ResourceUtils2.getString(StringRes2.economicdatabase));
            setFunctionId("922602450001");
            setContentView(LayoutRes2.activity_myedb);
            // initView must run before initData, because selectTab compares against and repaints
            // the views found here.
            initView();
            initData();

            // Posted after the views and the first tab are set up.
            LocalEventBus.getInstance().post(EventNames.findMyEdb);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.MyEDBActivity", e);
        }
    }

    @Override
    public void onThreeFingerSliding() {
        try {
            super.onThreeFingerSliding();
            CastCommand.execute("cmdid=165,path='ExecuteCmd(CMDID=20005)'");
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.MyEDBActivity", e);
        }
    }

    @Override
    public void onBack() {
        try {
            // The base back handling runs first, then the collection fragment is told; the history
            // fragment is not notified.
            super.onBack();
            if (collectionFragment != null) {
                collectionFragment.onBack();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.MyEDBActivity", e);
        }
    }

    private void initData() {
        try {
            Intent intent = getIntent();
            if (intent != null) {
                // A missing extra or any value other than 1 falls through to the star tab.
                int i = intent.getIntExtra("selectIndex", 0);
                // 1 selects the history tab
                if (i == 1) {
                    selectTab(historyLayout);
                    return;
                }
            }

            selectTab(starLayout);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.MyEDBActivity", e);
        }
    }

    private void initView() {
        try {
            starLayout = findViewById(ViewIds.layout_mystar);
            starIcon = findViewById(ViewIds.iv_mystar);
            starText = findViewById(ViewIds.tv_mystar);

            historyLayout = findViewById(ViewIds.layout_history);
            historyIcon = findViewById(ViewIds.iv_history);
            historyText = findViewById(ViewIds.tv_history);

            starLayout.setOnClickListener(this);
            historyLayout.setOnClickListener(this);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.MyEDBActivity", e);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            selectTab(v);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.MyEDBActivity", e);
        }
    }

    /**
     * 选中Tab
     *
     * @param target
     */
    public final void selectTab(View target) {
        try {
            // This filter also applies to programmatic calls from initData, onAddClick and
            // showHistoryTab, so a switch asked for too soon after another is ignored.
            if (ClickFilterUtil.isFastClick()) {
                return;
            }

            // Targets are matched by identity, so any view other than the two tab layouts does
            // nothing.
            if (target == starLayout) {
                starIcon.setImageResource(ThemeUtils.getThemeRes(DrawableRes2.icon_report_shoucang_select_black, DrawableRes2.icon_report_shoucang_select_white));
                starText.setTextColor(getResources().getColor(ColorIds.color_blue_style));
                historyIcon.setImageResource(ThemeUtils.getThemeRes(DrawableRes2.icon_history_default_black, DrawableRes2.icon_history_default));
                // The star branch null-checks only the history text, while the history branch
                // null-checks the star icon and text. Each branch calls its own tab's views
                // without a check.
                if (historyText != null) {
                    ThemeUtils.setTextColor(historyText, getResources(), ColorIds.wind_neutral_second_text_color_black, ColorIds.wind_neutral_second_text_color_white);
                }
                showCollectionFragment();
            } else if (target == historyLayout) {
                historyIcon.setImageResource(ThemeUtils.getThemeRes(DrawableRes2.icon_history_selected_black, DrawableRes2.icon_history_selected_black));
                historyText.setTextColor(getResources().getColor(ColorIds.color_blue_style));
                if (starIcon != null) {
                    starIcon.setImageResource(ThemeUtils.getThemeRes(DrawableRes2.icon_report_shoucang_default_black, DrawableRes2.icon_report_shoucang_default_white));
                }
                if (starText != null) {
                    ThemeUtils.setTextColor(starText, getResources(), ColorIds.wind_neutral_second_text_color_black, ColorIds.wind_neutral_second_text_color_white);
                }
                showHistoryFragment();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.MyEDBActivity", e);
        }
    }

    public void showCollectionFragment() {
        try {
            // The add listener is set only once, when the fragment is first created.
            if (collectionFragment == null) {
                collectionFragment = new EDBCollectionFragment();
                collectionFragment.setAddListener(this);
            }
            showFragment(collectionFragment);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.MyEDBActivity", e);
        }
    }

    public void showHistoryFragment() {
        try {
            if (historyFragment == null) {
                historyFragment = new EDBHistoryFragmentV2();
            }
            showFragment(historyFragment);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.MyEDBActivity", e);
        }
    }

    /**
     * fragment进行切换
     *
     * @param fragment
     */
    @Override
    public void showFragment(BaseFragment fragment) {
        try {
            // Selecting the tab that is already showing makes no transaction.
            if (fragment == getFragment()) {
                return;
            }
            FragmentTransaction transaction = mFragMgr.beginTransaction();
            if (getFragment() != null) {
                transaction.hide(getFragment());
            }
            // The first time a fragment is shown it is added to the content container; after that
            // it is only un-hidden, so its view and state are kept rather than recreated.
            if (!fragment.isAdded()) {
                transaction.add(ViewIds.layout_content, fragment);
            } else {
                transaction.show(fragment);
            }
            // Allowing state loss lets the switch commit even after the activity state has been
            // saved; such a commit may not survive a state restore.
            transaction.commitAllowingStateLoss();
            // The current fragment is recorded only after commit, so the next call hides this one.
            setFragment(fragment);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.MyEDBActivity", e);
        }
    }

    @Override
    public void onAddClick() {
        try {
            // The collection fragment's add action switches to the history tab.
            selectTab(historyLayout);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.MyEDBActivity", e);
        }
    }

    /**
     * 显示“历史”Tab
     */
    public void showHistoryTab() {
        try {
            selectTab(historyLayout);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.MyEDBActivity", e);
        }
    }
}
