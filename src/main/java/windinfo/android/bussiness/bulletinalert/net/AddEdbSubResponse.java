package windinfo.android.bussiness.bulletinalert.net;

/**
 * The alert server's reply to adding an EDB indicator alert: whether it was added, and the id of
 * the new subscription (used to delete it later).
 */
public class AddEdbSubResponse {
    private boolean ret;
    private int id = -1;

    public boolean getRet() {
        return ret;
    }

    public void setRet(boolean ret) {
        this.ret = ret;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
