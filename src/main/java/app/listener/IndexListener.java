/*
 * Callback contract for reporting that a single integer index has changed.
 */
package app.listener;

public interface IndexListener {
    void onIndexChanged(int index);
}
