package com.selmetix.lib.active.guide;

import androidx.fragment.app.Fragment;

/**
 * A guide page laid over a screen (the first-use tips of the live home). While a guide's view
 * exists, the live home shows its dark mask and darkens the system bars.
 */
public class GuideFragment extends Fragment {
}
