/*
 * Provides the shared behaviour of a comparison tab where the user picks at most two items of one
 * kind and opens a side-by-side comparison of them. Subclasses supply the kind through getType, a
 * duplicate hint and a summary refresh. A candidate list (chooseAdapter) is filled from a
 * FundViewModel LiveData, and source-tab choices are passed to the same view model. Picks move
 * into a selected list (selectedAdapter), and every add or remove updates both adapters and then
 * calls refreshSummary. Setup creates the view model, then the views, then restores saved picks;
 * onStop writes the picks back through the view model. Each method with a body catches any
 * Throwable and logs it under the class name instead of letting it propagate.
 */
package windinfo.android.bussiness.fundcomparison.fund.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmetix.base.BaseFragment;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.log.log1.Logger;

import app.event.EventNames;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ids.ArrayResourceIds;
import app.ids.ColorIds;
import app.ids.DimenRes;
import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import ui.recyclerview.touch.RecycleViewDivider;
import ui.wui.rainbow.RainbowHeaderView;
import ui.wui.weight.ScrollStockTabView;

import app.config.ListUtils;
import app.config.ResourceUtils2;
import app.config.ToastUtils2;

import eventbus.EventCenter;

import windinfo.android.bussiness.fundcomparison.fund.compare.view.FundCompareActivity;
import windinfo.android.bussiness.fundcomparison.fund.model.CompareRecordModel;
import windinfo.android.bussiness.fundcomparison.fund.model.FundModel;
import windinfo.android.bussiness.fundcomparison.fund.view.adapter.FundChooseAdapter;
import windinfo.android.bussiness.fundcomparison.fund.view.adapter.SelectedFundAdapter;
import windinfo.android.bussiness.fundcomparison.fund.view.avtivity.FundSearchActivity;
import windinfo.android.bussiness.fundcomparison.fund.viewmodel.FundViewModel;
import windinfo.android.bussiness.fundcomparison.fundcompany.compare.view.FundCompanyCompareActivity;
import windinfo.android.bussiness.fundcomparison.fundmanager.compare.view.FundManagerCompareActivity;

/**
 * openCompare only starts an activity when getType returns 0 (fund), 1 (manager) or 2 (company);
 * any other value still loads data, but the report button then only saves the record. The class
 * implements OnClickListener for its two buttons and SelectionListener so the selected list can
 * report removals.
 */
public abstract class BaseTabFragment extends BaseFragment implements View.OnClickListener, SelectedFundAdapter.SelectionListener {
    public Button addFundButton;
    public Button generateReportButton;
    public SelectedFundAdapter selectedAdapter;
    public FundChooseAdapter chooseAdapter;
    public ScrollStockTabView sourceTab;
    public View noDataHint;
    public TextView noSelectedHint;
    public FundViewModel viewModel;
    /**
     * Stays true until a source returns a non-empty list or the fallback reaches index 2 or
     * beyond, so automatic tab stepping in onFundListChanged is limited to the first empty
     * results.
     */
    public boolean firstLoad = true;

    /**
     * initView must run before loadSavedFunds because addFund writes into both adapters, and
     * initViewModel must too because the saved picks are read from the view model. The
     * isRegistered guard keeps a repeated call from registering the fragment twice with
     * EventCenter.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);
            hideNavigationBar(true);
            setContentView(LayoutRes2.fragment_fund_comparisontab);
            if (!EventCenter.getDefault().isRegistered(this)) {
                EventCenter.getDefault().register(this);
            }
            initViewModel();
            initView();
            loadSavedFunds();
        } catch (Throwable e) {
            Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.fundcomparison.fund.view.fragment.BaseTabFragment", e);
        }
    }

    public abstract int getType();

    public abstract int getDuplicateHintRes();

    private void initViewModel() {
        try {
            if (viewModel == null) {
                // The key includes getType(), so each tab type gets its own FundViewModel instance
                // from this fragment's store.
                viewModel = new ViewModelProvider(this).get("KEY_" + getType(), FundViewModel.class);
            }
            // The observer is tied to the view lifecycle, not the fragment, so each new view
            // registers it again.
            viewModel.getFundsLiveData().observe(getViewLifecycleOwner(), this::onFundListChanged);
        } catch (Throwable e) {
            Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.fundcomparison.fund.view.fragment.BaseTabFragment", e);
        }
    }

    /**
     * An empty or null list shows noDataHint and is still handed to chooseAdapter, so rows from
     * the previous source are replaced rather than left on screen.
     */
    private void onFundListChanged(List<FundModel> funds) {
        try {
            noDataHint.setVisibility(funds != null && !ListUtils.isEmpty(funds) ? View.GONE : View.VISIBLE);
            chooseAdapter.setData(funds);
            // 首次加载没有数据时，自动切换到下一个来源标签
            if (funds == null || ListUtils.isEmpty(funds) && firstLoad) {
                // On an empty first result the tab steps from source 0 to 1, or from 1 to 2; at
                // index 2 or higher firstLoad is cleared and the empty state stays. For example,
                // if sources 0 and 1 both come back empty on first load, the tab is set to 1 and
                // then, on the next empty result, to 2.
                switch (sourceTab.getSelectedIndex()) {
                    case 0:
                        sourceTab.setIndex(1);
                        break;
                    case 1:
                        sourceTab.setIndex(2);
                        break;
                    default:
                        firstLoad = false;
                        break;
                }
            } else {
                firstLoad = false;
            }
        } catch (Throwable e) {
            Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.fundcomparison.fund.view.fragment.BaseTabFragment", e);
        }
    }

