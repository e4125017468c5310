package im;

import android.content.Context;

import com.selmetix.log.log1.Logger;

import java.util.ServiceLoader;

import kotlin.Pair;

/**
 * Sends a security into the app's chat: the (code, function sub type) pair goes to the first chat
 * share handler (d10.ShareHandler2 service) that takes it, which opens the friend picker.
 */
public final class DeleteFriendRequestModel {
    private DeleteFriendRequestModel() {
    }

    public static void launch(Context context, Pair<String, Integer> security) {
        for (d10.ShareHandler2 handler : ServiceLoader.load(d10.ShareHandler2.class, d10.ShareHandler2.class.getClassLoader())) {
            if (handler.canHandle(security)) {
                handler.handle(context, security);
                return;
            }
        }
        Logger.getInstance().writeLog("DeleteFriendRequestModel", "no chat share handler takes " + security.getFirst());
    }
}
