package app.context;

/**
 * appcontext.AppContextHolder under the name that the web plugin's file helpers import.
 */
public class AppContextHolder extends appcontext.AppContextHolder {
}
