package rtc.api;

/**
 * The callback that a live room's request (a command, a link, a room change) answers through,
 * with a result of type T.
 */
public interface RtcCallback<T> {
}
