/*
 * Handles clicks on top-ten rows by reading a "name|number" tag from the clicked view and opening
 * one of two detail screens for the stock in params. Low numbers go to a routed detail page, and
 * higher ones open TopTenDetailActivity with the stock's code and name.
 */
package wind.android.f9.view.cloud;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetix.base.cache.F5Session;
import com.selmetix.log.log1.Logger;

import java.util.Map;

import app.config.NumberUtils2;

import ui.wui.report.config.ICloudClickEvent;

import wind.android.f9.activity.TopTenDetailActivity;

//前十大点击跳转
public class TopTenEvent implements ICloudClickEvent {
    @Override
    public void clickEvent(View view, Map<String, String> params) {
        try {
            // Without a tag or parameters there is nothing to route on, so the click is ignored.
            if (view == null || view.getTag() == null) {
                return;
            }
            if (params == null || params.isEmpty()) {
                return;
            }
            String tag = view.getTag().toString();
            if (!tag.contains("|")) {
                return;
            }
            // The pipe is escaped because split takes a regex; only tags with exactly two parts,
            // such as "row|2", go further.
            String[] tags = tag.split("\\|");
            if (tags.length == 2) {
                // E.g. "row|2" gives 2 and takes this branch, while "row|5" opens
                // TopTenDetailActivity.
                if (NumberUtils2.parseInt(tags[1]) <= 2) {
                    // The session's code list becomes just this stock's windCode before the route
                    // is opened at position 0.
                    F5Session.getInstance().setWindCodes(new String[]{params.get("windCode")});
                    ARouter.getInstance().build("/F5Adapter/f5detail")
                            .withInt("position", 0).navigation();

                } else {
                    Intent intent = new Intent(view.getContext(), TopTenDetailActivity.class);
                    // Pins the explicit intent to this app's own package.
                    intent.setPackage(view.getContext().getPackageName());
                    intent.putExtra("windcode", params.get("windCode"));
                    intent.putExtra("stockName", params.get("stockName"));
                    view.getContext().startActivity(intent);
                }
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.TopTenEvent", t);
        }

    }
}
