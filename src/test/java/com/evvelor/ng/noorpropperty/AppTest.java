/*
 * Robolectric tests that drive the app through RunApp.launch. They check which fragment each menu
 * choice leaves in the container. They check that My Properties, with a stored user id, lists rows
 * fetched from a local HTTP server. They also check that each failing URL shows its own toast,
 * hides the progress dialog and leaves the list empty.
 */
package com.evvelor.ng.noorpropperty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.evvelor.ng.noorpropperty.Fragments.ImportFragment;
import com.evvelor.ng.noorpropperty.Fragments.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The properties tests need the stand-in from stubs/ on port 8080. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * No user and no URL are given, and the menu item titled open is picked (null picks none); the
     * fragment now in the container is returned.
     */
    private static Fragment shown(String open) throws InterruptedException {
        return ((MainActivity) RunApp.launch(null, open, null)).getSupportFragmentManager()
                .findFragmentById(R.id.container);
    }

    @Test
    public void menuSwitchesFragments() throws InterruptedException {
        assertTrue(shown(null) instanceof MainFragment);
        assertTrue(shown("Import") instanceof ImportFragment);
    }

    @Test
    public void myPropertiesListsTheStoredUsersProperties() throws InterruptedException {
        // User "7" is written to preferences before launch, so the screen is expected to echo it
        // in user_id.
        Activity screen = RunApp.launch("7", "My Properties", RunApp.STAND_IN);
        assertEquals("7", ((TextView) screen.findViewById(R.id.user_id)).getText().toString());
        ListView list = screen.findViewById(R.id.listV);
        // The server's reply for user 7 should yield two rows; row 1's text follows
        // Property.toString, with fields joined by spaces.
        assertEquals(2, list.getCount());
        assertEquals("102 Flat For Rent",
                ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());
    }

    /**
     * Shared checks for one failing URL; it returns the latest toast so the caller can assert the
     * message.
     */
    private static String failure(String url) throws InterruptedException {
        Activity screen = RunApp.launch("7", "My Properties", url);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ((ListView) screen.findViewById(R.id.listV)).getCount());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void failuresCloseTheDialogAndListNothing() throws InterruptedException {
        // Each URL is paired with the toast the activity is expected to show for that kind of
        // failure.
        assertEquals("JSON Parse Error", failure("http://127.0.0.1:8080/properties.json"));
        assertEquals("No connetion Error", failure("http://127.0.0.1:1/x.php"));
        assertEquals("Server Error", failure("http://127.0.0.1:8080/x.php"));
    }
}
