/*
 * Shows the disclaimer page: it sets the navigation bar title, inflates the disclaimer layout,
 * then colours the main layout background and the content text from ThemeColors keys.
 */
package windinfo.android.bussiness.f5.tools;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetix.base.BaseActivity;
import com.selmetix.log.log1.Logger;

import app.ids.LayoutRes2;
import app.ids.ViewIds;

import theme.ThemeColors;

//免责声明页面
public class DisclaimerActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // navigationBar comes from BaseActivity and gets its title before setContentView runs.
            navigationBar.setTitle("免责声明");
            setContentView(LayoutRes2.disclaimer_screen);
            LinearLayout layout = (LinearLayout) findViewById(ViewIds.main_layout);
            TextView context = (TextView) findViewById(ViewIds.content);
            // Color.BLACK and 0xFFA0A0A0 are passed along with the keys for the background and the
            // text colour.
            layout.setBackgroundColor(ThemeColors.getColor("view_bg", Color.BLACK));

            context.setTextColor(ThemeColors.getColor("about_content_font", Integer.valueOf(0xFFA0A0A0)).intValue());
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog(DisclaimerActivity.class.getName(), throwable);
        }
    }
}
