/*
 * Loads and shows a fund company's profile for the fund code passed in the activity intent. It
 * first asks for the company id, and once that arrives it fires four requests: the company's code,
 * basic information, asset ranking and a page of the funds it manages. OnSkyCallback receives each
 * response and routes it by comparing its request id with the ids stored when the request was
 * sent. Its results go into the shared fund.fundComplany record or the fund list before
 * companyView is updated. Failures and empty replies are passed to messageHandler with a code that
 * chooses what the view shows.
 */
package wind.android.f9.fragment.fund;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selmetix.base.BaseFragment;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.util.AppLanguageUtils;

import skydata.SkyResult;

import java.util.ArrayList;
import java.util.List;

import app.config.ListUtils;
import app.config.NumberUtils2;
import app.config.DateUtils3;
import app.config.ResourceUtils2;

import format.NumberFormatter;

import res.R;

import async.AsyncRunner;

import wind.android.f9.model.Fund;
import wind.android.f9.model.FundCompany;
import wind.android.f9.view.base.ExpandableListPageView;
import wind.android.f9.view.fund.FundCompanyView;

/**
 * Title: F9基金公司<br>
 */
public class FundCompanyFragment extends BaseFragment implements ISkyDataListenerEx, ExpandableListPageView.OnPageLoadListener {

  public String windCode;
  public String companyId;
  public Fund fund = null;
  public FundCompanyView companyView;
  /**
   * Sent as the page number only by requestFundList; paging from the list view goes through
   * onLoadPage with its own number.
   */
  public int pageNo = 1;
  public int loadErrorCode;  // 返回数据为空时分发的错误码
  /**
   * Returned by hasMore; recalculated from the size of every fund list page.
   */
  public boolean hasMoreFunds = true;
  public int companyRequestId;// 获取公司Id的请求ID；
  public int basicInfoRequestId; // 基本信息请求的ID；
  public int assetsRequestId; //资产请求ID
  /**
   * Overwritten by both requestFundList and onLoadPage; any response whose id matches none of the
   * other three stored ids is handled as a fund list page.
   */
  public int fundListRequestId;// 基金列表的请求ID；

  public TextView emptyView; // 列表为空的提示

  public List<String> infoList;

  /**
   * msg.what holds the code given to dispatchError. The company-id code hides the whole view, the
   * basic-info code redraws with whatever fields are already filled, and any other code shows an
   * empty list.
   */
  public AsyncRunner.MessageCallback messageHandler = new AsyncRunner.MessageCallback() {
    @Override
    public void handleMessage(Message msg) {
      hideProgressMum();
      if (msg.what == companyRequestId) { // 公司Id的请求
        companyView.setVisibility(View.GONE);
      } else if (msg.what == basicInfoRequestId) { // 基本信息
        companyView.setFundCompanyInfo(fund);
      } else {
        companyView.setListData(new ArrayList<>());
      }
    }

  };

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    hideNavigationBar(true);
    setContentView(R.layout.fragment_fund_company);
    companyView = getView().findViewById(R.id.fundCompany);
    companyView.setOnPageLoadListener(this);  // 设置基金列表加载更多数据的接口

    emptyView = getView().findViewById(R.id.emptyView);

    // With no fund code the fragment stops here: fund stays null and nothing is requested.
    windCode = getActivity().getIntent().getStringExtra("windcode");
    if (TextUtils.isEmpty(windCode)) {
      return;
    }
    UserActionTracker.track("F5_INFO_COMPANY_FUND");

    // Created before any request, because every response handler writes into fund.fundComplany.
    fund = new Fund();
    fund.fundComplany = new FundCompany();

