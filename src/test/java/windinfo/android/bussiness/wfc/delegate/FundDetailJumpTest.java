package windinfo.android.bussiness.wfc.delegate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.selmetix.base.cache.F5Session;
import com.selmetix.f5.bottom.F5BottomTabView;
import com.selmetix.f5adaptermodel.activity.SpeedDetailActivity;
import com.selmetix.shell.ShellWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

/**
 * A WFC page's "gotoFundDetail" call opens the quote detail screen for the fund it names.
 */
@RunWith(RobolectricTestRunner.class)
public class FundDetailJumpTest {

    @Test
    public void fundDetailCallOpensTheQuoteDetailScreenForTheCode() {
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WFCShellDelegate delegate = new WFCShellDelegate(page, new ShellWebView(page));

        delegate.gotoFundDetail(Collections.singletonMap("jsonData", "{\"windcode\":\"000001.OF\"}"));

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SpeedDetailActivity.class.getName(), next.getComponent().getClassName());
        assertArrayEquals(new String[]{"000001.OF"}, F5Session.getInstance().getWindCodes());
        SpeedDetailActivity detail = Robolectric.buildActivity(SpeedDetailActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(detail.isFinishing());

        // The fund's page shows its bottom tab bar with the tabs of its kind (no category is
        // known here, so the tabs of the other kinds), opened on the first.
        F5BottomTabView tabs = detail.findViewById(windinfo.android.brimelin.R.id.bottomTabView);
        assertEquals(Arrays.asList("资讯", "公告", "资料"), tabs.bottomTab.getListString());
        assertEquals(0, tabs.bottomTab.getSelectedIndex());
    }
}
