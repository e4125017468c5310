package page

/** A page of the live home's first tab: told when it comes into view. */
interface HomeMainPage {
    fun onVisible()
}
