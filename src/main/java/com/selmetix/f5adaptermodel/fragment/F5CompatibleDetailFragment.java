package com.selmetix.f5adaptermodel.fragment;

import wind.android.f5.fragment.SpeedPageFragment;

/**
 * A quote detail page whose charts take overlays (a K-line overlay code is posted to it through
 * LocalEventBus as an F5KlineUperposModel).
 */
public class F5CompatibleDetailFragment extends SpeedPageFragment {
}
