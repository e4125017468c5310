package events;

/** Posted on the app's bus (RxBus) when a security is picked to be shown: its code. */
public class SubjectSelectedEvent {
    public final String windCode;

    public SubjectSelectedEvent(String windCode) {
        this.windCode = windCode;
    }
}
