package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import windinfo.android.bussiness.alicechat.model.AliceRecordModel;

/**
 * The Alice chat's voice messages: a recorded voice file is sent to the speech server for
 * recognition, and recordResult carries the recognized text (null when nothing was recognized).
 * The speech server is outside this build, so nothing is recognized.
 */
public class BondStockDistributionViewModel extends ViewModel {
    /** The quote indicators of the index bar (IndexMarketView): price, change and change rate. */
    private static final int[] INDEX_QUOTE_INDICATORS = {3, 80, 81};
    private final java.util.List<com.selmetix.f5speed.F5SpeedManager.QuoteCallback> quoteCallbacks = new java.util.ArrayList<>();
    private String[] quoteCodes = new String[0];

    /** callback hears the quotes of the codes subscribed (subscribe), now and after a change. */
    public void addCallback(com.selmetix.f5speed.F5SpeedManager.QuoteCallback callback) {
        quoteCallbacks.add(callback);
        com.selmetix.f5speed.F5SpeedManager.getInstance().subscribe(quoteCodes, INDEX_QUOTE_INDICATORS, callback);
    }

    public void removeCallback(com.selmetix.f5speed.F5SpeedManager.QuoteCallback callback) {
        quoteCallbacks.remove(callback);
        com.selmetix.f5speed.F5SpeedManager.getInstance().unsubscribe(callback);
    }

    /** Subscribes the callbacks added to the quotes of codes, in place of the codes before. */
    public void subscribe(String[] codes) {
        quoteCodes = codes == null ? new String[0] : codes;
        for (com.selmetix.f5speed.F5SpeedManager.QuoteCallback callback : quoteCallbacks) {
            com.selmetix.f5speed.F5SpeedManager.getInstance().subscribe(quoteCodes, INDEX_QUOTE_INDICATORS, callback);
        }
    }

    /** Group-name messages of the EDB group editing screen (EDBPlateFragment), and the reserved name. */
    public static final int nameExistsMessage = windinfo.android.brimelin.R.string.edb_group_name_exists;
    public static final int invalidCharsMessage = windinfo.android.brimelin.R.string.edb_group_name_invalid;
    public static final int deleteMultipleMessage = windinfo.android.brimelin.R.string.edb_delete_selected_groups;
    public static final int categoryNames = windinfo.android.brimelin.R.string.recent_browse;

    public final MutableLiveData<AliceRecordModel> recordResult = new MutableLiveData<>();
    /** recordResult under the name AliceChatDetailActivity observes (the same LiveData). */
    public final MutableLiveData<AliceRecordModel> recordLiveData = recordResult;

    public void recognizeVoice(String filePath) {
        recordResult.postValue(null);
    }

    /** The key of the app's own push switch ("1" on, "0" off) in ConfigStore. */
    private static final String PUSH_SWITCH_KEY = "push_switch";

    /**
     * Whether pushes are on: the app's push switch (on until the user turns it off on the push
     * settings page) and the system's notification switch for the app.
     */
    public static boolean isPushEnabled(android.content.Context context) {
        return !"0".equals(app.config.ConfigStore.getInstance().getString(PUSH_SWITCH_KEY, "1"))
                && pushsetting.PushSettings.isPushEnabled(context);
    }

    /** Saves the app's push switch, "1" (on) or "0" (off). */
    public static void savePushSwitch(android.content.Context context, String value) {
        app.config.ConfigStore.getInstance().putString(PUSH_SWITCH_KEY, value);
    }

    /** The end of the F9 pages' date ranges: today, as yyyyMMdd. */
    public static String getEndDate() {
        return new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.getDefault()).format(new java.util.Date());
    }
}
