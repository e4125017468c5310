package contact

/** The group info query under the package the name manager imports it from. */
typealias GroupInfoQueryModel = contactmodel.GroupInfoQueryModel
