/*
 * Fills the screen with a single MainActivityFragment.
 */
package com.fennoza.metrodroid.cdmx;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With saved state the fragment manager restores the fragment itself, so adding it here
        // too would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new MainActivityFragment()).commit();
        }
    }
}
