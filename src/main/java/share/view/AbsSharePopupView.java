package share.view;

/**
 * A share panel that a page shows (its channels and what they share); the page keeps the one it
 * shows.
 */
public abstract class AbsSharePopupView {
}
