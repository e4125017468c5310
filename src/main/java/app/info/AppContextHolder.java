package app.info;

/**
 * appcontext.AppContextHolder under the name that the Wind Live card imports; getInstance() is its
 * application context, which gives the app's version.
 */
public class AppContextHolder extends appcontext.AppContextHolder {

    public static AppContext getInstance() {
        return getContext();
    }
}
