package rn;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selmetix.marketimpl.view.map.GlobalMapItemView;

import ui.wui.rainbow.RainbowHeaderView;
import windinfo.android.brimelin.R;

/**
 * View binding of layout/global_map_landscape.xml, the landscape world map: its period tabs, the
 * close switch, the map (mGlobalMapLayout: the background image and the index tiles on it) and
 * its 22 index tiles.
 */
public final class ConfigIds implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RainbowHeaderView mPeriodTab;

    @NonNull
    public final ImageView mSwitch;

    @NonNull
    public final ConstraintLayout mGlobalMapLayout;

    @NonNull
    public final ImageView mGlobalMapBg;

    @NonNull
    public final GlobalMapItemView mGsptse;

    @NonNull
    public final GlobalMapItemView mDji;

    @NonNull
    public final GlobalMapItemView mSpx;

    @NonNull
    public final GlobalMapItemView mIxic;

    @NonNull
    public final GlobalMapItemView mMxx;

    @NonNull
    public final GlobalMapItemView mIbovespa;

    @NonNull
    public final GlobalMapItemView mFtse;

    @NonNull
    public final GlobalMapItemView mDax;

    @NonNull
    public final GlobalMapItemView mCac;

    @NonNull
    public final GlobalMapItemView mItalia;

    @NonNull
    public final GlobalMapItemView mIbex;

    @NonNull
    public final GlobalMapItemView mImoex;

    @NonNull
    public final GlobalMapItemView mSasei;

    @NonNull
    public final GlobalMapItemView mSensex;

    @NonNull
    public final GlobalMapItemView mSsec;

    @NonNull
    public final GlobalMapItemView mSzse;

    @NonNull
    public final GlobalMapItemView mHsi;

    @NonNull
    public final GlobalMapItemView mSti;

    @NonNull
    public final GlobalMapItemView mKs11;

    @NonNull
    public final GlobalMapItemView mN225;

    @NonNull
    public final GlobalMapItemView mAs51;

    @NonNull
    public final GlobalMapItemView mNz50;

    private ConfigIds(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        mPeriodTab = rootView.findViewById(R.id.mPeriodTab);
        mSwitch = rootView.findViewById(R.id.mSwitch);
        mGlobalMapLayout = rootView.findViewById(R.id.mGlobalMapLayout);
        mGlobalMapBg = rootView.findViewById(R.id.mGlobalMapBg);
        mGsptse = rootView.findViewById(R.id.mGsptse);
        mDji = rootView.findViewById(R.id.mDji);
        mSpx = rootView.findViewById(R.id.mSpx);
        mIxic = rootView.findViewById(R.id.mIxic);
        mMxx = rootView.findViewById(R.id.mMxx);
        mIbovespa = rootView.findViewById(R.id.mIbovespa);
        mFtse = rootView.findViewById(R.id.mFtse);
        mDax = rootView.findViewById(R.id.mDax);
        mCac = rootView.findViewById(R.id.mCac);
        mItalia = rootView.findViewById(R.id.mItalia);
        mIbex = rootView.findViewById(R.id.mIbex);
        mImoex = rootView.findViewById(R.id.mImoex);
        mSasei = rootView.findViewById(R.id.mSasei);
        mSensex = rootView.findViewById(R.id.mSensex);
        mSsec = rootView.findViewById(R.id.mSsec);
        mSzse = rootView.findViewById(R.id.mSzse);
        mHsi = rootView.findViewById(R.id.mHsi);
        mSti = rootView.findViewById(R.id.mSti);
        mKs11 = rootView.findViewById(R.id.mKs11);
        mN225 = rootView.findViewById(R.id.mN225);
        mAs51 = rootView.findViewById(R.id.mAs51);
        mNz50 = rootView.findViewById(R.id.mNz50);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfigIds inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.global_map_landscape, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ConfigIds((LinearLayout) root);
    }
}
