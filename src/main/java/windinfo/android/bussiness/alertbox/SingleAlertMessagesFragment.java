package windinfo.android.bussiness.alertbox;

import java.util.List;

import app.config.JsonUtils2;
import windinfo.android.bussiness.bulletinalert.model.OfflineMessage;

/**
 * An alert type's tab of the alert box: the offline alert messages whose module code is one of
 * its child types' codes (a JSON array); a type without children lists none.
 */
public class SingleAlertMessagesFragment extends AllAlertMessagesFragment {
    private List<Integer> moduleCodes;

    public static SingleAlertMessagesFragment newInstance(String childCodesJson) {
        return withArgument(new SingleAlertMessagesFragment(), childCodesJson);
    }

    @Override
    protected boolean isShown(OfflineMessage message) {
        if (moduleCodes == null && getArguments() != null) {
            moduleCodes = JsonUtils2.parseArray(getArguments().getString(ARG_FILTER), Integer.class);
        }
        return moduleCodes != null && moduleCodes.contains(message.getMouduleCode());
    }
}
