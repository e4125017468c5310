package rtc.api.command;

/**
 * A command sent through the room's message channel; its body is a JSON text.
 */
public interface ICommandMessage {

    /** The command's body. */
    String getMsg();
}
