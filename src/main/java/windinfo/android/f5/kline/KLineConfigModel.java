package windinfo.android.f5.kline;

import com.selmetix.speed.data.kline.BOLLModel;
import com.selmetix.speed.data.kline.KDJModel;
import com.selmetix.speed.data.kline.MACDModel;
import com.selmetix.speed.data.kline.PSYModel;
import com.selmetix.speed.data.kline.RSIModel;
import com.selmetix.speed.data.kline.WANDRModel;

/**
 * The user's K-line settings as they are stored: indicator parameters, the voice speed and how web
 * pages open.
 */
public class KLineConfigModel {
    private MACDModel macd = new MACDModel();
    private PSYModel psy = new PSYModel();
    private RSIModel rsi = new RSIModel();
    private KDJModel kdj = new KDJModel();
    private WANDRModel wandr = new WANDRModel();
    private BOLLModel boll = new BOLLModel();
    private ChipConfigModel cmfbsetting = new ChipConfigModel();
    private float keyUserSpeechRate = 1.0f;
    private String webOpenType;
    /** JSON such as {"status":true} once the home page's open-account guide was dealt with. */
    private String appAddedStatusForOpenKey;

    /** "YES" once the user has entered the watch-list page. */
    private String hasEnteredMySelect;

    /** The colours of rises and falls: 0 red rise / green fall, 1 green rise / red fall. */
    private int updowncolor;

    /** The K-line's price axis: 0 normal, 1 logarithmic. */
    private int klinecoordinate;

    /** Whether suspended days are drawn on the K-line: 1 on, 0 off (as the switches below). */
    private int stopkline;
    /** Whether the K-line's price gaps are marked. */
    private int kLine_Gap_Key;
    /** Whether the K-line marks its highest and lowest prices. */
    private int kLine_HighLow_Key;
    /** Whether company events are marked on the K-line. */
    private int company_Affaires_Key;
    /** Whether the smart watch (smart order book) marks are shown. */
    private int zhinengdingpan_Key;
    /** Whether the add-to-watchlist button is shown on the quote page. */
    private int add_MywatchList_Key;
    /** Whether the trend line is drawn bold. */
    private int trendLineBolded_Key;
    /** Whether the trend line's newest point flashes. */
    private int f5FlashingPoint_Key;
    /** Whether the nine-turn series is drawn. */
    private int jiuZhuanXuLie_Key;
    /** Whether the trend chart's average price line is drawn. */
    private int averagePriceLineKey;
    /** Whether the trend chart's red-green line is drawn. */
    private int trendLine_setting_redgreenline;
    /** Whether the trend chart's leading indicator is drawn. */
    private int trendLine_setting_leadingline;
    /** Whether the pre- and after-market trades are shown. */
    private int beforeAfter_Key;
    /** The amount threshold of the big-bill bubbles (BigBill's values; 0 off). */
    private int bigBill_Key;
    /** The volume threshold of the big-bill bubbles (VolumeBigBill's values; 0 off). */
    private int volumeBigbill_Key;
    /** The call auction's part of the trend chart: 0 smart display, 1 keep open, 2 keep closed. */
    private int premarket_Key;
    /** The K-line's restoration: 0 before, 1 after, 2 none. */
    private int weight_Key;
    /** The K-line's candles: 0 solid, 1 hollow. */
    private int klinestyle;
    /** The K-line's time axis: 0 the exchange's trade time, 1 the local time zone. */
    private int tradetimezone;
    /** The market value shown: 0 the total market value, 1 the float market value. */
    private int defaultDisplayValueKey;
    /** Whether the K-line is highlighted. */
    private int highLightKline;
    /** Whether the security's popularity is shown. */
    private int zhengquanrenqi_Key;
    /** Whether the highlights are shown. */
    private int liangdian_Key;
    /** Whether the volume pane of Shanghai and Shenzhen codes shows the amount instead. */
    private int switchToAmount_Key;
    /** Whether the cross line follows the K-line's candles. */
    private int crossFollowKLine;
    /** Whether the current price is shown on the K-line. */
    private int currentPriceDisplay;
    /** The K-line chart's height setting. */
    private int klineHeightKey;
    /** Whether the RMB counter of a Hong Kong stock is shown. */
    private int rmbhkdCounter_Key;
    /** Whether the convertible bond of a stock is shown. */
    private int kezhuanzhai_Key;
    /** Whether the A/H counterpart is shown. */
    private int aHzhai_Key;
    /** Whether the U/H counterpart is shown. */
    private int uHzhai_Key;
    /** Whether the A/US counterpart is shown. */
    private int aUSzhai_Key;

    public int getKlinecoordinate() {
        return klinecoordinate;
    }

