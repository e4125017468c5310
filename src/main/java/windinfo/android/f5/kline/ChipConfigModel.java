package windinfo.android.f5.kline;

/** The K-line settings of the chip distribution: whether it labels its peak and bounds with their prices. */
public class ChipConfigModel {
    private boolean cmfbdpc;

    public boolean getCmfbdpc() {
        return cmfbdpc;
    }

    public void setCmfbdpc(boolean cmfbdpc) {
        this.cmfbdpc = cmfbdpc;
    }
}
