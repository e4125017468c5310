package wind.wm.http

/** One downloaded slice of a file: its bytes, or null and why it failed. */
class SliceResult(val data: ByteArray?, val errorMessage: String?)
