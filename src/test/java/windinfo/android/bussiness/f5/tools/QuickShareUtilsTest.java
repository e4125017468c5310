package windinfo.android.bussiness.f5.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import appcontext.AppContextHolder;

/**
 * "Share" on a page offers the app's QR code picture to the other apps: the share sheet gets an
 * image that reads back as the code's content.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuickShareUtilsTest {

    @Test
    public void shareOffersTheQrCodePicture() throws Exception {
        // The app's start registers the Application, whose package names the share's FileProvider.
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new QuickShareUtils(activity).shareQrCode(activity);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The FileProvider's "cache" root (res/xml/file_paths) is the app's cache folder.
        assertEquals("windinfo.android.brimelin.fileprovider", image.getAuthority());
        assertEquals("cache", image.getPathSegments().get(0));
        File file = new File(activity.getCacheDir(), image.getPath().substring("/cache/".length()));
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, h, pixels)))).getText();
        assertEquals("922603250106", text);
    }
}
