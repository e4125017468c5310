package location;

import android.location.Location;

/** Hears the end of one location request: the place found, or why none was. */
public interface LocationReceiver {
    void onLocationReturned(Location location);

    void onLocationFailed(int code, String reason);
}
