/*
 * Keeps server block lists ordered and free of duplicates as judged by isSameObj. sortByIdc groups
 * blocks by idc in first-seen order, drops duplicates inside each group, and rewrites the list in
 * place so that each group's IPv6 blocks come first or last, depending on the flag.
 */
package sky.network.ipv6

import com.selmetix.init.config.SkyServerBlock

class SkyBlockSorter  {
    companion object SkyBlockSorterHelper {
        /**
         * Appends only blocks with no isSameObj match in blocks; repeats within newBlocks are also
         * skipped because each added block joins blocks.
         */
        fun mergeNewBlocks(blocks: MutableList<SkyServerBlock>, newBlocks: MutableList<SkyServerBlock>) {
            for (block in newBlocks) {
                if (!blocks.any { it.isSameObj(block) }) {
                    blocks.add(block)
                }
            }
        }

        fun cancelAllTempDisabled(skyBlocks: MutableList<SkyServerBlock>) {
            skyBlocks.forEach {
                it.cancelTempDisabled()
            }
        }

        fun sortByIdc(sites: MutableList<SkyServerBlock>, isIpv6First: Boolean) {
            if (sites.isEmpty()) {
                return
            }

            // 按 idc 分组
            val idcGroupMap = LinkedHashMap<String, MutableList<SkyServerBlock>>()
            for (site in sites) {
                var idc = site.idc
                if (idc == null) {
                    // Blocks with a null idc join the NJ group, e.g. [A(null), B(SH), C(NJ)]
                    // becomes NJ:[A,C] then SH:[B].
                    idc = "NJ"
                }
                val groupList = idcGroupMap.getOrPut(idc) { mutableListOf() }
                if (!groupList.any { it.isSameObj(site) }) {
                    groupList.add(site)
                }
            }

            // 对每组内进行 ipv6 优先排序
            val sortedList = mutableListOf<SkyServerBlock>()
            for (groupList in idcGroupMap.values) {
                // sortWith is stable, so blocks with the same IPv6 status keep their relative
                // order.
                groupList.sortWith { o1, o2 ->
                    val o1Ipv6 = o1.isIpv6
                    val o2Ipv6 = o2.isIpv6
                    if (o1Ipv6 == o2Ipv6) {
                        0
                    } else if (isIpv6First) {
                        if (o1Ipv6) -1 else 1
                    } else {
                        if (!o1Ipv6) -1 else 1
                    }
                }
                sortedList.addAll(groupList)
            }

            // 清空原列表并添加排序后的结果
            sites.clear()
            sites.addAll(sortedList)
        }
    }
}
