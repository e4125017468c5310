package windinfo.android.bussiness.bulletinalert.model;

/**
 * The price alerts set on one security: the price above and below which the user is alerted
 * (empty when not set).
 */
public class SubsribeAggregate {
    public String code;
    public String above;
    public String below;

    public SubsribeAggregate(String code, String above, String below) {
        this.code = code;
        this.above = above;
        this.below = below;
    }
}
