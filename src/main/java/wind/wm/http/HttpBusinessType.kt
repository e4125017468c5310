package wind.wm.http

/** What a transferred file belongs to, as the file server's businessType code. */
enum class HttpBusinessType(val value: Int) {
    UNKNOWN(0),
    CHAT(1);

    @JvmName("businessTypeValue")
    fun getValue(): Int = value
}
