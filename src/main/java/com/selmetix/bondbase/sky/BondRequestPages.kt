package com.selmetix.bondbase.sky

/**
 * The pages that ask the bond data service, by the id a request names them with. The first commit
 * names none of them, so none is listed.
 */
enum class BondRequestPages(val pageId: Byte)
