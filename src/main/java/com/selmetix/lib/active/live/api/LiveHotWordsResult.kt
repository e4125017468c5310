package com.selmetix.lib.active.live.api

/** The words that live search offers before anything is typed. */
class LiveHotWordsResult {
    var hotWords: List<String> = emptyList()
}
