package presenter;

import upload.CardUploader;

/**
 * Uploads the business card picture of the personal info page (CardUploader) and tells the page
 * the answer, until release.
 */
public class PersonalInfoPresenter {
    private PersonalInfoView view;
    private final CardUploader uploader;

    public PersonalInfoPresenter(PersonalInfoView view) {
        this.view = view;
        this.uploader = new CardUploader(response -> {
            PersonalInfoView target = this.view;
            if (target == null) {
                return;
            }
            if (response == null) {
                target.onError();
            } else {
                target.onUploadResponse(response);
            }
        });
    }

    public void uploadCard(String imagePath, byte[] imageBytes) {
        if (imagePath == null || imageBytes == null || imageBytes.length == 0) {
            if (view != null) {
                view.onError();
            }
            return;
        }
        uploader.upload(imagePath, imageBytes);
    }

    /** The page is closing: no more answers go to it. */
    public void release() {
        view = null;
    }
}
