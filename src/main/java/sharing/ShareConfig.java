package sharing;

/** The settings of one security's share (ShareItems.getConfig): the code its link opens. */
public class ShareConfig {
    public final String windCode;

    public ShareConfig(String windCode) {
        this.windCode = windCode;
    }
}
