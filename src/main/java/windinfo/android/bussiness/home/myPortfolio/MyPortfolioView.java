/*
 * Stand-in for home card "15" (RemoteComponentUtils.createView), which the first commit names but
 * does not hold: its layout and its data source are not in the code, so the card shows its
 * "no data" line.
 */
package windinfo.android.bussiness.home.myPortfolio;

import android.content.Context;
import windinfo.android.bussiness.home.base.HomeComponentView;

public class MyPortfolioView extends HomeComponentView {

    public MyPortfolioView(Context context) {
        super(context);
        showEmpty();
    }
}
