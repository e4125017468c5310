package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selmetix.marketimpl.view.map.GlobalMapItemView;

import ui.wui.rainbow.RainbowHeaderView;

/**
 * View binding of layout/global_map_2.xml: the world map card's share button, its range tabs, the
 * map (mapContainer: the map image and the index tiles on it) and its thirteen index tiles.
 */
public final class GlobalMap2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView shareButton;

    @NonNull
    public final RainbowHeaderView rangeTabs;

    @NonNull
    public final FrameLayout mapContainer;

    @NonNull
    public final ImageView mapImage;

    @NonNull
    public final GlobalMapItemView itemFtse;

    @NonNull
    public final GlobalMapItemView itemGdaxi;

    @NonNull
    public final GlobalMapItemView itemFchi;

    @NonNull
    public final GlobalMapItemView itemImoex;

    @NonNull
    public final GlobalMapItemView itemSh;

    @NonNull
    public final GlobalMapItemView itemSensex;

    @NonNull
    public final GlobalMapItemView itemKs11;

    @NonNull
    public final GlobalMapItemView itemHsi;

    @NonNull
    public final GlobalMapItemView itemN225;

    @NonNull
    public final GlobalMapItemView itemDji;

    @NonNull
    public final GlobalMapItemView itemSpx;

    @NonNull
    public final GlobalMapItemView itemIxic;

    @NonNull
    public final GlobalMapItemView itemIbovespa;

    private GlobalMap2Binding(@NonNull LinearLayout rootView, @NonNull ImageView shareButton,
            @NonNull RainbowHeaderView rangeTabs, @NonNull FrameLayout mapContainer, @NonNull ImageView mapImage,
            @NonNull GlobalMapItemView itemFtse, @NonNull GlobalMapItemView itemGdaxi, @NonNull GlobalMapItemView itemFchi, @NonNull GlobalMapItemView itemImoex, @NonNull GlobalMapItemView itemSh, @NonNull GlobalMapItemView itemSensex, @NonNull GlobalMapItemView itemKs11, @NonNull GlobalMapItemView itemHsi, @NonNull GlobalMapItemView itemN225, @NonNull GlobalMapItemView itemDji, @NonNull GlobalMapItemView itemSpx, @NonNull GlobalMapItemView itemIxic, @NonNull GlobalMapItemView itemIbovespa) {
        this.rootView = rootView;
        this.shareButton = shareButton;
        this.rangeTabs = rangeTabs;
        this.mapContainer = mapContainer;
        this.mapImage = mapImage;
        this.itemFtse = itemFtse;
        this.itemGdaxi = itemGdaxi;
        this.itemFchi = itemFchi;
        this.itemImoex = itemImoex;
        this.itemSh = itemSh;
        this.itemSensex = itemSensex;
        this.itemKs11 = itemKs11;
        this.itemHsi = itemHsi;
        this.itemN225 = itemN225;
        this.itemDji = itemDji;
        this.itemSpx = itemSpx;
        this.itemIxic = itemIxic;
        this.itemIbovespa = itemIbovespa;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GlobalMap2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.global_map_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GlobalMap2Binding bind(@NonNull View rootView) {
        return new GlobalMap2Binding((LinearLayout) rootView,
                (ImageView) rootView.findViewById(windinfo.android.brimelin.R.id.iv_share),
                (RainbowHeaderView) rootView.findViewById(windinfo.android.brimelin.R.id.rangeTabs),
                (FrameLayout) rootView.findViewById(windinfo.android.brimelin.R.id.mapContainer),
                (ImageView) rootView.findViewById(windinfo.android.brimelin.R.id.mapImage),
                (GlobalMapItemView) rootView.findViewById(windinfo.android.brimelin.R.id.itemFtse),
                (GlobalMapItemView) rootView.findViewById(windinfo.android.brimelin.R.id.itemGdaxi),
                (GlobalMapItemView) rootView.findViewById(windinfo.android.brimelin.R.id.itemFchi),
                (GlobalMapItemView) rootView.findViewById(windinfo.android.brimelin.R.id.itemImoex),
                (GlobalMapItemView) rootView.findViewById(windinfo.android.brimelin.R.id.itemSh),
                (GlobalMapItemView) rootView.findViewById(windinfo.android.brimelin.R.id.itemSensex),
                (GlobalMapItemView) rootView.findViewById(windinfo.android.brimelin.R.id.itemKs11),
                (GlobalMapItemView) rootView.findViewById(windinfo.android.brimelin.R.id.itemHsi),
                (GlobalMapItemView) rootView.findViewById(windinfo.android.brimelin.R.id.itemN225),
                (GlobalMapItemView) rootView.findViewById(windinfo.android.brimelin.R.id.itemDji),
                (GlobalMapItemView) rootView.findViewById(windinfo.android.brimelin.R.id.itemSpx),
                (GlobalMapItemView) rootView.findViewById(windinfo.android.brimelin.R.id.itemIxic),
                (GlobalMapItemView) rootView.findViewById(windinfo.android.brimelin.R.id.itemIbovespa));
    }
}
