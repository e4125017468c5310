package wind.android.f9.fragment;

import android.text.TextUtils;

import com.selmetix.base.BaseFragment;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.util.AppLanguageUtils;

import java.util.List;
import java.util.function.Consumer;

import skydata.SkyResult;

/**
 * Base of the F9 pages that show one security's data: the security is the one whose code the page's
 * arguments give, else the one the F9 screen was opened with (its "windcode" extra).
 */
public class F5BaseFragment extends BaseFragment {

  public String getWindCode() {
    String windCode = getArguments() == null ? null : getArguments().getString("windcode");
    if (TextUtils.isEmpty(windCode) && getActivity() != null) {
      windCode = getActivity().getIntent().getStringExtra("windcode");
    }
    return windCode;
  }

  /**
   * Asks the report service for the report of this name on this page's security; showRows gets the
   * answered rows on the main thread, null when the request fails. Returns the request id.
   */
  protected int requestReport(String reportName, Consumer<List<List<String>>> showRows) {
    String mdr = "report name=" + reportName
        + " windCode=[" + getWindCode() + "]"
        + " lan=[" + AppLanguageUtils.getLanguage() + "]";
    return SkyFund.request(mdr, new SkyLogInfo(reportName), new ISkyDataListenerEx() {
      @Override
      public void OnSkyCallback(SkyResult skyResult) {
        @SuppressWarnings("unchecked")
        List<List<String>> rows = skyResult == null ? null : skyResult.data;
        post(() -> showRows.accept(rows));
      }

      @Override
      public void OnSkyError(int cmdId, int errorNo) {
        post(() -> showRows.accept(null));
      }
    });
  }
}
