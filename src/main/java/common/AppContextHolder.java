package common;

/**
 * appcontext.AppContextHolder under the name that the WFC database imports.
 */
public class AppContextHolder extends appcontext.AppContextHolder {
}
