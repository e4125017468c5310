/*
 * Runs a bond quotation screen whose list lives in a child fragment; once that fragment's view
 * exists, the activity wires the bottom selection controls and builds the animators around the
 * fragment's list and tips text. A select mode is switched from the navigation bar. Entering it
 * slides the bottom bar up and the list sideways, and the right-hand button turns into a cancel
 * button. A LiveData of selected quotes drives the "selected(n)" label, the panel adapter and the
 * select-all tips. Confirming sends the codes of eligible selections to the watchlist service
 * while a progress indicator shows. The animator fields stay unset until the fragment callback has
 * run, so the toggles depend on it having fired first.
 */
package com.selmetix.oversea.overseabond;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.selmetix.eagle.useraction.SkyUserAction;
import com.selmetix.wgm.base.WgmBaseActivity;
import com.selmetix.wgm.bridge.FinanceDataHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.config.ResourceUtils2;

import res.ColorRes2;
import res.DimenRes;
import res.DrawableRes2;
import res.StringRes2;

import databinding.ConfigIds;
import ro.ActionIds;

import bond.quote.BondQuote;

import ui.listener.TouchEventListener;

public class OverseasBondQuotationActivity extends WgmBaseActivity implements TouchEventListener {

    public OverseasBondViewModel viewModel;
    /**
     * The four animators are created only in createAnimators and are reused for both directions
     * through start() and reverse().
     */
    public ObjectAnimator slideXAnimator;
    public ObjectAnimator rotateAnimator;
    public ObjectAnimator fadeAnimator;
    public ObjectAnimator slideUpAnimator;
    /**
     * Activity layout binding, inflated in onCreate; it holds the selected panel, the count label,
     * the expand icon and the bottom bar.
     */
    public ConfigIds binding;
    public TextView addWatchlistButton;

    public BondListAdapter adapter;

    /**
     * Fires on every change of the selected items: it refreshes the count label (three selections
     * give "<selected>(3)"), redraws the panel list and collapses the panel once the selection is
     * empty.
     */
    public final Observer<List<BondQuote>> listObserver = new Observer<List<BondQuote>>() {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onChanged(List<BondQuote> list) {
            binding.selectedCount.setText(String.format(Locale.getDefault(), "%s(%d)", ResourceUtils2.getString(StringRes2.selected), viewModel.getAdapter().getSelectedItems().getValue().size()));
            adapter.notifyDataSetChanged();
            // 更新适配器中的数据列表
            viewModel.getAdapter().setDataList(viewModel.getItems());
            // With an empty selection, toggleBottomBar takes its visible branch, which fades the
            // panel out without checking the size, so the open panel always closes.
            if (list.size() <= 0) {
                if (isBottomBarVisible()) {
                    toggleBottomBar();
                }
            }
        }
    };

