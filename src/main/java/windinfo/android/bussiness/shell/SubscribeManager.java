package windinfo.android.bussiness.shell;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A web page's subscriptions to live quote data and its one-off quote requests. The page creates
 * a subscription with the name of its JavaScript function, then subscribes or requests on it; the
 * listener hands each answer to that function as (function, task id, data, code). The quote
 * server is outside this build, so a subscription gets no data and a request is answered at once
 * with no data and code -1.
 */
public class SubscribeManager {
    /** The code of an answer that carries no data. */
    public static final int CODE_NO_DATA = -1;

    private final AtomicInteger nextId = new AtomicInteger();
    /** Subscription id to the page's JavaScript function. */
    private final Map<Integer, String> functions = new ConcurrentHashMap<>();
    private volatile SubscribeListener listener;

    public interface SubscribeListener {
        void onData(String function, int taskId, String data, int code);
    }

    public void setListener(SubscribeListener listener) {
        this.listener = listener;
    }

    /** Opens a subscription whose answers go to the page's function; returns its id. */
    public int create(String function) {
        int id = nextId.incrementAndGet();
        functions.put(id, function == null ? "" : function);
        return id;
    }

    /** Subscribes the subscription id to quotes of the type for the param (e.g. codes). */
    public void subscribe(int id, String type, String param) {
    }

    public void unsubscribe(int id) {
        functions.remove(id);
    }

    /** Requests quotes once on the subscription id; returns the request's task id. */
    public int request(int id, String type, String param) {
        int taskId = nextId.incrementAndGet();
        String function = functions.get(id);
        SubscribeListener current = listener;
        if (function != null && current != null) {
            current.onData(function, taskId, "", CODE_NO_DATA);
        }
        return taskId;
    }

    public void destroyRequest(int id) {
    }

    /** Same as create; for the callers that name a subscription a channel. */
    public int createChannel(String function) {
        return create(function);
    }

    /** Same as request (a one-off quote request on channel); for the callers that use this name. */
    public int speedRequest(int channel, String codes, String fields) {
        return request(channel, codes, fields);
    }

    /** Same as destroyRequest; for the callers that use this name. */
    public void destroySpeedRequest(int channel) {
        destroyRequest(channel);
    }

    /** Ends every subscription. */
    public void release() {
        functions.clear();
    }

    /** Same as release; for the callers that use this name. */
    public void stop() {
        release();
    }
}
