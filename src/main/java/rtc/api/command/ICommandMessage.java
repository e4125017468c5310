package rtc.api.command;

/**
 * A command sent through the room's message channel; its body is a JSON text.
 */
public interface ICommandMessage {

    /** The command's body. */
    String getMsg();

    /** The user who sent the command. */
    String getFromUserId();

    /** The user the command is addressed to (the sender's own id when it is meant for the sender). */
    String getToUserId();
}
