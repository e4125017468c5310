package quote;

import com.selmetix.f5speed.F5SpeedManager;
import com.selmetix.f5speed.IndicatorSnapshot;
import com.selmetix.messagechannel.processor.MessageChannel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import windinfo.android.bussiness.home.ustreasurysecurities.model.TreasuryInfo;
import windinfo.android.bussiness.home.ustreasurysecurities.model.UsTreasuryModel;

/**
 * The quote subscription of the home US treasury card: while started and not paused, each quote
 * push updates the rows of its codes (name, yield, change, change in percent) and posts the rows as
 * a UsTreasuryModel on the message channel, which the card receives.
 */
public class ChatSendSource implements F5SpeedManager.QuoteCallback {
    /** Name, latest value, change and change in percent. */
    static final int[] INDICATORS = {131, 3, 80, 191};

    private String[] codes = new String[0];
    private UsTreasuryModel model;
    private boolean started;
    private boolean paused;

    public synchronized void setCodes(String[] codes) {
        this.codes = codes == null ? new String[0] : Arrays.copyOf(codes, codes.length);
        if (started) {
            F5SpeedManager.getInstance().subscribe(this.codes, INDICATORS, this);
        }
    }

    /** Subscribes to the codes' quotes; pushes are posted again after a pause. */
    public synchronized void start() {
        started = true;
        paused = false;
        F5SpeedManager.getInstance().subscribe(codes, INDICATORS, this);
    }

    /** Ends the subscription. */
    public synchronized void stop() {
        started = false;
        F5SpeedManager.getInstance().unsubscribe(this);
    }

    /** Holds the pushes (they are not posted) until start. */
    public synchronized void pause() {
        paused = true;
    }

    public synchronized boolean isPaused() {
        return paused;
    }

    /** The rows that the next pushes update (the card's last rows). */
    public synchronized void refreshData(UsTreasuryModel model) {
        this.model = model;
    }

    @Override
    public void onCallBack(Map<String, IndicatorSnapshot> map) {
        UsTreasuryModel updated;
        synchronized (this) {
            if (!started || paused || map == null) {
                return;
            }
            updated = apply(model, codes, map);
            model = updated;
        }
        MessageChannel.getDefault().post(updated);
    }

    /**
     * A new model with one row per code, in codes' order: the row of base for the code (a new one
     * when base has none) updated with the code's snapshot in map, if any.
     */
    static UsTreasuryModel apply(UsTreasuryModel base, String[] codes, Map<String, IndicatorSnapshot> map) {
        UsTreasuryModel result = new UsTreasuryModel();
        result.usTreasuryList = new ArrayList<>();
        for (String code : codes) {
            TreasuryInfo info = null;
            if (base != null) {
                for (TreasuryInfo row : base.usTreasuryList) {
                    if (row != null && code.equals(row.windCode)) {
                        info = row;
                        break;
                    }
                }
            }
            if (info == null) {
                info = new TreasuryInfo();
                info.windCode = code;
            }
            IndicatorSnapshot snapshot = map.get(code);
            if (snapshot != null) {
                info.name = valueOr(snapshot.getString(INDICATORS[0]), info.name);
                info.price = valueOr(snapshot.getString(INDICATORS[1]), info.price);
                info.change = valueOr(snapshot.getString(INDICATORS[2]), info.change);
                info.changeRange = valueOr(snapshot.getString(INDICATORS[3]), info.changeRange);
            }
            result.usTreasuryList.add(info);
        }
        return result;
    }

    private static String valueOr(String value, String fallback) {
        return value == null || value.isEmpty() ? fallback : value;
    }
}
