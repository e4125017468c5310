/*
 * Callback contract that delivers a string message along with an Android Context.
 */
package app.notify;

import android.content.Context;

public interface ContextMessageListener {
    void onMessage(Context context, String str);
}
