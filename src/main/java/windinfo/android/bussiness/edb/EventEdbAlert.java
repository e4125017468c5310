package windinfo.android.bussiness.edb;

/**
 * Posted on the event bus (eventbus.EventCenter) when the EDB alerts change, so an open collection list reloads
 * its alert marks; isAdd tells an alert added from one deleted.
 */
public class EventEdbAlert {
    public boolean isAdd;

    public EventEdbAlert() {
    }

    public EventEdbAlert(boolean isAdd) {
        this.isAdd = isAdd;
    }
}
