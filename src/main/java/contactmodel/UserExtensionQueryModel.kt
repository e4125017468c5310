package contactmodel

import skyrequest.RequestModel
import wind.wm.network.request.contact.model.InfoType

/** A user extension info query: whose info (userID, within branchID) and which piece of it. */
class UserExtensionQueryModel(
    val userID: Int,
    val branchID: Int,
    val fuctionType: InfoType
) : RequestModel
