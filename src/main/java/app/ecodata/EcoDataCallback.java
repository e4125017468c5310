package app.ecodata;

import java.util.ArrayList;

import windinfo.android.bussiness.home.ecocalendarview.bean.WelviNexBean;

/** Hears the economic calendar's rows once loaded: one list per day, its title row first. */
public interface EcoDataCallback {
    void onDataLoaded(ArrayList<ArrayList<WelviNexBean>> result);
}
