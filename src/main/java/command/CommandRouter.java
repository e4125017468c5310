package command;

/**
 * cast.CastCommand under the name the PMS list calls: dispatch sends the command text to the
 * cast-screen link.
 */
public final class CommandRouter {
    private CommandRouter() {
    }

    public static void dispatch(String command) {
        cast.CastCommand.send(command);
    }
}
