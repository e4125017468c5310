package launcher;

import android.content.Intent;

/**
 * Receives the result of a screen started through ActivityLauncher.startForResult.
 */
public abstract class ActivityResultHandler {

    public abstract void handleResult(int resultCode, Intent data);
}
