/*
 * Receives the result of an auto-uploaded image pick and stores it in the fragment's view model as
 * the licence or authorization image, depending on its type. On an error it shows a toast only
 * when there is a message.
 */
package com.selmetix.lib.active.certificate

import android.text.TextUtils
import com.selmetix.lib.pui.toast.PUIToast
import rtc.api.ResultCallback

class ImageUploadCallback(
    private val type: AnchorCertificateCompanyFragment.ImageType,
    private val fragment: AnchorCertificateCompanyFragment
) : ResultCallback<String> {

    override fun onSuccess(data: String) {
        if (type == AnchorCertificateCompanyFragment.ImageType.TYPE_BUSINESSLICENCE) {
            fragment.viewModel.setBusinessLicenseImage(data)
        } else {
            fragment.viewModel.setAuthorizationImage(data)
        }
    }

    override fun onError(module: String?, errCode: Int, errMsg: String?) {
        if (!TextUtils.isEmpty(errMsg)) {
            PUIToast.showShortToast(errMsg)
        }
    }
}
