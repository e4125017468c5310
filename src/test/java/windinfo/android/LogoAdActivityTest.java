package windinfo.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import windinfo.android.common.view.ADImageView;

/**
 * The splash ad screen closes by itself after AD_MILLIS for a still image (or no image).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogoAdActivityTest {

    @Test
    public void adClosesAfterItsTime() {
        Intent intent = new Intent().putExtra("wft_commom_url", "/no/such/ad.png");
        ActivityController<LogoAdActivity> controller =
                Robolectric.buildActivity(LogoAdActivity.class, intent).setup();
        assertFalse(controller.get().isFinishing());
        ShadowLooper.idleMainLooper(LogoAdActivity.AD_MILLIS + 100, TimeUnit.MILLISECONDS);
        assertTrue(controller.get().isFinishing());
    }
}
