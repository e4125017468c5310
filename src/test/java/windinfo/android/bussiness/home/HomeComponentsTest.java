package windinfo.android.bussiness.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ids.ViewIds;
import appcontext.AppContextHolder;
import com.selmetix.init.jump.interceptor.IJumpInterceptor;
import com.selmetix.init.jump.interceptor.JumpInterceptors;
import windinfo.android.bussiness.bond.news.BondImportantNewsComponentView;
import model.MessageModel;
import com.selmetix.speed.data.RealQuoteItem;
import wind.android.f9.view.cloud.SpeedTradeTime;
import windinfo.android.bussiness.home.dragon.View.MarketDragonAdapter;
import windinfo.android.bussiness.home.fund.view.manager.IndexFundCompomentInfo;
import windinfo.android.bussiness.home.fund.view.manager.IndexFundManagerAdapter;
import windinfo.android.bussiness.home.header.HotSearchViewFlipper;
import windinfo.android.bussiness.home.indexInstitute.IndexInstituteManager;
import windinfo.android.bussiness.home.indexInstitute.model.IndexInstituteModel;

/**
 * Home cards: the dragon list row, the fund manager list, the index server's answer, the hot-search
 * row and the trade date.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeComponentsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app, false);
    }

    @Test
    public void dragonRowShowsCodeNetBuyPercentAndReason() {
        MessageModel row = new MessageModel();
        row.setWindCode("600000.SH");
        row.setStockName("浦发银行");
        row.setNetBuyAmount("150000000");
        row.setPctChange("2.345");
        row.setCategory("日涨幅偏离值达7%");
        MarketDragonAdapter adapter = new MarketDragonAdapter(app);
        adapter.setData(new ArrayList<>(Arrays.asList(row)));

        View view = adapter.getView(0, null, new FrameLayout(app));

        assertEquals("浦发银行", ((TextView) view.findViewById(ViewIds.stock_name_id)).getText().toString());
        assertEquals("600000.SH", ((TextView) view.findViewById(ViewIds.stock_code_id)).getText().toString());
        assertEquals("1.50亿", ((TextView) view.findViewById(ViewIds.stock_change_id)).getText().toString());
        assertEquals("2.35%", ((TextView) view.findViewById(ViewIds.stock_percent_id)).getText().toString());
        assertEquals("--", ((TextView) view.findViewById(ViewIds.recent_five_id)).getText().toString());
        assertEquals("日涨幅偏离值达7%", ((TextView) view.findViewById(ViewIds.stock_org_id)).getText().toString());
    }

    @Test
    public void bondNewsCardOpensItsPageOnMoreNotWhenShown() {
        List<String> jumps = new ArrayList<>();
        IJumpInterceptor recorder = new IJumpInterceptor() {
            @Override
            public String getName() {
                return "recorder";
            }

            @Override
            public int priority() {
                return 0;
            }

            @Override
            public boolean jumpWithFunction(android.content.Context context, String fucId, String title,
                                            wi.JumpParams jumpParams) {
                jumps.add(fucId);
                return true;
            }
        };
        JumpInterceptors.INSTANCE.getJumpInterceptors().add(0, recorder);
        try {
            BondImportantNewsComponentView card = new BondImportantNewsComponentView(app);
            card.onResume();
            assertEquals(new ArrayList<String>(), jumps);
            card.onMoreClick();
            assertEquals(Arrays.asList("802300020011"), jumps);
        } finally {
            JumpInterceptors.INSTANCE.getJumpInterceptors().remove(recorder);
        }
    }

    @Test
    public void fundManagerListLaysOutAFundWithoutABenefit() {
        IndexFundCompomentInfo fund = new IndexFundCompomentInfo();
        fund.productName = "易方达蓝筹精选";
        fund.productBenifit = "";
        IndexFundManagerAdapter adapter = new IndexFundManagerAdapter(app);
        adapter.setData(new ArrayList<>(Arrays.asList(fund)));
        ListView list = new ListView(app);
        list.setAdapter(adapter);

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);

        assertEquals(1, list.getChildCount());
    }

    @Test
    public void hotSearchRowClickGivesItsPosition() {
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        HotSearchViewFlipper flipper = new HotSearchViewFlipper(activity);
        activity.setContentView(flipper);
        int[] clicked = {-1};
        flipper.setOnItemClickListener((v, position) -> clicked[0] = position);

        flipper.setData(Arrays.asList("茅台", "宁德时代", "比亚迪"), null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, flipper.getChildCount());
        flipper.getChildAt(1).performClick();
        assertEquals(1, clicked[0]);
    }

    @Test
    public void indexServerAnswerGivesModelsWithTags() {
        String json = "{\"messageBody\":[{\"relationList\":[{\"targetCode\":\"000300.SH\",\"targetIntro\":\"沪深300\","
                + "\"extraInfo\":\"{\\\"tagList\\\":[{\\\"tagName\\\":\\\"市盈率\\\",\\\"tagType\\\":2,\\\"tagSpeed\\\":\\\"126\\\"}]}\"}]}]}";

        List<IndexInstituteModel> models = new IndexInstituteManager().parseModels(json);

        assertEquals(1, models.size());
        assertEquals("000300.SH", models.get(0).getTargetCode());
        assertEquals(1, models.get(0).getTagList().size());
        assertEquals("126", models.get(0).getTagList().get(0).getTagSpeed());
        assertEquals(Integer.valueOf(2), models.get(0).getTagList().get(0).getTagType());
    }

    @Test
    public void shanghaiTradeDateFromQuoteGoesToWaitingCallers() throws Exception {
        SpeedTradeTime tradeTime = new SpeedTradeTime();
        List<String> dates = new ArrayList<>();
        tradeTime.pendingCallbacks.add(dates::add);
        RealQuoteItem item = new RealQuoteItem();
        item.WindCode = "000001.SH";
        item.indicators = new int[]{1};
        item.TodayDate = 20251216;
        java.util.Vector<RealQuoteItem> reply = new java.util.Vector<>();
        reply.add(item);

        assertTrue(tradeTime.onMaskDataReceived(1, reply, 24));
        assertEquals(Arrays.asList("2025-12-16"), dates);
        assertEquals("2025-12-16", tradeTime.shTradeDate);
        assertTrue(tradeTime.pendingCallbacks.isEmpty());
    }

}
