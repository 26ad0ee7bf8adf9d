package com.garriro.electronic.ui.activity;

import android.view.ViewGroup;

import com.garriro.electronic.R;
import com.garriro.electronic.ServerTest;
import com.garriro.electronic.ui.entrance.EntranceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A1: the app opens on the home tab; with no login, another tab opens the login page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest extends ServerTest {

    @Test
    public void otherTabWithoutLoginOpensLogin() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> false, 300);
        ViewGroup bar = activity.findViewById(R.id.mBottomBar);
        bar.getChildAt(2).performClick();
        assertEquals(EntranceActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
