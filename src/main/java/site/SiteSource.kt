package site

/**
 * A source of sky server sites beside the server list (such as the speed test's best site, the
 * last login's sites, the recommended ones), which a login merges into the sites it picks from.
 * The sources go by two names for each call: a source gives one of isReady / isPending and one of
 * mergeInto / mergeSites, and the other name hands on to it.
 */
interface SiteSource {
    /** Whether the source has a change that is not merged yet. */
    fun isReady(): Boolean = isPending()

    /** Merges the source's sites into mergeSiteInfo. */
    fun mergeInto(mergeSiteInfo: MergeSiteInfo) {
        mergeSites(mergeSiteInfo)
    }

    /** The same as isReady. */
    fun isPending(): Boolean = isReady()

    /** The same as mergeInto. */
    fun mergeSites(mergeSiteInfo: MergeSiteInfo) {
        mergeInto(mergeSiteInfo)
    }
}
