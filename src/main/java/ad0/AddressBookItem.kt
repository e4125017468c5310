package ad0

/**
 * One entry of the address book lists: a user, a group or a special entry such as "new friends".
 */
interface AddressBookItem
