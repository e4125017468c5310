package analytics

/** Where a list is shown, for the live room it opens: id is the source the room reports. */
interface PageSource {
    val id: String
}
