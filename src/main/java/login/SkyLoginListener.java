package login;

/**
 * skylogin.SkyLoginListener (every callback optional) under the package some home cards import
 * it from.
 */
public interface SkyLoginListener extends skylogin.SkyLoginListener {
}
