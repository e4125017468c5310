package localservers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.BaseHandle;
import com.selmetix.sky.api.data.SkyMessage;
import com.selmetix.sky.protocol.impl.BaseRequestObjectListener;
import com.selmetix.sky.protocol.model.Error;
import com.selmetix.sky.protocol.model.Token;
import com.selmetix.sky.protocol.model.util.SkySerialUtil;
import com.selmetix.sky.protocol.processor.IRequestCall;
import com.selmetix.sky.protocol.processor.RequestBundle;
import com.selmetix.speed.data.RealQuoteItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import appcontext.AppContextHolder;
import callback.DataListener;
import callback.ErrorInfo;
import quote.QuoteSubscriber;
import wfc.news.manager.WFCNewsManager;
import windinfo.android.brimelin.R;
import windinfo.android.bussiness.stockFundMarket.BondStockDistributionActivity;
import windinfo.android.bussiness.wfc.money.bo.base.TradeBo;

/**
 * With the server replacements running and a session open (as a completed login would open it),
 * the app's own clients reach them: the WFC news list shows the news that the sky replacement
 * holds, a trade request gets its text or the server's error, the EDB stars come from the user's
 * saved data, a quote subscription hears the held
 * quote and each one pushed later, and the bond distribution screen lists what the HTTP
 * replacement holds; what is not held shows each screen's empty state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerReplacementsTest {
    private LocalServers servers;

    @Before
    public void startServersAndOpenSession() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false);
        servers = LocalServers.start();
        TestSession.open();
    }

    @After
    public void stopServers() throws Exception {
        SkyProcessor.getInstance().logout();
        servers.close();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    @Test
    public void newsListShowsHeldNewsAndEmptyListOtherwise() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("condition", "v2003:A0059;");
        params.put("pagesize", "3");
        servers.sky.putTable("GetImportNewsList", params, Arrays.asList("newsId", "title", "newsTime"),
                Arrays.asList(Arrays.asList("n1", "Rates hold", "2026-12-16 09:30"), Arrays.asList("n2", "Bond sale", "2026-12-16 10:00")));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WebView webView = new WebView(activity);

        WFCNewsManager.getInstance().loadNewsTitles(activity, webView, "{\"pagesize\":3}", "onNews");
        waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
        String shown = shadowOf(webView).getLastLoadedUrl();
        assertTrue(shown, shown.startsWith("javascript:onNews([{"));
        assertTrue(shown, shown.contains("\"title\":\"Rates hold\"") && shown.contains("\"newsId\":\"n2\""));

        WFCNewsManager.getInstance().loadNewsTitles(activity, webView, "{\"pagesize\":5}", "onMore");
        waitFor(() -> shadowOf(webView).getLastLoadedUrl().startsWith("javascript:onMore"));
        assertEquals("javascript:onMore([])", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void tradeRequestGetsHeldTextOrServerError() throws Exception {
        servers.sky.putText(0x073E, 0x14B4, Collections.singletonList("\"fundCode\":\"000001\""), "{\"nav\":1.234}");
        AtomicReference<Object> heard = new AtomicReference<>();
        BaseRequestObjectListener<String> listener = new BaseRequestObjectListener<String>() {
            @Override
            public void render(String t) {
                heard.set(t);
            }

            @Override
            public void onError(Error e, Token mToken, BaseHandle mActivity, Object errorData) {
                heard.set(e);
            }
        };
        TradeBo bo = new TradeBo(new BaseHandle());

        bo.execute("{\"fundCode\":\"000001\"}", listener, null, 0);
        waitFor(() -> heard.get() != null);
        assertEquals("{\"nav\":1.234}", heard.get());

        heard.set(null);
        bo.execute("{\"fundCode\":\"999999\"}", listener, null, 0);
        waitFor(() -> heard.get() != null);
        assertEquals(Error.NetDisconnected, heard.get());
    }

    @Test
    public void requestListenerThatReadsTheReplyItselfGetsItWithTheRequestsSerialNumber() throws Exception {
        servers.sky.putText(0x073E, 0x14B4, Collections.singletonList("000002"), "{\"nav\":2.5}");
        List<Object> heard = new Vector<>();
        int serial = new RequestBundle<String>().setAppClass(0x073E).setCommandId(0x14B4).setRequestData("000002")
                .setListener(new IRequestCall<String>() {
                    @Override
                    public boolean onReceive(SkyMessage message, int serialNum, boolean listResponse) {
                        heard.add(message);
                        heard.add(serialNum);
                        return true;
                    }
                }).postRequest();
        waitFor(() -> heard.size() == 2);
        SkyMessage reply = (SkyMessage) heard.get(0);
        assertEquals("{\"nav\":2.5}", SkySerialUtil.readText(reply.serializedData, reply.length));
        assertEquals(serial, heard.get(1));
    }

    @Test
    public void requestSentForAListHandsTheRowsToTheListenersListCall() throws Exception {
        // The held text goes out as its length and bytes: a list of two rows of one byte each.
        servers.sky.putText(0x073E, 0x14B4, Collections.singletonList("000003"), "ok");
        List<Object> heard = new Vector<>();
        new RequestBundle<Byte>() {
        }.setAppClass(0x073E).setCommandId(0x14B4).setRequestData("000003").isListResponse(true)
                .setListener(new IRequestCall<Byte>() {
                    @Override
                    public void call(java.util.ArrayList<Byte> results) {
                        heard.add(results);
                    }
                }).postRequest();
        waitFor(() -> !heard.isEmpty());
        assertEquals(Arrays.asList((byte) 'o', (byte) 'k'), heard.get(0));
    }

    @Test
    public void subscribedQuoteComesAsSnapshotThenAsEachPush() throws Exception {
        servers.sky.putQuote("600000.SH", new int[]{3, 2}, new double[]{10.5, 930}, 20261216);
        List<String> heard = new Vector<>();
        DataListener listener = new DataListener() {
            @Override
            public boolean onMaskDataReceived(int serialNum, Object data, int dataType) {
                RealQuoteItem item = (RealQuoteItem) ((Vector<?>) data).get(0);
                heard.add("snapshot " + dataType + " " + item.WindCode + " " + item.value[0]);
                return true;
            }

            @Override
            public void onSubDataRecived(Object data) {
                RealQuoteItem item = (RealQuoteItem) ((Vector<?>) data).get(0);
                heard.add("push " + item.WindCode + " " + item.value[0]);
            }

            @Override
            public void onErrorReceived(ErrorInfo errorInfo, int serialNum) {
            }
        };

        QuoteSubscriber.updateSubscription(new String[]{"600000.SH"}, null, new int[]{3, 2}, listener);
        waitFor(() -> heard.size() == 1);
        assertEquals("snapshot 24 600000.SH 10.5", heard.get(0));

        servers.sky.putQuote("000001.SZ", new int[]{3, 2}, new double[]{9.1, 931}, 20261216);
        servers.sky.putQuote("600000.SH", new int[]{3, 2}, new double[]{10.8, 931}, 20261216);
        waitFor(() -> heard.size() == 2);
        assertEquals("push 600000.SH 10.8", heard.get(1));

        QuoteSubscriber.updateSubscription(null, new String[]{"600000.SH"}, new int[]{3, 2}, listener);
        Thread.sleep(100);
        servers.sky.putQuote("600000.SH", new int[]{3, 2}, new double[]{11.0, 932}, 20261216);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, heard.size());
    }

    @Test
    public void bondDistributionListsHeldRowsOverHttpAndEmptyViewOtherwise() throws Exception {
        BondStockDistributionActivity empty = Robolectric.buildActivity(BondStockDistributionActivity.class).setup().get();
        waitFor(() -> empty.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);

        servers.http.put("/Wind.FixedIncome.Data.Web/static/BMO/AjaxRedisUnlockHandler.aspx",
                Collections.singletonMap("data", "{\"MethodAlias\":\"GetBondOutstanding\"}"),
                "{\"Data\":{\"利率债\":[{\"Group\":\"利率债合计\",\"BondNumber\":120,\"SurfaceTotal\":3500.5,\"SurfaceTotalRatio\":40}],"
                        + "\"信用债\":[],\"其他\":[],\"合计\":[{\"Group\":\"合计\",\"BondNumber\":300,\"SurfaceTotal\":8750,\"SurfaceTotalRatio\":100}]}}");
        BondStockDistributionActivity activity = Robolectric.buildActivity(BondStockDistributionActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 7);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("利率债合计", ((TextView) first.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("120", ((TextView) first.findViewById(R.id.number_tv)).getText().toString());
        View total = list.getAdapter().getView(6, null, list);
        assertNotNull(total);
        assertEquals("300", ((TextView) total.findViewById(R.id.number_tv)).getText().toString());
    }

    @Test
    public void edbStarsAreReadFromTheUsersSavedData() throws Exception {
        servers.sky.putUserData(windinfo.android.bussiness.edb.EDBStarManager.STAR_KEY,
                "[{\"Code\":\"M0000612\",\"Name\":\"CPI\"}]".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        windinfo.android.bussiness.edb.EDBStarManager stars = windinfo.android.bussiness.edb.EDBStarManager.getInstance();
        AtomicReference<String> heard = new AtomicReference<>();
        stars.registerListener(new windinfo.android.bussiness.edb.EDBStarManager.StarDataListener() {
            @Override
            public void onStarDataChanged() {
                heard.set("changed");
            }

            @Override
            public void onStarDataFailed() {
                heard.set("failed");
            }
        });

        stars.requestStars();
        waitFor(() -> heard.get() != null);
        assertEquals("changed", heard.get());
        assertEquals("M0000612", stars.getStarList().get(0).Code);
    }

    @Test
    public void packetWithoutReplyEndsWithTimeOutAndDroppedConnectionWithDisconnect() throws Exception {
        try (java.net.ServerSocket silent = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            env.AppEnv.INSTANCE.setSkyServerBlock(new com.selmetix.init.config.SkyServerBlock("127.0.0.1", silent.getLocalPort()));
            List<Integer> errors = new Vector<>();
            com.selmetix.sky.api.data.SkyPacket packet = new com.selmetix.sky.api.data.SkyPacket();
            packet.appClass = 10;
            packet.commandId = 1;
            packet.body = new byte[0];
            packet.receive = new skylistener.SkyMessageListener() {
                @Override
                public void onSkyMessageReceive(com.selmetix.sky.api.data.SkyMessage sky) {
                }

                @Override
                public void onSkyError(int errorCode, int serialNum) {
                    errors.add(errorCode);
                }
            };

            SkyProcessor.getInstance().sendPacket(packet, 300);
            java.net.Socket accepted = silent.accept();
            waitFor(() -> errors.size() == 1);
            assertEquals(com.selmetix.sky.SkyTcpConnection.ERROR_TIMEOUT, (int) errors.get(0));

            SkyProcessor.getInstance().sendPacket(packet, 5000);
            Thread.sleep(100);
            accepted.close();
            waitFor(() -> errors.size() == 2);
            assertEquals(com.selmetix.sky.SkyTcpConnection.ERROR_DISCONNECTED, (int) errors.get(1));
        } finally {
            env.AppEnv.INSTANCE.setSkyServerBlock(null);
        }
    }
}
