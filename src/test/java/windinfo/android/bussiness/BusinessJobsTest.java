package windinfo.android.bussiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;

import com.selmetix.init.config.SkyServerBlock;
import com.selmetix.login.netspeed.model.SpeedTestErrorCode;
import com.selmetix.login.netspeed.model.TestStatus;
import com.selmetix.sky.ServerConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import appcontext.AppContextHolder;
import kotlin.Unit;
import localservers.LocalServers;
import model.SpeedTestResult;
import model.SpeedTestSite;
import speedtest.SiteSpeedTester;
import windinfo.android.brimelin.R;
import windinfo.android.bussiness.wfc.money.product.activity.ProductFilterActivity;

/**
 * Jobs of the business parts (market tools, settings and the app's own pieces), with the server
 * replacements running on this machine's loopback and the server list pointing at them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BusinessJobsTest {
    private LocalServers servers;

    @Before
    public void startServers() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false);
        servers = LocalServers.start();
    }

    @After
    public void stopServers() throws Exception {
        servers.close();
    }

    /** Runs the main looper until result holds something (the tester calls back on the main thread). */
    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result.get();
    }

    /**
     * The speed test of the sky server sites: the site of the server list (the sky replacement)
     * answers the test packet in each round and is the best site; a site where nothing listens fails.
     */
    @Test
    public void speedTestPicksTheSiteThatAnswers() throws Exception {
        String pool = ServerConfig.getInstance().getServerAddress(ServerConfig.SKY_SERVER_POOL);
        int colon = pool.lastIndexOf(':');
        SpeedTestSite listed = new SpeedTestSite("listed", new SkyServerBlock(pool.substring(0, colon),
                Integer.parseInt(pool.substring(colon + 1))));
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        SpeedTestSite closed = new SpeedTestSite("closed", new SkyServerBlock("127.0.0.1", closedPort));
        AtomicReference<SpeedTestResult> result = new AtomicReference<>();

        SiteSpeedTester.INSTANCE.testSites(Arrays.asList(listed, closed),
                (round, total) -> Unit.INSTANCE,
                (site, completed, total, round) -> Unit.INSTANCE,
                done -> {
                    result.set(done);
                    return Unit.INSTANCE;
                });

        SpeedTestResult done = await(result);
        assertNotNull("the test ends", done);
        assertSame(listed, done.getBestSite());
        assertEquals(1, done.getSuccessCount());
        assertEquals(1, done.getFailedCount());
        assertEquals(3, listed.getSamples().size());
        assertTrue(listed.getLatency() >= 0);
        assertEquals(TestStatus.FAILED, closed.getStatus());
        assertEquals(SpeedTestErrorCode.CONNECTION_FAILED, closed.getErrorCode());
    }

    /**
     * The WFC product filter: a first open picks "can buy" and "all discounts"; the picks made are
     * saved for the product list when confirmed, and the new-item marker of the one-fold discount
     * goes once it is tapped.
     */
    @Test
    public void productFilterSavesThePicks() {
        ProductFilterActivity page = Robolectric.buildActivity(ProductFilterActivity.class).setup().get();
        assertTrue(page.findViewById(R.id.purchase_status_can_buy).isSelected());
        assertTrue(page.findViewById(R.id.discount_status_all).isSelected());

        page.findViewById(R.id.purchase_status_all).performClick();
        page.findViewById(R.id.discount_status_one).performClick();
        assertFalse(page.findViewById(R.id.discount_status_all).isSelected());
        page.findViewById(R.id.btn_sure).performClick();

        SharedPreferences saved = page.getSharedPreferences("ProductFilter", 0);
        assertEquals("purchase_status_all", saved.getString("productStatus", null));
        assertEquals("discount_status_one", saved.getString("discountStatus", null));
        assertTrue(saved.getBoolean("discount_status_read", false));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }
}
