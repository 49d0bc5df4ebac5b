/*
 * Drives the lock types grid at drawer position 3 and reads each cell's activated state as a
 * string of four digits. One assertion thereby covers which cell is marked and that no other is.
 */
package com.beltatro.applock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.ImageView;

import com.beltatro.applock.support.Constants;
import com.beltatro.applock.support.SupportedClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LockTypeFragmentTest {

    @Test
    public void choosingALockTypeSavesItAndMarksItsCellOnly() throws Exception {
        MainDrawerActivity1 activity = TestHost.start().get();
        Fragment screen = TestHost.open(activity, 3);
        // Fresh preferences: nothing is saved, so no cell is marked.
        assertEquals("0000", marks(screen));

        grid(screen).getChildAt(2).performClick();
        assertEquals("HEART_PIN", SupportedClass.getString(Constants.LOCK_TYPE_TYPE));
        // The value is saved at once, but the marks change only after the grid binds its cells
        // again, so pending work runs before they are read.
        TestHost.idle();
        assertEquals("0010", marks(screen));

        grid(screen).getChildAt(3).performClick();
        // Leaving for entry 0 and reopening 3 builds a new grid, showing that the mark comes from
        // the saved value and not from the old views.
        TestHost.open(activity, 0);
        assertEquals("0001", marks(TestHost.open(activity, 3)));
    }

    private static GridView grid(Fragment screen) {
        return (GridView) screen.getView().findViewById(R.id.list_lock_types);
    }

    /** The cells' marks in grid order, 1 for marked; there are exactly four, in the fragment's order. */
    private static String marks(Fragment screen) {
        StringBuilder marks = new StringBuilder();
        // Cell order is checked too, by the drawable each ImageView was created from.
        int[] pictures = {R.drawable.ic_round_bg, R.drawable.ic_square_bg, R.drawable.ic_heart_bg, R.drawable.ic_star_bg};
        assertEquals(4, grid(screen).getChildCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(pictures[i], shadowOf(((ImageView) grid(screen).getChildAt(i)).getDrawable()).getCreatedFromResId());
            marks.append(grid(screen).getChildAt(i).isActivated() ? 1 : 0);
        }
        return marks.toString();
    }
}
