package bd

/**
 * A live view of the F5 page: the hooks its lifecycle calls (set up its observers once, ask for its
 * data when it comes on show, stop when it goes off show). A view that has nothing to do at a hook
 * keeps its empty default.
 */
interface LiveViewBase {
    fun initData() {}

    fun doVisible() {}

    fun doInvisible() {}
}