    public void setKlinecoordinate(int klinecoordinate) {
        this.klinecoordinate = klinecoordinate;
    }

    public int getUpdowncolor() {
        return updowncolor;
    }

    public void setUpdowncolor(int updowncolor) {
        this.updowncolor = updowncolor;
    }

    public String getHasEnteredMySelect() {
        return hasEnteredMySelect;
    }

    public void setHasEnteredMySelect(String hasEnteredMySelect) {
        this.hasEnteredMySelect = hasEnteredMySelect;
    }

    public String getAppAddedStatusForOpenKey() {
        return appAddedStatusForOpenKey;
    }

    public void setAppAddedStatusForOpenKey(String appAddedStatusForOpenKey) {
        this.appAddedStatusForOpenKey = appAddedStatusForOpenKey;
    }

    public ChipConfigModel getCmfbsetting() {
        return cmfbsetting;
    }

    public void setCmfbsetting(ChipConfigModel cmfbsetting) {
        this.cmfbsetting = cmfbsetting;
    }

    public MACDModel getMacd() {
        return macd;
    }

    public void setMacd(MACDModel macd) {
        this.macd = macd;
    }

    public PSYModel getPsy() {
        return psy;
    }

    public void setPsy(PSYModel psy) {
        this.psy = psy;
    }

    public RSIModel getRsi() {
        return rsi;
    }

    public void setRsi(RSIModel rsi) {
        this.rsi = rsi;
    }

    public KDJModel getKdj() {
        return kdj;
    }

    public void setKdj(KDJModel kdj) {
        this.kdj = kdj;
    }

    public WANDRModel getWandr() {
        return wandr;
    }

    public void setWandr(WANDRModel wandr) {
        this.wandr = wandr;
    }

    public BOLLModel getBoll() {
        return boll;
    }

    public void setBoll(BOLLModel boll) {
        this.boll = boll;
    }

    public float getKeyUserSpeechRate() {
        return keyUserSpeechRate;
    }

    public void setKeyUserSpeechRate(float keyUserSpeechRate) {
        this.keyUserSpeechRate = keyUserSpeechRate;
    }

    public String getWebOpenType() {
        return webOpenType;
    }

    public void setWebOpenType(String webOpenType) {
        this.webOpenType = webOpenType;
    }

    public int getStopkline() {
        return stopkline;
    }

    public void setStopkline(int stopkline) {
        this.stopkline = stopkline;
    }

    public int getkLine_Gap_Key() {
        return kLine_Gap_Key;
    }

    public void setkLine_Gap_Key(int kLine_Gap_Key) {
        this.kLine_Gap_Key = kLine_Gap_Key;
    }

    public int getkLine_HighLow_Key() {
        return kLine_HighLow_Key;
    }

    public void setkLine_HighLow_Key(int kLine_HighLow_Key) {
        this.kLine_HighLow_Key = kLine_HighLow_Key;
    }

    public int getCompany_Affaires_Key() {
        return company_Affaires_Key;
    }

    public void setCompany_Affaires_Key(int company_Affaires_Key) {
        this.company_Affaires_Key = company_Affaires_Key;
    }

    public int getZhinengdingpan_Key() {
        return zhinengdingpan_Key;
    }

    public void setZhinengdingpan_Key(int zhinengdingpan_Key) {
        this.zhinengdingpan_Key = zhinengdingpan_Key;
    }

    public int getAdd_MywatchList_Key() {
        return add_MywatchList_Key;
    }

    public void setAdd_MywatchList_Key(int add_MywatchList_Key) {
        this.add_MywatchList_Key = add_MywatchList_Key;
    }

    public int getTrendLineBolded_Key() {
        return trendLineBolded_Key;
    }

    public void setTrendLineBolded_Key(int trendLineBolded_Key) {
        this.trendLineBolded_Key = trendLineBolded_Key;
    }

    public int getF5FlashingPoint_Key() {
        return f5FlashingPoint_Key;
    }

    public void setF5FlashingPoint_Key(int f5FlashingPoint_Key) {
        this.f5FlashingPoint_Key = f5FlashingPoint_Key;
    }

    public int getJiuZhuanXuLie_Key() {
        return jiuZhuanXuLie_Key;
    }

    public void setJiuZhuanXuLie_Key(int jiuZhuanXuLie_Key) {
        this.jiuZhuanXuLie_Key = jiuZhuanXuLie_Key;
    }

    public int getAveragePriceLineKey() {
        return averagePriceLineKey;
    }

    public void setAveragePriceLineKey(int averagePriceLineKey) {
        this.averagePriceLineKey = averagePriceLineKey;
    }

