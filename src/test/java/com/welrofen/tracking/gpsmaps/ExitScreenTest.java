/*
 * Checks both exit screen buttons under Robolectric. The yes button starts an intent in the home
 * category and finishes the screen. The no button finishes it without starting anything, which
 * leaves the user on whatever screen opened it.
 */
package com.welrofen.tracking.gpsmaps;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welrofen.tracking.gpsmaps.ExitScreen.ExitScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitScreenTest {

    @Test
    public void yesLeavesTheAppAndNoReturnsToTheMenu() {
        // Each button gets its own fresh activity, because the first click has already finished
        // its screen.
        ExitScreen leave = Robolectric.buildActivity(ExitScreen.class).setup().get();
        leave.findViewById(R.id.exit_yes).performClick();
        assertTrue(shadowOf(leave).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(leave.isFinishing());

        ExitScreen stay = Robolectric.buildActivity(ExitScreen.class).setup().get();
        stay.findViewById(R.id.exit_no).performClick();
        assertNull(shadowOf(stay).getNextStartedActivity());
        assertTrue(stay.isFinishing());
    }
}
