package com.selmetix.lib.active.certificate.api.data

/**
 * The user's anchor certificate as the live server keeps it: its review status (0 not applied, 20
 * under review, -1 rejected with rejectReason, 50 passed; -2 is the app's own mark for a state that
 * could not be loaded), whether a passed certificate may still be changed, the anchor's id once it
 * passed, and the application's fields.
 */
class AnchorCertificateState {
    var status: Int = 0
    var authorizedEdit: Boolean = false
    var rejectReason: String? = null
    var anchorId: Int = 0
    /** The AnchorType's name. */
    var anchorType: String? = null
    var companyName: String? = null
    var companyNum: String? = null
    var businessLicense: String? = null
    var authorization: String? = null
    var email: String? = null
    var realName: String? = null
    var idNumber: String? = null
    var idCardFront: String? = null
    var idCardBack: String? = null
    var businessCard: String? = null
    var logoObjId: String? = null
    var displayName: String? = null
    var brief: String? = null
    var description: String? = null
}
