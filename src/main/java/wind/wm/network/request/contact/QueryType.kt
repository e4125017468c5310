package wind.wm.network.request.contact

/**
 * What a hero-type query looks up; its ordinal is the byte the request sends. qTypeID: one type by
 * its id.
 */
enum class QueryType {
    qTypeID
}
