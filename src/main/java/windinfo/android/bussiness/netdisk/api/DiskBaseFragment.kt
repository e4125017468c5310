package windinfo.android.bussiness.netdisk.api

import androidx.fragment.app.Fragment

/** The fragment a cloud disk page shows (DiskView.provideFragment). */
abstract class DiskBaseFragment : Fragment()
