package ui.filterview.listener;

/**
 * Hears the confirm button of a filter popup.
 */
public interface OnPositiveCallback {
    void onPositive();
}
