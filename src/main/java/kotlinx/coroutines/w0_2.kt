package kotlinx.coroutines

/**
 * The dispatcher holder under the short name some chat files import from this package; b() is the
 * dispatcher they run their network and database work on.
 */
object w0_2 {
    @JvmStatic
    fun b(): CoroutineDispatcher = Dispatchers.IO
}
