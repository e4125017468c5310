package wind.android.f5.view.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.selmetix.sky.SkyTcpConnection;
import skydata.SkyResult;

/**
 * A fund page asks for its detail report, its curve and its fund type; each reply, known by the
 * serial its request got, is kept in that request's slot of the page's data.
 */
@RunWith(RobolectricTestRunner.class)
public class CFundCommonViewTest {

    private static SkyResult reply(int serial, List<String> row) {
        SkyResult result = new SkyResult();
        result.setSerialNum(serial);
        result.data.add(row);
        return result;
    }

    @Test
    public void detailCurveAndTypeRepliesAreKeptInTheirSlots() {
        CFundCommonView view = new CFundCommonView(RuntimeEnvironment.getApplication(), null);
        // The requests take the next serials in turn: detail report, curve, fund type.
        int last = SkyTcpConnection.nextSerial();
        view.requestFundDetails();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> detail = new ArrayList<>(Arrays.asList("2024-01-02", "1.2345"));
        List<String> curve = new ArrayList<>(Arrays.asList("20240102", "5"));
        List<String> type = new ArrayList<>(Arrays.asList("x", "y", "债券型"));
        view.OnSkyCallback(reply(last + 1, detail));
        SkyResult curveReply = reply(last + 2, curve);
        view.OnSkyCallback(curveReply);
        view.OnSkyCallback(reply(last + 3, type));

        assertSame(detail, view.dataList.get(0));
        assertSame(curveReply.data, view.dataList.get(1));
        assertSame(type, view.dataList.get(2));
    }

    @Test
    public void standardModeTrendReadsItsDateTab() {
        CFundCommonView view = new CFundCommonView(RuntimeEnvironment.getApplication(), null);
        view.setModel(new wind.android.f5.model.base.CBaseModel("000001.OF", 0));
        view.init();
        view.dateTabView.setIndex(2);
        view.loadStandardView();
        // 近6月 (the third date tab) starts the trend six months back.
        assertEquals(-6, view.lastSelectedIndex);
    }

    @Test
    public void netValueTabHidesTheManagerSwitch() {
        CFundCommonView view = new CFundCommonView(RuntimeEnvironment.getApplication(), null);
        view.setModel(new wind.android.f5.model.base.CBaseModel("000001.OF", 0));
        view.init();
        // 净值走势 (the second fund-type tab) shows the net value list without the chart's controls.
        view.leftTabView.setIndex(1);
        assertEquals(View.GONE, view.changeTypeText.getVisibility());
    }
}
