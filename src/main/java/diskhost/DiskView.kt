package diskhost

/** The page that hosts the cloud disk's fragments (AliceDiskBaseFragment): it hands them its base data. */
interface DiskView {
    fun getBaseData(): DiskPresenter
}