    public final FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment fragment, @NonNull View v, @Nullable Bundle savedInstanceState) {
            // Passing false at registration means only fragments managed directly by this
            // activity's manager are reported here.
            super.onFragmentViewCreated(fm, fragment, v, savedInstanceState);
            if (fragment instanceof OverseasBondQuotationFragment) {
                ActionIds binding=((OverseasBondQuotationFragment) fragment).getBinding();
                if(binding!=null){
                    // setUpViews runs before createAnimators, so the observers are in place before
                    // any animator exists.
                    setUpViews(binding.reminderLayout.tipsText);
                    createAnimators(binding.quotationList, binding.reminderLayout.tipsText);
                }
            }
        }
    };


    /**
     * The right view created here is what toggleSelectMode later relabels between cancel and
     * add-to-watchlist; setListener(this) routes bar touches to touchEvent.
     */
    private void initNavigationBar() {
        // 设置标题
        navigationBar.setTitle(getString(StringRes2.f9_title_lv2));
        navigationBar.setListener(this);

        // 创建并配置一个 TextView 作为右侧的链接按钮
        addWatchlistButton = new TextView(this);
        // Dimensions come back as float pixels and are truncated to int for padding.
        int padding_H = (int) ResourceUtils2.getDimension(DimenRes.dp_3);
        int padding_V = (int) ResourceUtils2.getDimension(DimenRes.dp_2);
        addWatchlistButton.setPadding(padding_H, padding_V, padding_H, padding_V);
        addWatchlistButton.setBackgroundResource(DrawableRes2.bg_btn_add_watchlist);
        addWatchlistButton.setText(ResourceUtils2.getString(StringRes2.add_watchlist));
        addWatchlistButton.setTextColor(theme.ColorUtils2.getColor(this, ColorRes2.wgm_text_level_2));
        float textSize = ResourceUtils2.getDimension(DimenRes.sp_13);
        // The size is passed as raw pixels, so it is not scaled a second time as sp.
        addWatchlistButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        addWatchlistButton.setGravity(Gravity.CENTER);
        // 链接按钮的高度
        int reference_height = (int) ResourceUtils2.getDimension(DimenRes.dp_25);

        // 将右侧链接视图添加到导航栏
        navigationBar.setRightView(addWatchlistButton, ViewGroup.LayoutParams.WRAP_CONTENT, reference_height);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and inflation, so the inflated views pick it
        // up.
        theme.ColorUtils2.applyTheme(this);
        super.onCreate(savedInstanceState);
        binding = ConfigIds.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The ViewModel comes from the activity's own store, so its selection state survives
        // configuration changes.
        viewModel = new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory()).get(OverseasBondViewModel.class);
        initNavigationBar();
        // Paired with the unregister call in onDestroy so the callbacks do not outlive the
        // activity.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentCallbacks, false);
    }

    @Override
    public void onDestroy() {
        getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentCallbacks);
        super.onDestroy();
    }

    /**
     * The count label, expand icon and panel all toggle the same bottom panel. Two observers share
     * one LiveData: one updates the label and list, the other the tips text.
     */
    public final void setUpViews(TextView reminderTips) {
        binding.selectedCount.setOnClickListener(this::onFirstActionClick);
        binding.expandIcon.setOnClickListener(this::onSecondActionClick);
        binding.selectedPanel.setOnClickListener(this::onThirdActionClick);
        binding.confirmButton.setOnClickListener(this::onAddWatchlistClick);
        viewModel.getAdapter().getSelectedItems().observe(this, listObserver);
        adapter = new BondListAdapter(viewModel.getAdapter().getSelectedItems());
        binding.selectedList.setAdapter(adapter);
        // Rebinds the select-all state to the tips text on every selection change.
        viewModel.getAdapter().getSelectedItems().observe(this, list -> onSelectedListChanged(reminderTips, list));
    }

    public final void onSelectedListChanged(TextView reminderTips, List<BondQuote> list) {
        viewModel.getAdapter().bindSelectAllButton(reminderTips);
    }

    public final void onFirstActionClick(View view) {
        toggleBottomBar();
    }

    public final void onSecondActionClick(View view) {
        toggleBottomBar();

    }

    public final void onThirdActionClick(View view) {
        toggleBottomBar();
    }

    public final void onAddWatchlistClick(View view) {
        addSelectedToWatchlist();
    }

    public final void addSelectedToWatchlist() {
        List<BondQuote> list = viewModel.getAdapter().getSelectedItems().getValue();
        // Returning on a null or empty selection keeps the log and request from running with
        // nothing to add.
        if (list == null || list.size() == 0) {
            return;
        }
        // The logged count is every selected item, including ones later filtered out as
        // ineligible.
        track.UserActionTracker.log("home_two_level_add_watchlist_ok", new SkyUserAction.ParamItem("count", String.valueOf(list.size())));

        List<String> supportedWindCodes = new ArrayList<>();
        List<String> unsupportedWindCodes = new ArrayList<>();
        for (BondQuote item : list) {
            // Items are kept only if their position is non-null and allowed by canAddToWatchlist.
            // Of three selections where one has a null position, at most two codes are sent.
            Integer influence = item.getPosition();
            //判断是否能加入自选
            if (influence != null && util.WatchlistHelper.canAddToWatchlist(influence)) {
                supportedWindCodes.add(item.getWindCode());
            }
        }
        // When no selection qualifies, no progress indicator is shown and no request goes out.
        if (supportedWindCodes.size() > 0) {
            showProgressMum();
            // 添加自选股
            sendAddWatchlistRequest(supportedWindCodes, unsupportedWindCodes);
        }
    }

    /**
     * The progress indicator is hidden on both success and error, so it never stays up after a
     * reply.
     */
    public final void sendAddWatchlistRequest(List<String> supportedWindCodes, List<String> unsupportedWindCodes) {
        FinanceDataHolder.get(watchlist.WatchlistService.class).addWatchlist(supportedWindCodes, "WIND_CODE_TYPE_OUT", new callback.RequestCallback() {
            @Override
            public void onSuccess(Integer data) {
                hideProgressMum();
            }

            @Override
            public void onError(int code) {
                hideProgressMum();
            }
        });
    }

    /**
     * Closing fades alpha 1→0 and rotates the icon 270→360, and the panel becomes GONE at the end.
     * Opening reverses both, turning alpha 0→1 and rotation 360→270, and happens only when
     * something is selected; the fade's start listener makes the panel visible.
     */
    public final void toggleBottomBar() {
        if (isBottomBarVisible()) {
            track.UserActionTracker.log("home_two_level_add_watchlist_selected");
            fadeAnimator.start();
            rotateAnimator.start();
        } else {
            if (viewModel.getAdapter().getSelectedItems().getValue().size() > 0) {
                fadeAnimator.reverse();
                rotateAnimator.reverse();
            }
        }
    }

    /**
     * Visibility, not alpha, is the open/closed state, because the fade's end listener sets GONE
     * only after a full fade-out.
     */
    public final boolean isBottomBarVisible() {
        return binding.selectedPanel.getVisibility() == View.VISIBLE;
    }

    @Override
    public void touchEvent(View view, MotionEvent event) {
        if (view == null) {
            return;
        }
        if (event != null && event.getAction() == MotionEvent.ACTION_UP) {
            // Only an ACTION_UP on a view tagged with the int 300 switches select mode; the tag is
            // cast to int.
            if (view.getTag() != null && (int) view.getTag() == 300) {
                //点击右上角编辑按钮
                toggleSelectMode();
            }
        }
    }

    public final void toggleSelectMode() {
        // The panel is closed first so it never stays open once select mode ends.
        if (isBottomBarVisible()) {
            //如果底部操作图标显示，隐藏底部操作图标
            toggleBottomBar();
        }
        //修改着可选择状态
        viewModel.getAdapter().setSelectable(!viewModel.getAdapter().isSelectable());
        // Entering select mode runs the slides forward and leaving runs them in reverse. The
        // sideways slide runs only when there are items, so an empty list is not animated.
        if (viewModel.getAdapter().isSelectable()) {
            //如果上滑动画没有显示，上滑显示下面的操作按钮
            slideUpAnimator.start();
            //如果有数据，往右滑动出现选择编辑按钮
            if (!viewModel.getItems().isEmpty()) {
                slideXAnimator.start();
            }
        } else {
            //如果上滑显示了，下滑隐藏下面的操作按钮
            slideUpAnimator.reverse();
            //如果有数据，从右侧退回到左侧
            if (!viewModel.getItems().isEmpty()) {
                slideXAnimator.reverse();
            }
        }
        addWatchlistButton.setText(ResourceUtils2.getString(viewModel.getAdapter().isSelectable() ? StringRes2.cancel : StringRes2.add_watchlist));
        //添加用户行为埋点
        track.UserActionTracker.log("home_two_level_add_watchlist_begin_end", new SkyUserAction.ParamItem("status", viewModel.getAdapter().isSelectable() ? "begin" : "end"));

    }

    public final void createAnimators(View view, TextView tips) {
        // The list starts its slide a dp_32 pixel offset to the left and ends at 0.
        float start = -ResourceUtils2.getDimension(DimenRes.dp_32);
        slideXAnimator = ObjectAnimator.ofFloat(view, "translationX", start, 0);
        rotateAnimator = ObjectAnimator.ofFloat(binding.expandIcon, "rotation", 270f, 360f);
        fadeAnimator = ObjectAnimator.ofFloat(binding.selectedPanel, "alpha", 1f, 0f);
        slideXAnimator.addListener(new util.SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // At the start of the forward slide, the rows are redrawn in selectable form and
                // the list is snapped to the start offset so no frame shows it at 0 first. When
                // the slide starts in reverse, selectable is already false and nothing happens.
                if (viewModel.getAdapter().isSelectable()) {
                    viewModel.getAdapter().notifyDataSetChanged();
                    viewModel.getAdapter().bindSelectAllButton(tips);
                    view.setTranslationX(start);

                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A reverse slide ends at the start offset, so once the rows are redrawn as normal
                // the translation is reset to 0.
                if (!viewModel.getAdapter().isSelectable()) {
                    viewModel.getAdapter().notifyDataSetChanged();
                    viewModel.getAdapter().bindSelectAllButton(tips);
                    view.setTranslationX(0);
                }
            }
        });
        // slideXAnimator.start()用于表示点击时从编辑点编辑
        // slideXAnimator.reverse()用于表示点击取消按钮从编辑状态到正常状态,需要从编辑按钮重置到初始状态
        fadeAnimator.addListener(new util.SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                //点击加自选按钮，出现可供选择操作图标。
                binding.selectedPanel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the forward fade ends at alpha 0; a reverse ends at 1 and leaves the panel
                // visible.
                if (binding.selectedPanel.getAlpha() == 0) {
                    //点击取消选择操作图标,隐藏可供选择操作的图标。
                    binding.selectedPanel.setVisibility(View.GONE);
                }
            }
        });
        // Used both as the bar's slide distance and as the list's bottom margin.
        int max      = (int) ResourceUtils2.getDimension(DimenRes.dp_40);
        slideUpAnimator = ObjectAnimator.ofFloat(binding.bottomBar, "translationY", max, 0);
        slideUpAnimator.addListener(new util.SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The margin is cleared while the bar moves. At the end it becomes max while
                // selectable and 0 otherwise.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
                params.bottomMargin = 0;
                view.setLayoutParams(params);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
                if (viewModel.getAdapter().isSelectable()) {
                    params.bottomMargin = max;
                } else {
                    params.bottomMargin = 0;
                }
                view.setLayoutParams(params);
            }
        });
    }

    /**
     * Back first closes an open panel, then leaves select mode, and only after that falls through
     * to the default back handling.
     */
    @Override
    public void onBack() {
        // 如果显示了可供选择操作的图标
        if (isBottomBarVisible()) {
            toggleBottomBar();
            // 如果处于选择状态
        } else if (viewModel.getAdapter().isSelectable()) {
            toggleSelectMode();
        } else {
            super.onBack();
        }
    }


}
