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
}