    /**
     * Keeps the candidate list in step with a removal made from the selected list, then refreshes
     * the summary so it matches the smaller selection.
     */
    @Override
    public void onSelectedFundRemoved(FundModel model) {
        try {
            chooseAdapter.removeFund(model);
            refreshSummary();
        } catch (Throwable e) {
            Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.fundcomparison.fund.view.fragment.BaseTabFragment", e);
        }
    }

    public abstract void refreshSummary();

    /**
     * Returns true when the model was added. It returns false for null, for an exception, or when
     * the model equals the most recent pick, in which case the subclass's duplicate hint is shown
     * first.
     */
    public boolean addFund(FundModel model) {
        if (model == null) {
            return false;
        }
        try {
            int lastIndex = selectedAdapter.getItemCount() - 1;
            if (lastIndex >= 0 && model.equals(selectedAdapter.getItemData(lastIndex))) {
                ToastUtils2.showToast(getDuplicateHintRes());
                return false;
            }
            // Keeps the selection at two. With [A, B] selected, adding C removes A from position 0
            // of selectedAdapter and leaves [B, C]. Position 0 of chooseAdapter is removed in the
            // same step.
            if (selectedAdapter.getItemCount() >= 2) {
                selectedAdapter.removeData(0);
                chooseAdapter.removeItem(0);
            }
            selectedAdapter.addData(model);
            chooseAdapter.addItem(model);
            refreshSummary();
            return true;
        } catch (Throwable e) {
            Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.fundcomparison.fund.view.fragment.BaseTabFragment", e);
            return false;
        }
    }

    /**
     * Replays the saved picks through addFund, so the two-item cap and the duplicate check also
     * apply during restore, and refreshSummary runs once per item. Only when nothing was saved is
     * refreshSummary called directly, so the summary still shows an empty selection.
     */
    public void loadSavedFunds() {
        try {
            List<FundModel> funds = viewModel.getSavedFunds(getType());
            if (funds == null || ListUtils.isEmpty(funds)) {
                refreshSummary();
            } else {
                for (FundModel fundModel : funds) {
                    addFund(fundModel);
                }
            }
        } catch (Throwable e) {
            Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.fundcomparison.fund.view.fragment.BaseTabFragment", e);
        }
    }

    /**
     * Returns false only for null or an exception. Removal from both adapters is attempted without
     * checking that the model was selected.
     */
    public boolean removeFund(FundModel model) {
        if (model == null) {
            return false;
        }
        try {
            selectedAdapter.removeData(model);
            chooseAdapter.removeFund(model);
            refreshSummary();
            return true;
        } catch (Throwable e) {
            Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.fundcomparison.fund.view.fragment.BaseTabFragment", e);
            return false;
        }
    }

    /**
     * A record is written only for a complete pair; with zero, one or more than two picks, nothing
     * is stored. The record is built with getType, so each kind gets its own records.
     */
    public void saveCompareRecord() {
        try {
            List<FundModel> models = selectedAdapter.getDataList();
            if (ListUtils.size(models) != 2) {
                return;
            }
            CompareRecordModel model = new CompareRecordModel(models, this.getType());
            viewModel.insertCompareRecord(model);
        } catch (Throwable e) {
            Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.fundcomparison.fund.view.fragment.BaseTabFragment", e);
        }
    }

    /**
     * Declared final, so subclasses cannot override it. onStop calls it to write the current
     * selected list under this tab's type, the same key loadSavedFunds passes to getSavedFunds.
     */
    public final void persistSelection() {
        try {
            viewModel.saveSelectedFunds(getType(), selectedAdapter.getDataList());
        } catch (Throwable e) {
            Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.fundcomparison.fund.view.fragment.BaseTabFragment", e);
        }
    }

