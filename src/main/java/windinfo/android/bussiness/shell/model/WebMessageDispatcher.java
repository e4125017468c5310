package windinfo.android.bussiness.shell.model;

/**
 * A message for a web page, posted on the EventBus: the page that hears it hands it to its
 * script when it shows again.
 */
public class WebMessageDispatcher {
    private final Object message;

    public WebMessageDispatcher(Object message) {
        this.message = message;
    }

    public Object getMessage() {
        return message;
    }
}
