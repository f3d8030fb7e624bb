package com.app.masicess;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

/**
 * Swaps the fragment shown in a container of the activity.
 */
public class Navigator {

    public static void loadFragment(FragmentActivity act, Fragment fragment, int container, boolean addToBackStack, String tag) {
        FragmentTransaction transaction = act.getSupportFragmentManager().beginTransaction();
        transaction.replace(container, fragment, tag);
        if (addToBackStack)
            transaction.addToBackStack(tag);
        transaction.commit();
    }
}
