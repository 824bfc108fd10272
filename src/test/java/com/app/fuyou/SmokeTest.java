package com.app.fuyou;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void resources() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals("孕育助手", a.getString(R.string.app_name));
        a.setTheme(R.style.AppTheme);
    }
}