    public int getTrendLine_setting_redgreenline() {
        return trendLine_setting_redgreenline;
    }

    public void setTrendLine_setting_redgreenline(int trendLine_setting_redgreenline) {
        this.trendLine_setting_redgreenline = trendLine_setting_redgreenline;
    }

    public int getTrendLine_setting_leadingline() {
        return trendLine_setting_leadingline;
    }

    public void setTrendLine_setting_leadingline(int trendLine_setting_leadingline) {
        this.trendLine_setting_leadingline = trendLine_setting_leadingline;
    }

    public int getBeforeAfter_Key() {
        return beforeAfter_Key;
    }

    public void setBeforeAfter_Key(int beforeAfter_Key) {
        this.beforeAfter_Key = beforeAfter_Key;
    }

    public int getBigBill_Key() {
        return bigBill_Key;
    }

    public void setBigBill_Key(int bigBill_Key) {
        this.bigBill_Key = bigBill_Key;
    }

    public int getVolumeBigbill_Key() {
        return volumeBigbill_Key;
    }

    public void setVolumeBigbill_Key(int volumeBigbill_Key) {
        this.volumeBigbill_Key = volumeBigbill_Key;
    }

    public int getPremarket_Key() {
        return premarket_Key;
    }

    public void setPremarket_Key(int premarket_Key) {
        this.premarket_Key = premarket_Key;
    }

    public int getWeight_Key() {
        return weight_Key;
    }

    public void setWeight_Key(int weight_Key) {
        this.weight_Key = weight_Key;
    }

    public int getKlinestyle() {
        return klinestyle;
    }

    public void setKlinestyle(int klinestyle) {
        this.klinestyle = klinestyle;
    }

    public int getTradetimezone() {
        return tradetimezone;
    }

    public void setTradetimezone(int tradetimezone) {
        this.tradetimezone = tradetimezone;
    }

    public int getDefaultDisplayValueKey() {
        return defaultDisplayValueKey;
    }

    public void setDefaultDisplayValueKey(int defaultDisplayValueKey) {
        this.defaultDisplayValueKey = defaultDisplayValueKey;
    }

    public int getHighLightKline() {
        return highLightKline;
    }

    public void setHighLightKline(int highLightKline) {
        this.highLightKline = highLightKline;
    }

    public int getZhengquanrenqi_Key() {
        return zhengquanrenqi_Key;
    }

    public void setZhengquanrenqi_Key(int zhengquanrenqi_Key) {
        this.zhengquanrenqi_Key = zhengquanrenqi_Key;
    }

    public int getLiangdian_Key() {
        return liangdian_Key;
    }

    public void setLiangdian_Key(int liangdian_Key) {
        this.liangdian_Key = liangdian_Key;
    }

    public int getSwitchToAmount_Key() {
        return switchToAmount_Key;
    }

    public void setSwitchToAmount_Key(int switchToAmount_Key) {
        this.switchToAmount_Key = switchToAmount_Key;
    }

    public int getCrossFollowKLine() {
        return crossFollowKLine;
    }

    public void setCrossFollowKLine(int crossFollowKLine) {
        this.crossFollowKLine = crossFollowKLine;
    }

    public int getCurrentPriceDisplay() {
        return currentPriceDisplay;
    }

    public void setCurrentPriceDisplay(int currentPriceDisplay) {
        this.currentPriceDisplay = currentPriceDisplay;
    }

    public int getKlineHeightKey() {
        return klineHeightKey;
    }

    public void setKlineHeightKey(int klineHeightKey) {
        this.klineHeightKey = klineHeightKey;
    }

    public int getRmbhkdCounter_Key() {
        return rmbhkdCounter_Key;
    }

    public void setRmbhkdCounter_Key(int rmbhkdCounter_Key) {
        this.rmbhkdCounter_Key = rmbhkdCounter_Key;
    }

    public int getKezhuanzhai_Key() {
        return kezhuanzhai_Key;
    }

    public void setKezhuanzhai_Key(int kezhuanzhai_Key) {
        this.kezhuanzhai_Key = kezhuanzhai_Key;
    }

    public int getaHzhai_Key() {
        return aHzhai_Key;
    }

    public void setaHzhai_Key(int aHzhai_Key) {
        this.aHzhai_Key = aHzhai_Key;
    }

    public int getuHzhai_Key() {
        return uHzhai_Key;
    }

    public void setuHzhai_Key(int uHzhai_Key) {
        this.uHzhai_Key = uHzhai_Key;
    }

    public int getaUSzhai_Key() {
        return aUSzhai_Key;
    }

    public void setaUSzhai_Key(int aUSzhai_Key) {
        this.aUSzhai_Key = aUSzhai_Key;
    }
}
