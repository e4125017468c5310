package contact

/** A user's or group's name entry ([entity.ContactInfo]), under the package some chat rows import it from. */
typealias ContactInfo = entity.ContactInfo
