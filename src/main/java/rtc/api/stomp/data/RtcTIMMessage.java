package rtc.api.stomp.data;

/**
 * A message of the live room's message channel, as a sent command answers it.
 */
public class RtcTIMMessage {
}
