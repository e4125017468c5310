package windinfo.android.bussiness.f5.tools;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ids.ViewIds;
import windinfo.android.brimelin.R;

/**
 * The disclaimer page of a security's tools opens under its title with the disclaimer text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DisclaimerActivityTest {

    @Test
    public void pageShowsTheDisclaimer() {
        DisclaimerActivity activity = Robolectric.buildActivity(DisclaimerActivity.class).setup().get();
        TextView content = activity.findViewById(ViewIds.content);
        assertEquals(activity.getString(R.string.disclaimer_content), content.getText().toString());
        assertEquals("免责声明", activity.navigationBar.getTitleView().getText().toString());
    }
}
