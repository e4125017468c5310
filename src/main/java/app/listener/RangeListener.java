/*
 * Callback contract for reporting a changed span given by a start and an end.
 */
package app.listener;

public interface RangeListener {
    void onRangeChanged(int start, int end);
}
