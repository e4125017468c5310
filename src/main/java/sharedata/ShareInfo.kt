package sharedata

/** [c10.ShareInfo] under the package some message handlers import it from. */
typealias ShareInfo = c10.ShareInfo
