package com.lorletec.wfcinfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lorletec.wfcinfo.manager.SearchService;
import com.lorletec.wfcinfo.manager.SkySearch;
import com.lorletec.wfcinfo.wfcshare.ShareDialogListener;
import com.lorletec.wfcinfo.wfcshare.WfcShareDelegate;
import com.selmetix.sky.api.data.ByteStreamReader;
import com.selmetix.sky.api.data.SkyMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import appcontext.AppContextHolder;
import params.ShareParams;
import skydata.SkyResult;

/** The WFC pages' share request, and the product search without a session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WfcShareSearchTest {

    @Test
    public void sceneShareWithoutContentIsAnImageShare() {
        Application app = RuntimeEnvironment.getApplication();
        WfcShareDelegate delegate = new WfcShareDelegate(app,
                "{\"scene\":1,\"title\":\"t\",\"url1\":\"https://a/b\",\"imgUrl\":\"https://a/p.png\"}");
        ShareParams params = delegate.buildShareParams(delegate.shareInfo);
        assertEquals(1, params.getShareType());
        assertEquals("https://a/p.png", params.getImagePath());
        assertTrue(new ShareDialogListener(delegate).hasSave());

        WfcShareDelegate link = new WfcShareDelegate(app,
                "{\"scene\":1,\"title\":\"t\",\"content\":\"c\",\"url1\":\"https://a/b\"}");
        ShareParams full = link.buildShareParams(link.shareInfo);
        assertEquals(0, full.getShareType());
        assertEquals("t", full.getTitle());
        assertEquals("https://a/b", full.getUrl());
        assertFalse(new ShareDialogListener(link).hasSave());
    }

    @Test
    public void productSearchWithoutSessionAnswersFromStoredSuggestions() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false);
        RuntimeEnvironment.getApplication().getSharedPreferences("suggestion", 0).edit()
                .putString("a", "600000").putString("b", "000001").commit();
        SearchService service = new SearchService();
        List<Object> heard = new ArrayList<>();
        service.setListener(heard::add);
        List<String> found = service.searchProducts("6000", 0, 20, null, null);
        assertEquals(1, found.size());
        assertEquals("600000", found.get(0));
        assertTrue(service.localMode);
        // No session: nothing is sent, so nothing comes back.
        assertTrue(heard.isEmpty());
        assertNull(service.getAuthData());
    }

    @Test
    public void searchReplyGivesItsRowsAndACutOneFails() throws Exception {
        byte[] row = "600000.SH 浦发银行".getBytes("UTF-8");
        ByteStreamReader body = new ByteStreamReader();
        body.writeInt(1);
        body.writeInt(row.length);
        body.writeBytes(row);
        List<SkyResult> heard = new ArrayList<>();
        SkySearch receiver = new SkySearch(846, heard::add);
        SkyMessage reply = new SkyMessage();
        reply.serializedData = body.toByteArray();
        reply.length = reply.serializedData.length;
        receiver.onSkyMessageReceive(reply);
        assertEquals(0, heard.get(0).code);
        assertArrayEquals(new String[]{"600000.SH 浦发银行"}, (String[]) heard.get(0).dataList.get(0));
        // A reply cut inside its row is told as a failure with no rows.
        reply.length -= 2;
        receiver.onSkyMessageReceive(reply);
        assertEquals(-1, heard.get(1).code);
        assertTrue(heard.get(1).dataList.isEmpty());
    }

}
