/*
 * Shows the home screen's economic calendar block as two non-scrolling lists: one for today's
 * events and one for other days. initView binds the layout. Without permission it shows a prompt
 * and returns, leaving the adapters and data loader null. Otherwise, results from the
 * WelviNexBusiness callback and from the cache read in onStart both pass through dispatchData,
 * loadInBackground and applyData, which caches the result and fills the lists. A spinner is shown
 * after the first layout pass and is hidden by the postLayoutUpdate task that applyData posts.
 */
package windinfo.android.bussiness.home.ecocalendarview;

import app.welvinex.WelviNexBusiness;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import login.LoginManager2;

import com.alibaba.android.arouter.facade.Postcard;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.init.jump.JumpRouter;
import com.selmetix.sky.ServerConfig;

import ecocallback.EcoDataCallback;

import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import homebinding.EcoCalendarBinding;

import java.util.ArrayList;

import app.config.ListUtils;
import app.config.ResourceUtils2;
import app.config.ThreadUtil;

import cache.CacheManager;

import windinfo.android.bussiness.home.base.HomeComponentView;
import windinfo.android.bussiness.home.ecocalendarview.adapter.WelviNexAdapter;
import windinfo.android.bussiness.home.ecocalendarview.bean.WelviNexBean;
import windinfo.android.bussiness.home.ecocalendarview.bean.EcoDateType;
import windinfo.android.bussiness.home.shortElfMonitor.CustomLinearLayoutManager;

/**
 * function:首页经济日历数据的小模块
 **/

public class WelviNexView extends HomeComponentView
{

    public final String tag="WelviNexView";

    public Context context;
    public EcoCalendarBinding binding;
    public  WelviNexAdapter todayAdapter;
    public  WelviNexAdapter otherAdapter;
    public WelviNexBusiness dataLoader;

    public WelviNexView(Context context) {
        super(context);
        initView(context);
    }

    public WelviNexView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WelviNexView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        setTitle(ResourceUtils2.getString(StringRes2.find_economic_calendar_tab));
        this.context = context;
        inflate(context, LayoutRes2.view_eco_calendar, this);
        binding = EcoCalendarBinding.bind(this);

        onBindViews();

        // Returning here skips the adapters, layout managers and loader. Because onStart checks
        // dataLoader for null, a user without permission gets no cache read and no request.
        if (!LoginManager2.getInstance().hasPermission()){
            showNoPermission();
            return;
        }

        todayAdapter = new WelviNexAdapter(this.context);
        binding.todayRecyclerView.setAdapter(todayAdapter);
        otherAdapter = new WelviNexAdapter(this.context);
        binding.otherRecyclerView.setAdapter(otherAdapter);

        // Each list gets its own layout manager, because one manager can't be attached to two
        // RecyclerViews. Scrolling is turned off on both through the custom manager's flag.
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(this.context);
        layoutManager.setScrollEnabled(false);
        binding.todayRecyclerView.setLayoutManager(layoutManager);
        CustomLinearLayoutManager layoutManager1 = new CustomLinearLayoutManager(this.context);
        layoutManager1.setScrollEnabled(false);
        binding.otherRecyclerView.setLayoutManager(layoutManager1);

        dataLoader = new WelviNexBusiness();
        // Loader results take the same route as cached data, through dispatchData.
        dataLoader.setCallback(new EcoDataCallback() {
            @Override
            public void onDataLoaded(@NonNull ArrayList<ArrayList<WelviNexBean>> result) {
                WelviNexView.dispatchData(WelviNexView.this, result);
            }
        });

