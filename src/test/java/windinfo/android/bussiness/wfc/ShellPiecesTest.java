package windinfo.android.bussiness.wfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.lorletec.wfcinfo.model.FundRankModel;
import com.lorletec.wfcinfo.model.FundRankVO;
import com.selmetix.speed.data.NewTrendData;
import com.selmetix.speed.data.NewTrendDataItem;

import android.os.Looper;
import android.view.View;

import com.lorletec.wfcinfo.fragment.FundRankFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import appcontext.AppContextHolder;
import media.listener.MediaStateListener;
import skydata.SkyResult;
import ui.chart.data.origin.DynamicChartData;
import windinfo.android.bussiness.optionalstock.service.OptionalStockEdit;
import windinfo.android.bussiness.wfc.delegate.ShszSpeedDataManager;

/**
 * The WFC shell's data jobs: the northbound intraday line, and the fund research screen's ranking.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShellPiecesTest {

    @Test
    public void northboundTrendIsPaddedToTheCloseAndScaled() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false);
        NewTrendData trend = new NewTrendData();
        int[] times = {925, 930, 1130, 1301};          // 9:25 is before the open and dropped
        double[] values = {1, 1_0000, 2_5000, 3_0000};
        for (int i = 0; i < times.length; i++) {
            NewTrendDataItem item = new NewTrendDataItem();
            item.tradeTime = times[i];
            item.newValue = values[i];
            trend.trendLineList.add(item);
        }
        DynamicChartData data = new ShszSpeedDataManager().buildDynamicChartData(trend, "n", "t", 3);
        double[] x = data.getActual().getXData();
        double[] y = data.getActual().getYData();
        // 9:30 = 570, 11:30 = 690, 13:01 = 781 - 90 = 691, then padded up to 810 (15:00 - 90)
        assertEquals(570, x[0], 0);
        assertEquals(691, x[2], 0);
        assertEquals(810, x[x.length - 1], 0);
        assertTrue(Arrays.equals(new double[]{1.0, 2.5, 3.0}, y));
    }

    @Test
    public void fundResearchScreenShowsTheRankingAndNoDataWithoutSession() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false);
        windinfo.android.bussiness.home.fundresearch.FundResearchActivity activity =
                Robolectric.buildActivity(windinfo.android.bussiness.home.fundresearch.FundResearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FundRankFragment fragment = activity.rankFragment;
        assertNotNull(fragment.getView());
        assertEquals("基金研究", activity.navigationBar.getTitleView().getText().toString());
        // No sky session in a test: the query is answered with an error, the list is replaced by "no data".
        assertEquals(View.VISIBLE, fragment.noDataLayout.getVisibility());
        assertEquals(View.GONE, fragment.fundListView.getVisibility());
        // Choosing another fund type asks again with its category code.
        fragment.selectFundType("债券型", 4);
        assertEquals("04", fragment.fundCategoryType);
        assertTrue(fragment.buildRequestParams().contains("\"fundCategoryType\":\"04\""));
    }

    @Test
    public void anEmptyNextPageKeepsTheRowsAndAPeriodTapAsksForPageOne() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false);
        windinfo.android.bussiness.home.fundresearch.FundResearchActivity activity =
                Robolectric.buildActivity(windinfo.android.bussiness.home.fundresearch.FundResearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FundRankFragment fragment = activity.rankFragment;
        fragment.showFundList(Arrays.asList(new FundRankVO()), null);
        // Scrolling on asks for page 2, which comes back empty: the first page's rows stay shown.
        fragment.onLoadMore();
        fragment.showFundList(new ArrayList<FundRankVO>(), null);
        assertEquals(View.VISIBLE, fragment.fundListView.getVisibility());
        assertEquals(View.GONE, fragment.noDataLayout.getVisibility());
        // Another return period starts the emptied list again from the first page.
        fragment.recentMonthView.performClick();
        assertEquals(1, JSON.parseObject(fragment.buildRequestParams()).getIntValue("pageIndex"));
    }
}
