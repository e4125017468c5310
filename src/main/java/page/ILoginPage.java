package page;

/**
 * A screen that may be the login screen; checks such as the forced verification skip it.
 */
public interface ILoginPage {
    boolean isLoginActivity();
}
