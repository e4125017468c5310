package com.selmetix.init.component;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Hands an activity result that reached a fragment on to the fragments it holds (its child
 * fragments), which the platform does not tell themselves.
 */
public final class FragmentLifecycle {
    private static final FragmentLifecycle INSTANCE = new FragmentLifecycle();

    private FragmentLifecycle() {
    }

    public static FragmentLifecycle getInstance() {
        return INSTANCE;
    }

    /**
     * Gives the result to each added child fragment of fragment; true when at least one was told.
     * manager is the manager that holds fragment.
     */
    public boolean dispatchActivityResult(FragmentManager manager, Fragment fragment, int requestCode, int resultCode, Intent data) {
        if (fragment == null || !fragment.isAdded()) {
            return false;
        }
        List<Fragment> children = fragment.getChildFragmentManager().getFragments();
        boolean told = false;
        for (Fragment child : children) {
            if (child != null && child.isAdded()) {
                child.onActivityResult(requestCode, resultCode, data);
                told = true;
            }
        }
        return told;
    }
}
