package diskmvp

/** The presenter of a cloud disk page; the page attaches itself when it is created. */
class DiskPresenter {
    private var view: DiskView? = null

    fun attachView(view: DiskView?) {
        this.view = view
    }
}
