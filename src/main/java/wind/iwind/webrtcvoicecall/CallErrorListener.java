/*
 * Callback through which the call manager reports a failed call attempt.
 */
package wind.iwind.webrtcvoicecall;

public interface CallErrorListener
{
    void onCallFailed();
}
