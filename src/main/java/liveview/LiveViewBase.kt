package liveview

/**
 * A live view of the F5 page: it sets up its observers once (initData), asks for its data when it
 * comes on show (doVisible) and stops when it goes off (doInvisible), and asks again on an answer of
 * the data server (doSkyResp) or the quote server (doSpeedResp). The F5 live layout that the view
 * extends calls them.
 */
interface LiveViewBase {
    fun initData()

    fun doVisible()

    fun doInvisible()

    fun doSkyResp()

    fun doSpeedResp()
}
