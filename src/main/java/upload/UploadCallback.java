package upload;

import com.selmetix.account.domain.model.CrmResponse;

/**
 * Told the result of a business card upload (CardUploader); null when no answer came.
 */
public interface UploadCallback {
    void onUploadResult(CrmResponse crmResponse);

    /** The picture could not be sent at all (nothing to send); by default nothing is done. */
    default void onError() {
    }
}