    /**
     * getType picks both the target activity and the extra key. Type 0 sends the list as FundList
     * to FundCompareActivity, 1 as ManagerList to FundManagerCompareActivity, and 2 as CompanyList
     * to FundCompanyCompareActivity. The tracking event and startActivity run only when an intent
     * was built.
     */
    public final void openCompare(ArrayList list) {
        try {
            Intent intent = null;
            switch (getType()) {
                case TYPE_FUND:
                    intent = new Intent(getActivity(), FundCompareActivity.class);
                    intent.putParcelableArrayListExtra("FundList", list);
                    break;
                case TYPE_MANAGER:
                    intent = new Intent(getActivity(), FundManagerCompareActivity.class);
                    intent.putParcelableArrayListExtra("ManagerList", list);
                    break;
                case TYPE_COMPANY:
                    intent = new Intent(getActivity(), FundCompanyCompareActivity.class);
                    intent.putParcelableArrayListExtra("CompanyList", list);
                    break;
                default:
                    // 其他类型不跳转
                    break;
            }
            if (intent != null) {
                UserActionTracker.track(EventNames.fundGenerateReport);
                startActivity(intent);
            }
        } catch (Throwable e) {
            Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.fundcomparison.fund.view.fragment.BaseTabFragment", e);
        }
    }

    /**
     * Must run after the fragment's view exists, since every lookup goes through getView(). Both
     * lists use a vertical LinearLayoutManager and a divider whose colour ResourceUtils2 picks
     * from a black and a white variant.
     */
    public void initView() {
        try {
            this.addFundButton = getView().findViewById(ViewIds.bt_add_fund);
            this.generateReportButton = getView().findViewById(ViewIds.bt_generate_report);
            RecyclerView selectedFundRecyclerView = getView().findViewById(ViewIds.rv_selected);
            this.sourceTab = getView().findViewById(ViewIds.fund_source_tab);
            RecyclerView fundSearchRecyclerView = getView().findViewById(ViewIds.rv_fund);
            this.noDataHint = getView().findViewById(ViewIds.no_data_hint);
            this.noSelectedHint = getView().findViewById(ViewIds.tv_hint_no_selected);

            int type = getType();
            int listDividerColor = ResourceUtils2.getThemeColor(ColorIds.adf_list_divider_color_black, ColorIds.adf_list_divider_color_white);
            this.selectedAdapter = new SelectedFundAdapter(getContext(), type);
            selectedFundRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            selectedFundRecyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 2, listDividerColor));
            selectedFundRecyclerView.setAdapter(selectedAdapter);

