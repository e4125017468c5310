package wind.android.f5.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import wind.android.f5.model.base.CBaseModel;
import wind.android.f5.view.base.CBaseView;
import wind.android.f5.view.base.CStockView;

/**
 * One page of the quote detail pager: the detail view of one security (its wind code and type
 * come in the arguments, so the page is rebuilt the same after the system recreates it). The
 * screen binds its title views to the page on show, and hands on a refresh and the tab to open.
 */
public class SpeedPageFragment extends Fragment {
    private static final String ARG_WIND_CODE = "windCode";
    private static final String ARG_SEC_TYPE = "secType";

    private CBaseModel model;
    private MessageParser host;
    private CBaseView detailView;
    private TextView nameView;
    private TextView changeView;
    private LinearLayout attrLayout;
    private int selectedTab = -1;
    private int selectedTopTab = -1;

    public static SpeedPageFragment newInstance(CBaseModel model) {
        SpeedPageFragment fragment = new SpeedPageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_WIND_CODE, model.windCode);
        args.putInt(ARG_SEC_TYPE, model.initSecType);
        fragment.setArguments(args);
        fragment.model = model;
        return fragment;
    }

    /** The page's model; rebuilt from the arguments when the system recreated the page. */
    public CBaseModel getModel() {
        if (model == null) {
            Bundle args = getArguments();
            model = args == null ? new CBaseModel()
                    : new CBaseModel(args.getString(ARG_WIND_CODE), args.getInt(ARG_SEC_TYPE, -99));
        }
        return model;
    }

    public void setHost(MessageParser host) {
        this.host = host;
    }

    public MessageParser getPageHost() {
        return host;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        detailView = new CStockView(inflater.getContext());
        detailView.setModel(getModel());
        detailView.setFragmentManager(getChildFragmentManager());
        detailView.init();
        if (selectedTab >= 0) {
            detailView.selectTab(selectedTab);
        }
        if (selectedTopTab >= 0) {
            detailView.selectTopTab(selectedTopTab);
        }
        return detailView;
    }

    @Override
    public void onDestroyView() {
        if (detailView != null) {
            detailView.baseDispose();
            detailView = null;
        }
        super.onDestroyView();
    }

    /** The page's detail view; null while the page has no view. */
    public CBaseView getDetailView() {
        return detailView;
    }

    /** Reloads the page's content. */
    public void refreshData() {
        if (detailView != null) {
            detailView.refreshData();
        }
    }

    /** The screen's title views that the page writes its name, change and tags into while on show. */
    public void bindTitleViews(TextView nameView, TextView changeView, LinearLayout attrLayout) {
        this.nameView = nameView;
        this.changeView = changeView;
        this.attrLayout = attrLayout;
    }

    public TextView getNameView() {
        return nameView;
    }

    public TextView getChangeView() {
        return changeView;
    }

    public LinearLayout getAttrLayout() {
        return attrLayout;
    }

    /** The page became the one on show: its content is brought up to date. */
    public void onPageShown() {
        refreshData();
    }

    /** Opens the page's content tab index (now, or once the view is built). */
    public void selectTab(int index) {
        selectedTab = index;
        if (detailView != null) {
            detailView.selectTab(index);
        }
    }

    /** Opens the page's top tab index (now, or once the view is built). */
    public void selectTopTab(int index) {
        selectedTopTab = index;
        if (detailView != null) {
            detailView.selectTopTab(index);
        }
    }
}
