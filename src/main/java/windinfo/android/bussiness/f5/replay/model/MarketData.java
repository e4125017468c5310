package windinfo.android.bussiness.f5.replay.model;

/**
 * One market sample of a replayed day: its time (HHmmss), the last price, the day's volume and
 * money traded up to then (running totals), and the five best bid and ask levels.
 */
public class MarketData {
    public int tradeTime;
    public double newPrice;
    public long ammout;
    public double totalMoney;
    public double[] bidPrices = new double[5];
    public long[] bidVolumes = new long[5];
    public double[] askPrices = new double[5];
    public long[] askVolumes = new long[5];
}
