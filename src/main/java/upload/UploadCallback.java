package upload;

import com.selmetix.account.domain.model.CrmResponse;

/**
 * Told the result of a business card upload (CardUploader); null when no answer came.
 */
public interface UploadCallback {
    void onUploadResult(CrmResponse crmResponse);
}
