package dialog;

/**
 * Builds the dialog of one style for the login pages, when the host app gives its own look
 * (LoginApi keeps one per style).
 */
public interface DialogBuilder {
}
