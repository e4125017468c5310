package windinfo.android.bussiness.f5.replay.model;

/** One trade of a replayed day: time (HHmmss), price, volume and side ("B" bought, "S" sold). */
public class Deal {
    public int tradeTime;
    public double price;
    public long volume;
    public String bsFlag;
}
