package presenter;

import com.selmetix.account.domain.model.CrmResponse;

/**
 * The personal info page as its presenter (PersonalInfoPresenter) talks to it.
 */
public interface PersonalInfoView {
    /** The CRM server answered the card upload. */
    void onUploadResponse(CrmResponse response);

    /** The card upload got no answer. */
    void onError();
}
