/*
 * Home card "11" (RemoteComponentUtils.createView), which the first commit names but does not
 * hold: the home page's component that carries the first commit's SSHK card (SSHKstockView).
 */
package windinfo.android.bussiness.home.sshk;

import android.content.Context;

import windinfo.android.bussiness.home.base.HomeComponentView;
import windinfo.android.bussiness.home.sshk.view.SSHKstockView;

public class SSHKstockViewEx extends HomeComponentView {
    public final SSHKstockView stockView;

    public SSHKstockViewEx(Context context) {
        super(context);
        stockView = new SSHKstockView(context);
        addView(stockView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
