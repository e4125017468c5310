package sharehandler

/** [d10.ShareHandler2] under the package some message handlers import it from. */
typealias ShareHandler2 = d10.ShareHandler2
