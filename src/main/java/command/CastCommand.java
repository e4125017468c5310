package command;

/**
 * cast.CastCommand under the name the applet screens call: execute sends the command text to the
 * cast-screen link.
 */
public final class CastCommand {
    private CastCommand() {
    }

    public static void execute(String command) {
        cast.CastCommand.send(command);
    }
}
