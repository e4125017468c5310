/*
 * Holds a sent message and optional callback until completion or timeout.
 */
package wework

class PendingMessage(val data: MessageData, val callback: SendCallback?)
