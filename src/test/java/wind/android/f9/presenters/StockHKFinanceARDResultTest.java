package wind.android.f9.presenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import skydata.SkyResult;
import wind.android.f9.fragment.FinanceDetailFragmentARD;

/**
 * The HK finance service tells the ARD page how each answer went: the page's handleMessage gets
 * the result code on the main thread, after the answer has been handled (not from inside it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, sdk = 35)
public class StockHKFinanceARDResultTest {
    private static final String REPORT = "<report><schemas>"
            + "<schema id=\"c0\" caption=\"报告类型\"/><schema id=\"c1\" caption=\"营业额\"/></schemas>"
            + "<r date=\"20231231\" reportType=\"年报\"><f id=\"c1\">1000</f></r></report>";

    /** The page, recording the codes its handleMessage gets. */
    public static class RecordingPage extends FinanceDetailFragmentARD {
        final List<Integer> codes = new ArrayList<>();

        @Override
        public void handleMessage(Message msg) {
            codes.add(msg.what);
        }
    }

    private RecordingPage page;
    private StockHKFinanceARDDataService service;

    @Before
    public void setUp() {
        page = new RecordingPage();
        service = StockHKFinanceARDDataService.attach(page, 1);
        service.stockCode = "00700.HK";
        service.ardIncomeRequestId = 42;
        service.setPageNumber(1);
    }

    @After
    public void tearDown() {
        if (StockHKFinanceARDDataService.instance != null) {
            StockHKFinanceARDDataService.instance.release();
        }
    }

    private void answer(byte[] report) {
        SkyResult result = new SkyResult();
        result.requestId = 42;
        result.resultList.add(report);
        service.OnSkyCallback(result);
    }

    @Test
    public void aReportThatLoadsTellsThePageItsBookOnTheMainThread() throws Exception {
        answer(REPORT.getBytes("GB2312"));
        assertTrue(page.codes.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(11), page.codes);
    }

    @Test
    public void aReportThatCannotBeReadTellsThePageTheFailureCode() throws Exception {
        answer("not a report".getBytes("GB2312"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(14), page.codes);
    }

    @Test
    public void aFailedRequestTellsThePageThereIsNoData() {
        service.OnSkyError(1, 42);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(-1), page.codes);
    }

    @Test
    public void anAnswerAfterReleaseReachesNoPage() throws Exception {
        service.release();
        answer(REPORT.getBytes("GB2312"));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.codes.isEmpty());
    }
}
