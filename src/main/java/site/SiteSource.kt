package site

/**
 * A source of sky server sites beside the server list (such as the speed test's best site), which
 * a login merges into the sites it picks from.
 */
interface SiteSource {
    /** Whether the source has a change that is not merged yet. */
    fun isReady(): Boolean

    /** Merges the source's sites into mergeSiteInfo. */
    fun mergeInto(mergeSiteInfo: MergeSiteInfo)
}
