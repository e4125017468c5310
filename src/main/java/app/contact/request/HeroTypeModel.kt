/*
 * Holds one hero type; typeName sits outside the constructor, so equality ignores it.
 */
package app.contact.request

data class HeroTypeModel(
    val typeId: Int
) {
    var typeName: String? = null
}
