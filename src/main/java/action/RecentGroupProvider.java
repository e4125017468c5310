package action;

import android.text.TextUtils;

import com.selmetix.selfstockapi.model.SelfChild;
import com.selmetix.selfstockapi.model.SelfChildInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.config.ConfigStore;
import app.config.ResourceUtils2;
import windinfo.android.brimelin.R;

/**
 * The "recent browse" (最近浏览) group of the watch list: the securities the user looked at last,
 * newest first, kept in ConfigStore. It is not a stored group of its own; getRecentChild builds it
 * under the id "recent_optional_group".
 */
public final class RecentGroupProvider {
    public static final String RECENT_GROUP_ID = "recent_optional_group";
    private static final String KEY_RECENT = "RECENT_OPTIONAL_CODES";
    private static final int MAX_COUNT = 50;

    private RecentGroupProvider() {
    }

    /**
     * Records windCode (a security of the given type) as browsed now; with no code, only trims
     * the stored list to its size.
     */
    public static void update(int type, String windCode) {
        List<String> codes = readCodes();
        if (!TextUtils.isEmpty(windCode)) {
            codes.remove(windCode);
            codes.add(0, windCode);
        }
        while (codes.size() > MAX_COUNT) {
            codes.remove(codes.size() - 1);
        }
        ConfigStore.getInstance().putString(KEY_RECENT, TextUtils.join(",", codes));
    }

    public static SelfChild getRecentChild() {
        SelfChild child = new SelfChild();
        child.sectorId = RECENT_GROUP_ID;
        child.sectorName = ResourceUtils2.getString(R.string.recent_browse);
        for (String code : readCodes()) {
            SelfChildInfo info = new SelfChildInfo();
            info.windCode = code;
            child.elements.add(info);
        }
        return child;
    }

    private static List<String> readCodes() {
        String stored = ConfigStore.getInstance().getString(KEY_RECENT, "");
        List<String> codes = new ArrayList<>();
        if (!TextUtils.isEmpty(stored)) {
            codes.addAll(Arrays.asList(stored.split(",")));
        }
        return codes;
    }
}
