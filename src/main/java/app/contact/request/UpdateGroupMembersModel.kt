package app.contact.request

/** [contactrequest.UpdateGroupMembersModel], under the package its request names it from. */
typealias UpdateGroupMembersModel = contactrequest.UpdateGroupMembersModel
