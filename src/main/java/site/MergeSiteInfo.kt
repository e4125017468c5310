package site

import com.selmetix.init.config.SkyServerBlock
import ot.ChatSendSource
import sky.network.ipv6.Ipv6Detector
import sky.network.ipv6.SkyBlockSorter

/**
 * The sites a login picks from, into which each SiteSource merges its own; a site merged with a
 * source (such as the cache's) keeps it.
 */
class MergeSiteInfo(val sites: MutableList<SkyServerBlock> = mutableListOf()) {

    /** Where each site that a source named came from. */
    val sources: MutableMap<SkyServerBlock, ChatSendSource> = LinkedHashMap()

    /** Adds the sites of newSites that are not there yet, in their order. */
    fun merge(newSites: MutableList<SkyServerBlock>) {
        SkyBlockSorter.mergeNewBlocks(sites, newSites)
    }

    /** The same as merge; the sites added are marked with source when one is given. */
    fun addSites(newSites: List<SkyServerBlock>, source: ChatSendSource? = null) {
        val added = newSites.filter { site -> sites.none { it.isSameObj(site) } }
        merge(newSites.toMutableList())
        if (source != null) {
            added.forEach { sources[it] = source }
        }
    }

    fun totalCount(): Int = sites.size

    /** Whether this device reaches the servers over IPv6 (the last check's answer). */
    fun isIpv6Available(): Boolean = Ipv6Detector.isAvailable()
}
