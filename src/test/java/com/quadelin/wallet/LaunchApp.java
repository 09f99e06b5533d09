/*
 * Looks up the app's launch intent and takes that activity through its start-up lifecycle in the
 * Robolectric sandbox. It then drains the main looper and prints every view with its pixel size,
 * indented two spaces per nesting level. main only runs this and turns the outcome into an exit
 * code.
 */
package com.quadelin.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A main() that starts the app's launcher activity under Robolectric and prints its view tree.
 * Robolectric can only set up its sandbox through its JUnit runner, so main() drives JUnitCore.
 */
public class LaunchApp {
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(Launcher.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // The exit code is 0 only when the run had no failures; each failure's stack trace goes to
        // standard error first.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launcher {
        @Test
        public void launch() throws Exception {
            // the device keystore, as the host provides it (Robolectric has none)
            keystore.AndroidKeyStoreStandIn.install();
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
            System.out.println("launch intent: " + launch);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            // setup() creates, starts and resumes the activity and makes it visible; the try block
            // closes the controller afterwards.
            try (ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, launch).setup()) {
                // Runs work posted during setup, such as layout passes, so the printed sizes are
                // measured ones.
                shadowOf(Looper.getMainLooper()).idle();
                dump(c.get().getWindow().getDecorView(), "");
            }
        }

        private static void dump(View v, String indent) {
            // Any TextView, including subclasses such as buttons and edit fields, also shows its
            // text in quotes.
            String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
            System.out.println(indent + v.getClass().getSimpleName() + text + " " + v.getWidth() + "x" + v.getHeight());
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
