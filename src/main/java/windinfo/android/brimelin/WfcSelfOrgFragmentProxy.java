/*
 * Keeps one visible child fragment inside fl_container and tracks it in currentFragment. A tag
 * switch reuses the child already added under that tag. Otherwise it creates a bond or general
 * list fragment and passes this proxy's arguments on to it. It then hides the previous child and
 * shows the new one.
 */
package windinfo.android.brimelin;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selmetix.log.log1.Logger;

import ralrator.RalraTorManager;

import wind.android.org.main.fragment.SelfOrgFragmentProxy;

public class WfcSelfOrgFragmentProxy extends SelfOrgFragmentProxy {
    public static WfcSelfOrgFragmentProxy newInstance() {
        return new WfcSelfOrgFragmentProxy();
    }
    @Override
    public void switchToFragment(String tag) {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            // Only the exact tag "bond" creates the bond fragment; any other tag creates the
            // general list fragment.
            if (tag.equals("bond")) {
                fragment = WfcBondSelfOrgFragment.newInstance4();
            } else {
                fragment = WfcSelfOrgFragment.newInstance();
            }
            fragment.setArguments(getArguments());
            Logger.getInstance().writeLog("RalraTor", "switch2Fragment add new fragment ");
            // commitNow attaches the fragment synchronously, so the show or hide transaction below
            // finds it already added.
            getChildFragmentManager().beginTransaction().add(R.id.fl_container, fragment, tag)
                    .commitNow();
        } else if (currentFragment != null && currentFragment == fragment) {
            //重复
            Logger.getInstance().writeLog("RalraTor", "switch2Fragment return");
            // A repeat request for the child already shown does nothing.
            return;
        }
        // The first switch only shows the fragment; later switches hide the old child and show the
        // new one in one transaction.
        if (currentFragment == null) {
            Logger.getInstance().writeLog("RalraTor", "switch2Fragment show fragment");
            getChildFragmentManager().beginTransaction().show(fragment).commitNow();
            currentFragment = fragment;
        } else {
            Logger.getInstance().writeLog("RalraTor", "switch2Fragment hide and show fragment");
            getChildFragmentManager().beginTransaction().hide(currentFragment)
                    .show(fragment).commitNow();
            currentFragment = fragment;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing stateObserver stops the manager's group LiveData from calling into this
        // destroyed proxy.
        RalraTorManager.getInstance().getGroupLiveData().removeObserver(stateObserver);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


}
