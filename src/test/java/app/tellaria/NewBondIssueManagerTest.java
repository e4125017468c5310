package app.tellaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.selmetix.lib.messagechannel.processor.MessageChannel;
import com.selmetix.lib.messagechannel.processor.Receiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.config.JsonUtils2;
import appcontext.AppContextHolder;
import windinfo.android.bussiness.home.newbondissues.model.NewBondIssueModel;
import windinfo.android.bussiness.home.newbondissues.model.NewBondIssuesData;

/**
 * The new bond issues of the day: rows of the server's report become models, and a cached answer
 * is posted to the channel's subscribers without asking the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewBondIssueManagerTest {

    public static class Subscriber {
        NewBondIssuesData received;

        @Receiver
        public void onIssues(NewBondIssuesData data) {
            received = data;
        }
    }

    private static List<String> row(String code, String shortName, String type, String amount) {
        List<String> row = new ArrayList<>(Collections.nCopies(38, ""));
        row.set(0, code);
        row.set(1, shortName);
        row.set(18, type);
        row.set(37, amount);
        return row;
    }

    @Test
    public void rowsBecomeModelsWithPlaceholders() {
        NewBondIssueManager manager = new NewBondIssueManager();
        manager.buildModels(Arrays.asList(row("2400001.IB", "24国债01", "国债", "1200.456"), null, row("", "", "", "")));

        assertEquals(2, manager.models.size());
        NewBondIssueModel first = manager.models.get(0);
        assertEquals("2400001.IB", first.windCode);
        assertEquals("--", first.bondName);
        assertEquals("国债", first.bondType);
        assertEquals("1200.46", first.planIssueAmount);
        NewBondIssueModel empty = manager.models.get(1);
        assertEquals("--", empty.windCode);
        assertEquals("0", empty.planIssueAmount);
    }

    @Test
    public void aCachedAnswerIsPostedToSubscribers() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false);
        NewBondIssuesData cached = new NewBondIssuesData();
        cached.date = "20260105";
        cache.CacheManager.getInstance().put("CacheNewBondIssueData", JsonUtils2.toJson(cached), false);
        Subscriber subscriber = new Subscriber();
        MessageChannel.getDefault().register(subscriber);

        NewBondIssueManager.getInstance().subscribeCachedData();
        for (int i = 0; i < 200 && subscriber.received == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        assertNotNull(subscriber.received);
        assertEquals("20260105", subscriber.received.date);
        MessageChannel.getDefault().unregister(subscriber);
    }
}
