package diskhost

/** The base data a cloud disk host page hands its fragments (DiskView.getBaseData). */
class DiskPresenter
