/*
 * Receives a queried room's attendee list, or a failure with no detail.
 */
package wind.iwind.voicecall;

public interface RoomQueryCallback {

    void onQueryResult(String[] attendees);

    void onQueryFailed();
}
