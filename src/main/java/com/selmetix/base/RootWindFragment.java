package com.selmetix.base;

import androidx.fragment.app.Fragment;

/**
 * Root of the app's pages that live inside a screen, as RootWindActivity is of the screens.
 */
public class RootWindFragment extends Fragment {
}
