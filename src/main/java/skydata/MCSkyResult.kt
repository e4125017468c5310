package skydata

/** The one Sky reply class [SkyResult], under the name the chat message sender uses. */
typealias MCSkyResult = SkyResult
