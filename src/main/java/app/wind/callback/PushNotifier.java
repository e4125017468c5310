/*
 * Contract for showing a push notification of a numeric type on an activity.
 */
package app.wind.callback;

import androidx.fragment.app.FragmentActivity;

public interface PushNotifier {

    void showPushNotify(FragmentActivity activity, int type);
}
