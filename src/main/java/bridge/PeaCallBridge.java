package bridge;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * What the live module (W3C) offers the rest of the app: its pages, its server addresses and its
 * live card, each page opened behind the module's login.
 */
public final class PeaCallBridge {
    private PeaCallBridge() {
    }

    /** Hears whether a page of the live module opened; the same callback as the meeting app's. */
    public interface PeaCallCallback extends peacall.PeaCallHelper.PeaCallCallback {
    }

    public interface PeaCallApi {
        void logout();

        void openAnchorDetail(Context context, String userId, PeaCallCallback kCallback);

        void reportFunction2(String functionId, Map<String, String> data);

        void openWebInner(Context context, String url, PeaCallCallback kCallback);

        void openHome(Context context, PeaCallCallback kCallback);

        void openHome(Context context, Bundle bundle, PeaCallCallback kCallback);

        /** The live server's host (scheme and address). */
        String getHostHead();

        void openAlpt(Context context, Bundle bundle, PeaCallCallback kCallback);

        /** The full URL of a path of the live server's API. */
        String getUrl(String url);

        void openColumnDetail(Context context, String columnId, PeaCallCallback kCallback);

        void openAnalystDetail(Context context, String analyseID, PeaCallCallback kCallback);

        void openBoxMedia(Context context, Bundle bundle, PeaCallCallback kCallback);

        /** The live card; function1 hears whether it has data to show. */
        View createLiveComponentView(Context context, Function1<Boolean, Void> function1);

        void openLiveRoomDetail(Context context, String code, Bundle params, PeaCallCallback kCallback);
    }
}
