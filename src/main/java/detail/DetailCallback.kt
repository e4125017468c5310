package detail

/**
 * The listener that F5WebSocketHandler.subscribeDetail hands a security's detail subscription to.
 * No handler is written in this code, so it declares no answer of its own.
 */
interface DetailCallback
