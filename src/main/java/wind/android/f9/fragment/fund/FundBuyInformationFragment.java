/*
 * Hosts three child tab fragments (fund fees, purchase suspension, redemption suspension) under a
 * scrollable tab strip, and shows one at a time by hiding and showing them in the child fragment
 * manager. After the layout is set, the tab labels and the fragment list are built in the same
 * order, so tab position i maps to fragmentList index i. Fragments the child manager still holds
 * from an earlier instance replace the fresh ones, so they are reused rather than added twice. Tab
 * selection and the first display both go through showFragment, which tracks the visible fragment
 * in currentFragment.
 */
package wind.android.f9.fragment.fund;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selmetix.base.BaseFragment;
import com.selmetix.util.AppLanguageUtils;

import java.util.ArrayList;
import java.util.List;

import app.config.ListUtils;
import app.config.ResourceUtils2;

import res.R;

import ui.wui.weight.ScrollStockTabView;

import wind.android.f9.fragment.F5BaseFragment;

/**
 * Title: 基金申购信息 <br>
 */
public class FundBuyInformationFragment extends F5BaseFragment {

  public ScrollStockTabView tabView;
  public Fragment currentFragment;//当前展示的fragment
  public List<BaseFragment> fragmentList = new ArrayList<>();
  public FragmentManager childFragmentManager;

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    hideNavigationBar(true);
    // Kept in a field because restoreFragments and showFragment both open transactions on it.
    childFragmentManager = getChildFragmentManager();
    setContentView(R.layout.fragment_fund_buy_imformation);
    initView();

  }

  public void initView() {
    if (getView() == null) {
      return;
    }
    tabView = getView().findViewById(R.id.fund_buy_tab);
    tabView.addItem(getInitTabList());
    tabView.setWrapContent(isWrapTabLayout());
    // The fragment is looked up by the strip's selected index, not the callback's position.
    tabView.setItemSelectListener((tabName, position) -> showFragment(ListUtils.get(fragmentList, tabView.getSelectedIndex())));
    tabView.setIndex(0);
    // Filled after the tabs, in the same order as getInitTabList.
    fragmentList.addAll(getFragmentList());
    restoreFragments();

    BaseFragment baseF9Fragment = fragmentList.get(0);
    showFragment(baseF9Fragment);
  }

  private boolean isWrapTabLayout() {
    return AppLanguageUtils.isWrapContentLanguage();
  }

  /**
   * Reuses tab fragments that the child fragment manager kept from an earlier instance, hidden
   * until their tab is selected.
   */
  private void restoreFragments() {
    FragmentTransaction ft = childFragmentManager.beginTransaction();
    for (Fragment restored : childFragmentManager.getFragments()) {
      for (int i = 0; i < fragmentList.size(); i++) {
        // Matches by exact class, so a restored fragment replaces only the fresh instance of the
        // same type.
        if (restored instanceof BaseFragment && fragmentList.get(i).getClass() == restored.getClass()) {
          fragmentList.set(i, (BaseFragment) restored);
          ft.hide(restored);
        }
      }
    }
    ft.commit();
  }

  private List<BaseFragment> getFragmentList() {
    List<BaseFragment> list = new ArrayList<>();
    list.add(new FundRateFragmentNew());
    list.add(new FundPurchaseSuspensionFragmentNew());
    list.add(new FundRedemptionSuspensionFragmentNew());
    return list;
  }

  private List<String> getInitTabList() {
    List<String> list = new ArrayList<>();
    list.add(ResourceUtils2.getString(R.string.fund_fees));
    list.add(ResourceUtils2.getString(R.string.purchase_suspension));
    list.add(ResourceUtils2.getString(R.string.redemption_suspension));
    return list;
  }
  /**
   * 切换Fragment
   */
  public void showFragment(BaseFragment fragment) {
    // Reselecting the visible fragment opens no transaction.
    if (fragment == currentFragment){
      return;
    }
    FragmentTransaction ft = childFragmentManager.beginTransaction();
    if (currentFragment != null){
      ft.hide(currentFragment);
    }
    // First display adds the fragment to the body container; later displays only show it again.
    if (!fragment.isAdded()){
      ft.add(R.id.layout_main_body, fragment ).commit();
    }else{
      ft.show(fragment).commit();
    }
    currentFragment = fragment;
  }

}
