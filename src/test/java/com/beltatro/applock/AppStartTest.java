/*
 * Starts the activity through TestHost and walks every drawer entry. It checks the fragment type
 * each entry opens and, for the two ThemeFragment2 entries, their category argument.
 */
package com.beltatro.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beltatro.applock.fragment.LockTypeFragment;
import com.beltatro.applock.fragment.NotificationFragment;
import com.beltatro.applock.themes.DownloadThemeFragment;
import com.beltatro.applock.themes.ThemeFragment2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsOnBackgroundsAndEachDrawerEntryOpensItsScreen() throws Exception {
        MainDrawerActivity1 activity = TestHost.start().get();
        // Five entries, matching positions 0 to 4 that openScreen handles.
        assertEquals(5, activity.mDrawerList.getCount());
        ThemeFragment2 backgrounds = (ThemeFragment2) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertEquals("lock", backgrounds.getArguments().getString("category"));
        // The checked position follows the last opened entry: 0 at start, 3 after
        // LockTypeFragment.
        assertEquals(0, activity.mDrawerList.getCheckedItemPosition());

        assertEquals("hotmodels", TestHost.open(activity, 1).getArguments().getString("category"));
        assertTrue(TestHost.open(activity, 2) instanceof DownloadThemeFragment);
        assertTrue(TestHost.open(activity, 3) instanceof LockTypeFragment);
        assertEquals(3, activity.mDrawerList.getCheckedItemPosition());
        assertTrue(TestHost.open(activity, 4) instanceof NotificationFragment);
        // Reopening entry 0 at the end checks that the way back to the first screen still works.
        assertTrue(TestHost.open(activity, 0) instanceof ThemeFragment2);
    }
}
