package wmbridgetmp;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;

import wind.wm.base.WMBaseActivity;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WmBridgeScratchTest {
    @Test
    public void baseActivityShowsBarAndResult() throws Exception {
        ActivityController<WMBaseActivity> c = Robolectric.buildActivity(WMBaseActivity.class).setup();
        WMBaseActivity a = c.get();
        assertNotNull(a.getNavigationBar());
        assertNotNull(a.findViewById(windinfo.android.brimelin.R.id.main_layout));
        int color = wind.wm.util.ResourceUtils2.getColor(a, app.res.DrawableIds.wm_page_bg_color);
        assertTrue(color != 0);

        final int[] got = {-99};
        Intent intent = new Intent(a, WMBaseActivity.class);
        launcher.ActivityLauncher.getInstance().startForResult(a, intent, new launcher.ActivityResultHandler() {
            @Override public void handleResult(int resultCode, Intent data) { got[0] = resultCode; }
        });
        org.robolectric.shadows.ShadowActivity sa = Shadows.shadowOf(a);
        Intent started = sa.getNextStartedActivityForResult().intent;
        assertNotNull(started);
        // deliver result to fragment
        androidx.fragment.app.Fragment f = a.getSupportFragmentManager().findFragmentByTag("launcher.ActivityLauncher.ResultFragment");
        assertNotNull(f);
        sa.receiveResult(started, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, got[0]);

        assertEquals("/x/y.png", files.FileTypeUtils.getFilePath(a, Uri.fromFile(new File("/x/y.png"))));
        assertEquals("1.5KB", wind.wm.util.FileUtil2.formatFileSize(1536));
        System.out.println("TIME " + wind.wm.util.WMTimeUtil.INSTANCE.formatTime(0L));
    }
}
