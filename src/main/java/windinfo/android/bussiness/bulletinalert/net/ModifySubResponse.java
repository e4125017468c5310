package windinfo.android.bussiness.bulletinalert.net;

/**
 * The alert server's reply to changing or deleting subscriptions: whether it succeeded.
 */
public class ModifySubResponse {
    private boolean ret;

    public boolean getRet() {
        return ret;
    }

    public void setRet(boolean ret) {
        this.ret = ret;
    }
}
