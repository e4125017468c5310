package context;

/**
 * appcontext.AppContextHolder under the name that the WFC shell delegate imports.
 */
public class AppContextHolder extends appcontext.AppContextHolder {
}
