package com.selmetix.peacall.live.room.ui.bottom.ai.api.data

/** A live's AI mind map: its id (0 for none) and its Mermaid text. */
class LiveMermaidResult {
    var aviMermaidId: Int = 0
    var aviMerMaidContent: String? = null
}
