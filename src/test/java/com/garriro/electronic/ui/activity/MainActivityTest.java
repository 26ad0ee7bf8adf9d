package com.garriro.electronic.ui.activity;

import android.view.ViewGroup;

import com.garriro.electronic.R;
import com.garriro.electronic.ServerTest;
import com.garriro.electronic.ui.entrance.EntranceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import androidx.viewpager.widget.ViewPager;

import static org.junit.Assert.assertEquals;

/** A1: the app opens on the home tab; with no login another tab opens the login page; once logged in, tabs switch. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest extends ServerTest {

    @Test
    public void otherTabWithoutLoginOpensLogin() throws Exception {
        MainActivity main = launch();
        tapTab(main, 2);
        next(main, EntranceActivity.class);
    }

    @Test
    public void loggedInTabsSwitchPages() throws Exception {
        register("13900000001", "secret1");
        MainActivity main = loginWithPassword("13900000001", "secret1");
        tapTab(main, 4);
        assertEquals(4, ((ViewPager) main.findViewById(R.id.mViewPager)).getCurrentItem());
    }
}
