package remote

/** A recent contact under the package ModelExtensions imports it from. */
typealias RecentContactItem = contactmodel.RecentContactItem
