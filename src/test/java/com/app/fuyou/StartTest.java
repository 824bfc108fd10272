/*
 * Opens the app's launcher activity under Robolectric against the local test backend, prints every
 * visible text it shows, and checks that it is the login screen with its phone hint and login
 * button. collect walks the view tree depth first and fills the list that is both printed and
 * asserted on.
 */
package com.app.fuyou;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start command (README): runs the backend stand-in on 127.0.0.1, points the app at it through
 * the "fuyou.host" property, opens the manifest's launcher screen under Robolectric and prints what
 * it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsLoginScreen() throws Exception {
        // Must run before the activity is built, so the host property already names the test
        // backend when the screen starts its requests.
        TestSupport.backend();
        System.out.println("backend stand-in: " + System.getProperty(HttpHelp.HOST_PROPERTY));

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.app.fuyou");
        // The class comes from the manifest's launcher entry, so the assert below checks which
        // screen the manifest launches instead of assuming it.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume so its views are laid out
        // before they are read.
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();

        List<String> shown = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), shown);
        System.out.println(launcher.getSimpleName() + " shows:");
        for (String line : shown) {
            System.out.println("  " + line);
        }

        assertEquals("com.app.fuyou.activity.LoginActivity", launcher.getName());
        assertTrue(shown.contains("EditText (hint): 请输入手机号码"));
        assertTrue(shown.contains("Button: 登录"));
    }

    /** The text, or else the hint, of every visible text view, in layout order. */
    static void collect(View view, List<String> out) {
        // A hidden or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String kind = view instanceof EditText ? "EditText" : view instanceof Button ? "Button" : "Text";
            // Text wins over hint; a view with empty text and a null hint adds no line at all.
            if (text.getText().length() > 0) {
                out.add(kind + ": " + text.getText());
            } else if (text.getHint() != null) {
                out.add(kind + " (hint): " + text.getHint());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
