/*
 * Stand-in for home card "32" (RemoteComponentUtils.createView), which the first commit names but
 * does not hold: its layout and its data source are not in the code, so the card shows its
 * "no data" line.
 */
package windinfo.android.bussiness.home.newbond;

import android.content.Context;
import androidx.lifecycle.LifecycleOwner;
import windinfo.android.bussiness.home.base.HomeComponentView;

public class NewBondView extends HomeComponentView {

    public NewBondView(Context context, LifecycleOwner lifecycleOwner) {
        super(context);
        showEmpty();
    }
}
