/*
 * Fills the whole activity content with TalentFragment.
 */
package com.lanteria.longhua;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.lanteria.longhua.fragment.TalentFragment;

public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, so adding again would
        // stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TalentFragment()).commit();
        }
    }
}
