package windinfo.android.bussiness.scan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import windinfo.android.brimelin.R;

/**
 * The scan result pages: the text result (copy, and "access" only for links and jump commands)
 * and the over-limit notice with its rescan button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScanResultPagesTest {

    private static QRhttpActivity showResult(String content) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), QRhttpActivity.class)
                .putExtra("content", content);
        return Robolectric.buildActivity(QRhttpActivity.class, intent).setup().get();
    }

    @Test
    public void plainTextResultIsCopiedAndNotOpened() {
        QRhttpActivity page = showResult("plain words");
        assertEquals(View.GONE, page.findViewById(R.id.access_button_id).getVisibility());

        page.findViewById(R.id.copy_button_id).performClick();

        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("plain words", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void jumpCommandResultCanBeOpened() {
        QRhttpActivity page = showResult("{\"operate\":\"openurl\",\"data\":{\"id\":\"1\"}}");
        assertEquals(View.VISIBLE, page.findViewById(R.id.access_button_id).getVisibility());
    }

    @Test
    public void overLimitNoticeShowsMessageAndRescans() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OverLimitNoticeActivity.class)
                .putExtra("message", "too many devices");
        OverLimitNoticeActivity page = Robolectric.buildActivity(OverLimitNoticeActivity.class, intent).setup().get();
        assertEquals("too many devices", ((TextView) page.findViewById(R.id.pc_text_id)).getText().toString());

        page.findViewById(R.id.rescan_button_id).performClick();

        assertEquals(ScanDynamicCodeActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
