package message;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The app's register of message receivers: a page registers while it wants the app's messages
 * and unregisters when it goes away. Receivers are held weakly.
 */
public class MessageParser {
    private static final MessageParser INSTANCE = new MessageParser();

    /** The EDB group that the user last moved an indicator to from its detail page. */
    public static int groupIndex;

    private final Set<Object> receivers = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    public static MessageParser getInstance() {
        return INSTANCE;
    }

    public void unregister(Object receiver) {
        receivers.remove(receiver);
    }
}
