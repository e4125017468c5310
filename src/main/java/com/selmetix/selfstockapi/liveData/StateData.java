package com.selmetix.selfstockapi.liveData;

/**
 * One value of a StateLiveData: the data, whether it is loading, loaded or failed, and when it
 * was set. A value older than STALE_MILLIS is stale.
 */
public class StateData<T> {
    public enum DataStatus {
        LOADING, SUCCESS, ERROR
    }

    public static final long STALE_MILLIS = 5 * 60 * 1000L;

    private final DataStatus status;
    private final T data;
    private final String message;
    private final long timestamp;

    public StateData(DataStatus status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
        this.timestamp = System.currentTimeMillis();
    }

    public static <T> StateData<T> loading(T data) {
        return new StateData<>(DataStatus.LOADING, data, null);
    }

    public static <T> StateData<T> success(T data) {
        return new StateData<>(DataStatus.SUCCESS, data, null);
    }

    public static <T> StateData<T> error(String message) {
        return new StateData<>(DataStatus.ERROR, null, message);
    }

    public DataStatus getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isStale() {
        return System.currentTimeMillis() - timestamp > STALE_MILLIS;
    }
}