        //在当前视图布局结束之后调用
        post(this::loadDataAfterLayout);
    }

    /**
     * initView posts this, so it runs after the view is attached and laid out. It only shows the
     * spinner; data loading starts in onStart.
     */
    public final void loadDataAfterLayout() {
        showLoading();
    }

    // The loading circle shown under the lists until the first data arrives.
    private android.widget.ProgressBar loadingView;

    /**
     * The spinner is created on the first call and added as the last child at full width. Later
     * calls only make it visible again.
     */
    private void showLoading() {
        if (loadingView == null) {
            loadingView = new android.widget.ProgressBar(getContext());
            addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        loadingView.setVisibility(VISIBLE);
    }

    private void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
    }

    /**
     * applyData posts this, so the spinner is hidden in a later task, after the list visibility
     * changes have been made.
     */
    public final void postLayoutUpdate() {
        //待布局结束后切换视图状态
        hideLoading();
    }

    /**
     * The result is cached before any checks, so an empty result also replaces the cached copy. On
     * empty input both lists are hidden, and loading is hidden through postLayoutUpdate as well.
     */
    public final void applyData(ArrayList<ArrayList<WelviNexBean>> result) {
        CacheManager.getInstance().put("WelviNexViewKey", result);

        // Both branches post the spinner hide and hide both lists first. A list whose group is
        // missing from the new data therefore stays hidden.
        if (ListUtils.isEmpty(result)) {
            post(this::postLayoutUpdate);
            binding.todayRecyclerView.setVisibility(GONE);
            binding.otherRecyclerView.setVisibility(GONE);
        } else {
            //更新视图前，先隐藏
            post(this::postLayoutUpdate);
            binding.todayRecyclerView.setVisibility(GONE);
            binding.otherRecyclerView.setVisibility(GONE);
            //更新视图
            for (ArrayList<WelviNexBean> item : result) {
                if (ListUtils.isNotEmpty(item)) {
                    if(item.get(0).dayType== EcoDateType.TODAY){
                        binding.todayRecyclerView.setVisibility(VISIBLE);
                        todayAdapter.setData(item);
                    }else{
                        binding.otherRecyclerView.setVisibility(VISIBLE);
                        otherAdapter.setData(item);
                    }
                }
            }
        }
    }

    /**
     * Defers applyData into a ThreadUtil.runOnUiThread task; both loader and cache results reach
     * the views only this way.
     */
    public final void loadInBackground(ArrayList<ArrayList<WelviNexBean>> value) {
        ThreadUtil.runOnUiThread(() -> {
            applyData(value);
        });
    }

    public static void dispatchData(WelviNexView view, ArrayList<ArrayList<WelviNexBean>> value) {
        view.loadInBackground(value);
    }

    /**
     * 无权限显示
     */
    public final void showNoPermission() {
        // Both lists are hidden, yet the block itself is made visible so the prompt can show.
        binding.todayRecyclerView.setVisibility(GONE);
        binding.otherRecyclerView.setVisibility(GONE);
        setVisibility(VISIBLE);
        //功能布局
        fuseLayout = findViewById(ViewIds.fuse_layout_id);
        // If the layout has no fuse layout, the block stays visible with both lists hidden and no
        // prompt.
        if (fuseLayout != null) {
            fuseLayout.setVisibility(VISIBLE);
            TextView tvTitle = (TextView) fuseLayout.findViewById(ViewIds.fuse_view);
            tvTitle.setText(StringRes2.home_component_no_permission);
            Button rightBtn = (Button) fuseLayout.findViewById(ViewIds.resume_id);
            rightBtn.setText(StringRes2.free_trial);
            // A tap records a tracking event, then starts a settings screen by action name within
            // this app's package. It passes a page on the configured server host as an extra.
            rightBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserActionTracker.track("open_learn_more_wft");
                    Intent intent = new Intent();
                    intent.setPackage(getContext().getApplicationContext().getPackageName());
                    intent.setAction("wind.android.ConfigSettingActivity");
                    intent.putExtra("stock_commom_url", "https://" + ServerConfig.host + "/Mob.WFT.Web/web/pcAccountApplication/newMobile.html");
                    intent.setPackage(getContext().getPackageName());
                    getContext().getApplicationContext().startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //读取缓存数据
        CacheManager.getInstance().get("WelviNexViewKey", new CacheManager.CacheListener() {
            @Override
            public void onResult(String result) {
                // The cache returns a JSON string that is parsed back into the nested group list.
                // Any parse failure is swallowed, so a corrupt cache just shows nothing until
                // loader data arrives.
                try {
                    ArrayList<ArrayList<WelviNexBean>> data = GsonUtils.fromJson(result,
                            new TypeToken<ArrayList<ArrayList<WelviNexBean>>>(){}.getType());
                    // Empty cached data is not dispatched, so it never clears lists that already
                    // hold data.
                    if (dataLoader != null && ListUtils.isNotEmpty(data)) {
                        WelviNexView.dispatchData(WelviNexView.this, data);
                    }
                } catch (Exception ignore) {
                }
            }
        });
        //只有当数据为空时才发起请求
        if(dataLoader!=null && ListUtils.isEmpty(dataLoader.getGroupedData())) {
            // A request is sent only when getGroupedData reports nothing, so a repeated onStart
            // with loader data present sends no new request.
            dataLoader.requestData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void registerRoute() {
        super.registerRoute();
        // Navigates to the route with this id using an empty postcard setup, then records a
        // tracking event.
        JumpRouter.INSTANCE.route("922601750022", WelviNexView::configurePostcard)
                .navigate(context);
        UserActionTracker.track("ACTION_EOC_LIST");
    }

    @Override
    public void onBindViews() {
        super.onBindViews();
    }

    private static void configurePostcard(Postcard postcard) {
    }
}
