/*
 * Lists the current subscriptions from WMSubscribeManager as plain text, one toString() result per
 * line, in a single TextView. A null or empty list shows a fixed message instead.
 */
package windinfo.android.bussiness.setting.about;

import android.os.Bundle;
import android.widget.TextView;

import com.selmetix.log.log1.Logger;

import java.util.Vector;

import app.ids.LayoutRes2;
import app.ids.ViewIds;

import subscription.SubscribeInfo;

import app.config.ListUtils;

import wind.wm.subscribe.WMSubscribeManager;

import windinfo.android.common.BaseActivity4WindInfo;

public class HideIWindSubListAcitivity extends BaseActivity4WindInfo {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(LayoutRes2.activity_iwind_sublist);

            Vector<SubscribeInfo> vector = WMSubscribeManager.INSTANCE.getSubscribeList();
            StringBuilder subBuilder = new StringBuilder();
            // The null check comes before the size check, and the early return skips building any
            // text.
            if(vector == null || ListUtils.size(vector) == 0) {
                ((TextView)findViewById(ViewIds.content)).setText("订阅为空");
                return;
            }
            // Each entry is followed by a newline, including the last one, so the text ends with a
            // line break.
            for(int i = 0; i < ListUtils.size(vector); i++) {
                subBuilder.append(vector.elementAt(i).toString());
                subBuilder.append("\n");
            }
            ((TextView)findViewById(ViewIds.content)).setText(subBuilder.toString());
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.about.HideIWindSubListAcitivity",e);
        }
    }

}
