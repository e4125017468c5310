package site

import com.selmetix.init.config.SkyServerBlock
import sky.network.ipv6.SkyBlockSorter

/** The sites a login picks from, into which each SiteSource merges its own. */
class MergeSiteInfo(val sites: MutableList<SkyServerBlock> = mutableListOf()) {

    /** Adds the sites of newSites that are not there yet, in their order. */
    fun merge(newSites: MutableList<SkyServerBlock>) {
        SkyBlockSorter.mergeNewBlocks(sites, newSites)
    }
}
