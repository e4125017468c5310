/*
 * Stand-in for the chat server's time query (a request to the outside IM server, which is not
 * here): the request names the logged-in chat user it asks for.
 */
package servertime

class ServerTimeQueryRequest(val loginUserId: Int)
