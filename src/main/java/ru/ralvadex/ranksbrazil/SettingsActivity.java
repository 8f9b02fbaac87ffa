/*
 * Shows the settings screen: a toolbar with an up arrow over a container that gets a
 * SettingsFragment on first creation. Activity results are forwarded to that fragment when it is
 * the one in the container. Fragments here go through the platform android.app fragment manager,
 * not the support one.
 */
package ru.ralvadex.ranksbrazil;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.MobileAds;

import g.a.a.BaseActivity;
import g.a.c.i.SettingsFragment;

public class SettingsActivity extends BaseActivity {

    /**
     * The back stack is popped before the replace, so an entry added earlier is undone first; only
     * addToBack true records the new transaction.
     */
    private void loadFragment(Fragment fragment, boolean addToBack) {
        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.popBackStack();

        FragmentTransaction transaction = (!addToBack)
                ? fragmentManager.beginTransaction().replace(R.id.settings_container, fragment)
                : fragmentManager.beginTransaction().replace(R.id.settings_container, fragment)
                .addToBackStack("ru.asmkeri.ranksusa");

        transaction.commit();
    }

    public static Intent newIntent(Context context) {
        // MainActivity starts this with request code 0 so it can reload preferences afterwards.
        return new Intent(context, SettingsActivity.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //get the active fragment
        Fragment f = getFragmentManager().findFragmentById(R.id.settings_container);
        // The result is forwarded only when the container holds a SettingsFragment.
        if (f instanceof SettingsFragment) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.action_settings);

        MobileAds.initialize(this, initializationStatus -> {});

        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first creation.
        if (savedInstanceState == null) {
            loadFragment(SettingsFragment.newInstance(), false);
        }
    }
}