    requestCompanyId();  // 先通过windcode请求出公司ID

  }


  private void requestCompanyId() {

    showProgressMum();

    String mdr = "report name=FactSheet.FundCompanyByWindCode21 windCode="
        + windCode  // 基金代码
        + " lan=[" + AppLanguageUtils.getLanguage() + "]";
    // The returned id is kept so OnSkyCallback can tell this response apart from the others.
    companyRequestId = SkyFund.request(mdr, new SkyLogInfo("请求windcode对应的公司id"), this);

  }

  public final void requestFundList() {

    showProgressMum();
    String mdr = "report name=FactSheet2.Nav.FundCompany.CompanyManagedNavFunds21"  // 基金列表
        + " windCodes=[" + windCode + "]"
        +" lan=["+ AppLanguageUtils.getLanguage() +"]"
        + " pagesize=" + 30 // 页大小
        + " pageno=" + pageNo;  // 页码
    LogHelper.d("fund_dev",mdr);

    fundListRequestId = SkyFund.request(mdr, new SkyLogInfo("请求基金公司旗下基金"), this);

  }

  /**
   * Uses its own listener, so its reply never reaches OnSkyCallback or affects the progress
   * indicator. The third column is stored as companyWindCode only when the first row has exactly
   * three columns. Errors are left without handling.
   */
  public final void requestCompanyDirection(String companyId) {
    if (!TextUtils.isEmpty(companyId)) {
      String mdr = "report name=Stock.Company.CompanyDirection "
          + "CompanyIds=[" + companyId + "] "
          + "CompanyCodes=[] "
          + "showcolumnname=[all]";
      SkyFund.request(mdr, new SkyLogInfo("CompanyCode请求公司WindCode"), new ISkyDataListenerEx() {
        @Override
        public void OnSkyCallback(SkyResult skyResult) {
          if (skyResult != null && !ListUtils.isEmpty(skyResult.data)) {
            List<List<String>> list = skyResult.data;
            if(ListUtils.isNotEmpty(list)
                    && list.get(0).size()==3){
              fund.fundComplany.companyWindCode = list.get(0).get(2);
            }
          }
        }

        @Override
        public void OnSkyError(int errorCode, int serialNum) {

        }
      });
    }
  }

  public final void requestBasicInfo() {
    showProgressMum();

    // Today's date, as in 20240105 for 5 January, is sent as endDate.
    String currentDate = DateUtils3.getInstance().format("yyyyMMdd");
    String mdr = "report name=FactSheet2.FundCompany.FundCompanyBasicInformation21"
        + " companyId=[" + companyId + "]"
        + " endDate=[" + currentDate + "]"
        +" lan=["+ AppLanguageUtils.getLanguage() +"]";

    basicInfoRequestId = SkyFund.request(mdr, new SkyLogInfo("请求基金公司信息"), this);

  }

  public final void requestAssetsRanking() {

    showProgressMum();
    String currentDate = DateUtils3.getInstance().format("yyyyMMdd");

    // Asks for the most recent quarter only; results are sorted by sort=[0].
    String lastQuarterStr = "1"; // 最近一季资产规模
    String mdr = "report name=FactSheet2.FundCompany.FundCompanyManagedAssets21"
        + " companyId=[" + companyId + "]"
        + " endDate=[" + currentDate + "]"
        + " quarters=[" + lastQuarterStr + "]"
        + " sort=[0]"
        +" lan=["+ AppLanguageUtils.getLanguage() +"]";

    assetsRequestId = SkyFund.request(mdr, new SkyLogInfo("请求基金公司信息中资产规模排行"), this);

  }

  /**
   * Same query as requestFundList, but the page size and number come from the list view, and no
   * progress indicator is shown.
   */
  @Override
  public void onLoadPage(int pageSize, int pageNo) {

    String mdr = "report name=FactSheet2.Nav.FundCompany.CompanyManagedNavFunds21"  // 基金列表
        + " windCodes=[" + windCode + "]"
        +" lan=["+ AppLanguageUtils.getLanguage() +"]"
        + " pagesize=" + pageSize // 页大小
        + " pageno=" + pageNo;  // 页码
    LogHelper.d("fund_dev", mdr);

    fundListRequestId = SkyFund.request(mdr, new SkyLogInfo("请求基金公司旗下基金"), this);

  }

  @Override
  public void OnSkyCallback(SkyResult skyResult) {

    hideProgressMum();
    // Any empty or null reply, whichever request it answers, goes to the handler with
    // loadErrorCode.
    if (skyResult == null || skyResult.data == null || skyResult.data.size() == 0 || skyResult.data.get(0) == null) {
      AsyncRunner.getDispatcher(messageHandler).dispatchError(loadErrorCode);
      return;
    }

    if (skyResult.requestId == companyRequestId) {
      // Column 0 is the company id and column 1 the name; an empty name becomes "--".
      List<String> list = (List<String>) skyResult.data.get(0);   // 请求基金公司的id和名称
      this.infoList = list;
      if (infoList != null && !infoList.isEmpty() && !TextUtils.isEmpty(infoList.get(0))) {
        companyId = infoList.get(0);
        fund.fundComplany.companyId = companyId;  // 保存公司id
        if (infoList.size() > 1 && !TextUtils.isEmpty(infoList.get(1))) {
          fund.fundComplany.companyName = infoList.get(1);  // 保存公司名称
        } else {
          fund.fundComplany.companyName = "--";
        }

        // The four follow-up requests each get their own id, and each reply is handled separately
        // when it arrives.
        hideProgressMum();
        this.requestCompanyDirection(this.companyId);
        this.requestBasicInfo();  // 请求对应的基本信息
        this.requestAssetsRanking();  // 请求基金公司资产排行信息
        this.requestFundList(); // 再请求基金公司旗下的基金列表
      } else {
        AsyncRunner.getDispatcher(messageHandler).dispatchError(companyRequestId);
      }
    } else if (skyResult.requestId == basicInfoRequestId) {
      // Uses columns 1, 2, 3, 4, 7, 9 and 10 of the first row; any column missing or empty becomes
      // "--".
      infoList = (List<String>) skyResult.data.get(0);  // 基本信息
      if (infoList.size() > 1 && !TextUtils.isEmpty(infoList.get(1))) {
        fund.fundComplany.establishDate = infoList.get(1);
      } else {
        fund.fundComplany.establishDate = "--";
      }

      if (infoList.size() > 2 && !TextUtils.isEmpty(infoList.get(2))) {
        fund.fundComplany.investDirector = infoList.get(2);
      } else {
        fund.fundComplany.investDirector = "--";
      }
      if (infoList.size() > 3 && !TextUtils.isEmpty(infoList.get(3))) {
        fund.fundComplany.fundCount = infoList.get(3);
      } else {
        fund.fundComplany.fundCount = "--";
      }
      if (infoList.size() > 4 && !TextUtils.isEmpty(infoList.get(4))) {
        // Parses the value as a double (0.0 if it cannot be parsed), passes it to NumberFormatter
        // with precision 2, and appends the hundred-million unit string.
        fund.fundComplany.assetScale = NumberFormatter.format(NumberUtils2.toDouble(infoList.get(4), 0.0), 2) + ResourceUtils2.getString(R.string.a_hundred_million);
      } else {
        fund.fundComplany.assetScale = "--";
      }
      if (infoList.size() > 7 && !TextUtils.isEmpty(infoList.get(7))) {
        fund.fundComplany.telephone = infoList.get(7);
      } else {
        fund.fundComplany.telephone = "--";
      }
      if (infoList.size() > 9 && !TextUtils.isEmpty(infoList.get(9))) {
        fund.fundComplany.website = infoList.get(9);
      } else {
        fund.fundComplany.website = "--";
      }
      if (infoList.size() > 10 && !TextUtils.isEmpty(infoList.get(10))) {
        fund.fundComplany.address = infoList.get(10);
      } else {
        fund.fundComplany.address = "--";
      }
      companyView.setFundCompanyInfo(fund);
    } else if (skyResult.requestId == assetsRequestId) {
      infoList = (List<String>) skyResult.data.get(0);
      // Column 2 is used only when the row has at least four columns; shorter rows leave the view
      // unchanged.
      if (infoList.size() > 3) {
        if (!TextUtils.isEmpty(infoList.get(2))) {
          fund.fundComplany.scaleRanking = infoList.get(2);
        } else {
          fund.fundComplany.scaleRanking = "--";
        }
        companyView.setFundCompanyInfo(fund);
      }
    } else {

      List<List<String>> list = skyResult.data;

      ArrayList<Fund> data = new ArrayList<>();
      for (int i = 0; i < list.size(); i++) {
        Fund funTString = new Fund();
        // Rows are cast to ArrayList; null rows and rows with fewer than five columns are skipped.
        ArrayList<String> fundList = (ArrayList<String>) list.get(i);

        if (fundList == null || fundList.size() < 5) {
          continue;
        }
        funTString.windCode = toText(fundList.get(0));
        funTString.fundName = toText(fundList.get(1));
        funTString.fundType = toText(fundList.get(2));
        funTString.lasestScale = toText(fundList.get(3));

        if (fundList.get(4) == null) {
          funTString.thisYearAD = "--";
        } else {
          funTString.thisYearAD = toText(fundList.get(4));
        }

        data.add(funTString);
      }
      // Counts only the rows kept. A 30-row page yields true, but the same page with one short row
      // gives 29, so the value is false.
      if (data.size() >= 30) {
        hasMoreFunds = true;
      } else {
        hasMoreFunds = false;
      }
      companyView.setListData(data);
    }

  }

  /**
   * Turns null cells into an empty string rather than "null".
   */
  public final String toText(Object value) {
    return value != null ? value.toString() : "";
  }

  @Override
  public void OnSkyError(int category, int errCode) {

    // The second argument is passed on as the message code, so the handler hides or redraws only
    // when it equals the company or basic-info request id; any other value clears the list.
    AsyncRunner.getDispatcher(messageHandler).dispatchError(errCode);

  }

  @Override
  public boolean hasMore() {
    return hasMoreFunds;
  }
}
