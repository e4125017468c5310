package windinfo.android.bussiness.index_institute_detail.appelt.view

/** An item of the index institute page told when the page shows it (onVisible) and hides it (onInVisible). */
interface ItemViewLifecycle {
    fun onVisible() {
    }

    fun onInVisible() {
    }
}
