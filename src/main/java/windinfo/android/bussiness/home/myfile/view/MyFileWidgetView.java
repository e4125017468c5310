/*
 * Stand-in for home card "16" (RemoteComponentUtils.createView), which the first commit names but
 * does not hold: its layout and its data source are not in the code, so the card shows its
 * "no data" line.
 */
package windinfo.android.bussiness.home.myfile.view;

import android.content.Context;
import windinfo.android.bussiness.home.base.HomeComponentView;

public class MyFileWidgetView extends HomeComponentView {

    public MyFileWidgetView(Context context) {
        super(context);
        showEmpty();
    }
}
