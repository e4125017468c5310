package d10;

import android.content.Context;

import com.selmetix.log.log1.Logger;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Shares a saved picture to a Wind (iWind chat) friend. Stand-in: the chat's pick-a-friend screen is
 * not in this build, so a picture that exists is only logged; a missing picture fails (the caller
 * shows the share-failed toast).
 */
public final class WindFriendShare {
    private static final String TAG = "WindFriendShare";

    private WindFriendShare() {
    }

    public static void share(Context context, String imagePath) throws FileNotFoundException {
        if (imagePath == null || !new File(imagePath).isFile()) {
            throw new FileNotFoundException("no picture to share: " + imagePath);
        }
        Logger.getInstance().writeLog(TAG, "iWind friend picker unavailable, not shared: " + imagePath);
    }
}
