package windinfo.android.f5.net.bbq.network;

/** A sort order of a bond cloud query: the field by its name and the direction (its callers use 0 and 1). */
public class Orderentity {
    public String FieldName;
    public byte Direction;
}
