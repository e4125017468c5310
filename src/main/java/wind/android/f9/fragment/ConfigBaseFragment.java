package wind.android.f9.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selmetix.base.BaseFragment;

import ui.chart.WConfigChartsTables;
import ui.chart.WConfigChartsTablesNew;
import ui.wui.report.config.ConfigReportEngine;
import ui.wui.report.config.WindTableSimpleParam;

/**
 * An F9 data page built by the config-report engine: the page inflates its layout (getViewBinding),
 * sets up its tables and charts in initTable (chartsTables for parts in its own views,
 * chartsTablesNew for a list of parts), and the base then asks for their data (requestData). The
 * parameter sets windTableParam0..2 start with the security's wind code (the screen's "windcode").
 */
public abstract class ConfigBaseFragment extends BaseFragment {
    protected ViewBinding binding;
    protected WConfigChartsTables chartsTables;
    protected WConfigChartsTablesNew chartsTablesNew;
    protected String windCode;
    protected WindTableSimpleParam windTableParam0;
    protected WindTableSimpleParam windTableParam1;
    protected WindTableSimpleParam windTableParam2;

    /** The page's layout. */
    protected abstract ViewBinding getViewBinding(LayoutInflater inflater, ViewGroup container);

    /** Sets up the page's tables and charts once its layout is there. */
    public abstract void initTable();

    /** The view id that child pages of this page are shown in; null when it has none. */
    public Integer getChildrenFragmentContainerViewId() {
        return null;
    }

    /** The view id of the page's own content, hidden while a child page shows; null when none. */
    public Integer getChildrenFragmentContentViewId() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getActivity() == null ? null : getActivity().getIntent();
        windCode = intent == null ? null : intent.getStringExtra("windcode");
        windTableParam0 = new WindTableSimpleParam("data0", windCode);
        windTableParam1 = new WindTableSimpleParam("data1", windCode);
        windTableParam2 = new WindTableSimpleParam("data2", windCode);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = getViewBinding(inflater, container);
        return binding == null ? super.onCreateView(inflater, container, savedInstanceState) : binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        requestData();
    }

    /** Sets up the page's sets, then its tables and charts; a page with sets of its own sets them here first. */
    public void initData() {
        initTable();
    }

    /** Asks the report service for the data of the page's tables and charts. */
    public void requestData() {
        if (chartsTables != null) {
            chartsTables.submit();
        }
        if (chartsTablesNew != null) {
            chartsTablesNew.submit();
        }
    }

    /** Keeps the title of the part at the top of the list in view while the part scrolls. */
    public void supportSticky(RecyclerView recyclerView) {
        if (recyclerView != null) {
            recyclerView.addItemDecoration(new ConfigReportEngine.StickyTitles());
        }
    }

    public String getWindCode() {
        return windCode;
    }

    public WindTableSimpleParam getWindTableParam0() {
        return windTableParam0;
    }

    public WindTableSimpleParam getWindTableParam1() {
        return windTableParam1;
    }

    public WindTableSimpleParam getWindTableParam2() {
        return windTableParam2;
    }

    public WConfigChartsTables getChartsTables() {
        return chartsTables;
    }

    public WConfigChartsTablesNew getChartsTablesNew() {
        return chartsTablesNew;
    }

    public void setChartsTablesNew(WConfigChartsTablesNew chartsTablesNew) {
        this.chartsTablesNew = chartsTablesNew;
    }

    /** Shows "no data" in place of the page's content: the layout's views are hidden under one centred line. */
    public void showNodataView() {
        if (!(getView() instanceof ViewGroup)) {
            return;
        }
        ViewGroup root = (ViewGroup) getView();
        if (root.findViewWithTag(NO_DATA_TAG) != null) {
            return;
        }
        for (int i = 0; i < root.getChildCount(); i++) {
            root.getChildAt(i).setVisibility(View.GONE);
        }
        android.widget.TextView text = new android.widget.TextView(root.getContext());
        text.setText(windinfo.android.brimelin.R.string.no_data);
        text.setGravity(android.view.Gravity.CENTER);
        text.setTag(NO_DATA_TAG);
        root.addView(text, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static final String NO_DATA_TAG = "config_page_no_data";
}
