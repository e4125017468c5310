package eventbus;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * Named channels that carry values between screens: a value set on a channel reaches every
 * observer of the channel of that name.
 */
public final class LiveDataBus {
    private static final LiveDataBus INSTANCE = new LiveDataBus();

    private final Map<String, MutableLiveData<Object>> channels = new HashMap<>();

    private LiveDataBus() {
    }

    public static LiveDataBus get() {
        return INSTANCE;
    }

    /** The channel of name, made on first use; type is the type of its values. */
    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> getChannel(String name, Class<T> type) {
        MutableLiveData<Object> channel = channels.get(name);
        if (channel == null) {
            channel = new MutableLiveData<>();
            channels.put(name, channel);
        }
        return (MutableLiveData<T>) (MutableLiveData<?>) channel;
    }
}
