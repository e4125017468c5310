package com.selmetix.market.base

import com.tmall.wireless.tangram.dataparser.concrete.Card
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The market page's service that its Tangram cells find through their cell's service manager:
 * the cells bound to the page listen, and hear when a card comes on show or goes off.
 */
class MarketService {
    interface Listener {
        fun onCardResume(card: Card)

        fun onCardStop(card: Card)
    }

    private val listeners = CopyOnWriteArrayList<Listener>()

    fun addListener(listener: Listener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }
}
