/*
 * Hosts the app's screens in R.id.container: MainFragment goes in on first creation, and the
 * options menu, built with item ids 1 and 2, either swaps in ImportFragment or starts
 * UserPropertyAdapterActivity.
 */
package com.evvelor.ng.noorpropperty;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.evvelor.ng.noorpropperty.Fragments.ImportFragment;
import com.evvelor.ng.noorpropperty.Fragments.MainFragment;

/**
 * The launcher: shows MainFragment, and from its menu ImportFragment or the user's properties.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the old fragment itself, so adding here
        // again would stack a second MainFragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new MainFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The ids are what onOptionsItemSelected matches; RunApp matches the titles.
        menu.add(0, 1, 0, "Import");
        menu.add(0, 2, 0, "My Properties");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            // Replaced without addToBackStack, so Back does not return to MainFragment.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new ImportFragment()).commit();
        } else if (item.getItemId() == 2) {
            startActivity(new Intent(this, UserPropertyAdapterActivity.class));
        } else {
            // Unknown ids fall through to default handling and return its result.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
