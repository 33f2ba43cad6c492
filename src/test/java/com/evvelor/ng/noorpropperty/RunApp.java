/*
 * Launches MainActivity under Robolectric, first storing a user id in the Mypref preferences when
 * one is given, then chooses a menu item by title. If that starts UserPropertyAdapterActivity, it
 * builds that activity from the captured intent with a chosen request URL. It then waits for the
 * activity's progress dialog to close. AppTest reuses launch, and the run test prints what ended
 * up on screen.
 */
package com.evvelor.ng.noorpropperty;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app as a phone would and prints the screen, with the stand-in from stubs/ on port 8080:
 * mvn test -Dtest=RunApp [-Duser=ID] ["-Dopen=MENU TITLE"].
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    /**
     * Default request URL, used by run and by the list test in AppTest.
     */
    static final String STAND_IN = "http://127.0.0.1:8080/retrieve_user_property_android.php";

    /** Signs user in, starts the app, picks the menu item titled open and runs what it starts. */
    static Activity launch(String user, String open, String url) throws InterruptedException {
        // A null user writes nothing to preferences.
        if (user != null) {
            // commit() writes synchronously, so the value is stored before the activity reads it.
            RuntimeEnvironment.getApplication().getSharedPreferences("Mypref", Context.MODE_PRIVATE)
                    .edit().putString("user_id", user).commit();
        }
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The activity's own onCreateOptionsMenu fills this menu, so titles and ids match the real
        // ones.
        Menu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        // Every item whose title equals open is selected; a null or unknown title selects none and
        // leaves MainFragment in place.
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(open)) {
                main.onOptionsItemSelected(menu.getItem(i));
            }
        }
        // Fragment commits are posted rather than immediate, so the main looper is idled to apply
        // the replace.
        shadowOf(Looper.getMainLooper()).idle();
        // In MainActivity only item 2 starts an activity; when nothing was started, main itself is
        // the result.
        Intent next = shadowOf(main).getNextStartedActivity();
        if (next == null) {
            return main;
        }
        ActivityController<UserPropertyAdapterActivity> controller =
                Robolectric.buildActivity(UserPropertyAdapterActivity.class, next);
        // Set on the instance before setup() drives onCreate, so the activity's request goes to
        // url.
        controller.get().searchProperty = url;
        controller.setup();
        // Polls up to 100 times at 100 ms each (about 10 seconds), idling the looper so the
        // network response is delivered, and stops once the dialog is hidden.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return controller.get();
    }

    @Test
    public void run() throws InterruptedException {
        Activity screen = launch(System.getProperty("user"), System.getProperty("open"), STAND_IN);
        // When no activity was started, the fragment's class name is printed instead of list
        // contents.
        if (screen instanceof MainActivity) {
            System.out.println(((MainActivity) screen).getSupportFragmentManager()
                    .findFragmentById(R.id.container).getClass().getSimpleName());
            return;
        }
        System.out.println("user_id: " + ((TextView) screen.findViewById(R.id.user_id)).getText());
        ListView list = screen.findViewById(R.id.listV);
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println(list.getItemAtPosition(i));
        }
        // A toast line is printed only when one was shown.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
