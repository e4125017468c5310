/*
 * Stand-in for the business card upload to the CRM server, which this build does not reach: an
 * upload gets no answer, so the callback hears null (a failed upload) on the main thread; with no
 * picture to send it hears onError.
 */
package upload;

import android.os.Handler;
import android.os.Looper;

public class CardUploader {
    private final UploadCallback callback;

    public CardUploader(UploadCallback callback) {
        this.callback = callback;
    }

    /** Sends the card picture (its file path and bytes); the callback hears the answer. */
    public void upload(String imagePath, byte[] data) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) {
                return;
            }
            if (data == null || data.length == 0) {
                callback.onError();
            } else {
                callback.onUploadResult(null);
            }
        });
    }
}
