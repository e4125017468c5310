package events;

/** Posted once a location request of a web page has ended: success tells whether a place was found. */
public class LocationEvent {
    public final boolean success;

    public LocationEvent(boolean success) {
        this.success = success;
    }
}