            this.chooseAdapter = new FundChooseAdapter(getContext(), getType());
            fundSearchRecyclerView.setAdapter(chooseAdapter);
            fundSearchRecyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 2, listDividerColor));
            fundSearchRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            sourceTab.setPaddingLR((int) ResourceUtils2.getDimension(DimenRes.dp_8));
            sourceTab.setForceWrapContent(true);
            sourceTab.setItemSelectListener(new RainbowHeaderView.OnItemSelectListener() {
                @Override
                public void onItemSelected(final String title, final int index) {
                    try {
                        // Each tab selection passes the chosen index and this tab's type to the
                        // view model; it is the same call onResume repeats for index 3.
                        viewModel.onSourceTabSelected(index, getType());
                    } catch (Throwable e) {
                        Logger.getInstance()
                                .tryCatchLog("windinfo.android.bussiness.fundcomparison.fund.view.fragment.BaseTabFragment$1", e);
                    }
                }
            });

            addFundButton.setOnClickListener(this);
            generateReportButton.setOnClickListener(this);
            selectedAdapter.setSelectionListener(this);

            chooseAdapter.setMode(MODE_RADIO);
            chooseAdapter.setChooseListener(new FundChooseAdapter.ChooseListener() {
                @Override
                public boolean onChoose(boolean checked, int position, FundModel funds) {
                    try {
                        return checked ? addFund(funds) : removeFund(funds);
                    } catch (Throwable e) {
                        Logger.getInstance()
                                .tryCatchLog("windinfo.android.bussiness.fundcomparison.fund.view.fragment.BaseTabFragment$2", e);
                        return false;
                    }
                }
            });
            chooseAdapter.setCompareRecordListener(new FundChooseAdapter.CompareRecordListener() {
                @Override
                public void onCompareRecord(CompareRecordModel model) {
                    try {
                        // Opening a past record goes straight to openCompare with a fresh
                        // ArrayList copy of the record's models. It neither saves a new record nor
                        // changes the current selection.
                        startCompareFromRecord(BaseTabFragment.this, new ArrayList<>(model.getModels()));
                    } catch (Throwable e) {
                        Logger.getInstance()
                                .tryCatchLog("windinfo.android.bussiness.fundcomparison.fund.view.fragment.BaseTabFragment$3", e);
                    }
                }
            });
            chooseAdapter.setClearListener(new FundChooseAdapter.ClearListener() {
                @Override
                public void onClear() {
                    try {
                        // Drops this type's selected funds in the view model and shows the empty
                        // hint at once, without waiting for new list data.
                        viewModel.clearSelectedFunds(getType());
                        getNoDataHint(BaseTabFragment.this).setVisibility(View.VISIBLE);
                    } catch (Throwable e) {
                        Logger.getInstance()
                                .tryCatchLog("windinfo.android.bussiness.fundcomparison.fund.view.fragment.BaseTabFragment$4", e);
                    }
                }
            });

            String[] sources = getResources().getStringArray(ArrayResourceIds.fund_source);
            this.sourceTab.addItem(Arrays.asList(sources));
        } catch (Throwable e) {
            Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.fundcomparison.fund.view.fragment.BaseTabFragment", e);
        }
    }

    // 供匿名内部类调用的静态访问方法
    public static void startCompareFromRecord(BaseTabFragment fragment, ArrayList list) {
        try {
            fragment.openCompare(list);
        } catch (Throwable e) {
            Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.fundcomparison.fund.view.fragment.BaseTabFragment", e);
        }
    }

    /**
     * Returns the field as it stands, which is null until initView has assigned it.
     */
    public static View getNoDataHint(BaseTabFragment fragment) {
        try {
            return fragment.noDataHint;
        } catch (Throwable e) {
            Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.fundcomparison.fund.view.fragment.BaseTabFragment", e);
            return null;
        }
    }

    /**
     * Type codes matched against getType in openCompare; MODE_RADIO is the mode value given to
     * chooseAdapter in initView.
     */
    private static final int TYPE_FUND = 0, TYPE_MANAGER = 1, TYPE_COMPANY = 2;
    private static final int MODE_RADIO = 2;

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            // The add button opens FundSearchActivity, with this tab's type under "TYPE", only
            // while fewer than two items are selected; otherwise a toast explains the limit.
            if (id == ViewIds.bt_add_fund) {
                if (selectedAdapter.getItemCount() >= 2) {
                    ToastUtils2.showToast(ResourceUtils2.getString(StringRes2.add_fund_dialog_message));
                } else {
                    Intent intent = new Intent(getActivity(), FundSearchActivity.class);
                    intent.putExtra("TYPE", getType());
                    startActivity(intent);
                }
            } else if (id == ViewIds.bt_generate_report) {
                // A report needs exactly two selected items. The comparison record is saved before
                // the compare screen opens, so it is stored even if startActivity then fails.
                if (selectedAdapter.getItemCount() == 2) {
                    saveCompareRecord();
                    openCompare((ArrayList) selectedAdapter.getDataList());
                } else {
                    ToastUtils2.showToast(ResourceUtils2.getString(StringRes2.hint_choose_another));
                }
            }
        } catch (Throwable e) {
            Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.fundcomparison.fund.view.fragment.BaseTabFragment", e);
        }
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            // The isRegistered check pairs with the guarded register in onActivityCreated. It also
            // covers a fragment that never registered because setup threw first.
            if (EventCenter.getDefault().isRegistered(this)) {
                EventCenter.getDefault().unregister(this);
            }
        } catch (Throwable e) {
            Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.fundcomparison.fund.view.fragment.BaseTabFragment", e);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // With source tab 3 selected, its data is requested again on every resume, for example
            // after coming back from FundSearchActivity. Other sources keep the list they already
            // have.
            if (sourceTab.getSelectedIndex() == 3) {
                viewModel.onSourceTabSelected(sourceTab.getSelectedIndex(), getType());
            }
        } catch (Throwable e) {
            Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.fundcomparison.fund.view.fragment.BaseTabFragment", e);
        }
    }

    @Override
    public void onStop() {
        try {
            super.onStop();
            // Saving in onStop stores the selection each time the fragment leaves the foreground,
            // so a later loadSavedFunds can restore it.
            persistSelection();
        } catch (Throwable e) {
            Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.fundcomparison.fund.view.fragment.BaseTabFragment", e);
        }
    }
}
