/*
 * Opens the exit prompt the way a user does, by pressing back on the launcher, and checks its
 * outcomes. Yes sends a HOME intent and finishes the prompt. No and back each start the launcher
 * again and finish the prompt. With Utils.flag at 1, an Mrec is the first child of the hide
 * container.
 */
package com.prinora.whatswebscan2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.prinora.status_saver.show_save_status.Utils;
import com.startapp.android.publish.ads.banner.Mrec;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    private Activity exitPrompt() throws Exception {
        Activity launcher = LauncherTest.launch();
        // Back on the launcher starts the prompt and finishes the launcher, so next finds the
        // prompt as the launcher's last started activity.
        launcher.onBackPressed();
        return LauncherTest.next(launcher, Sweets_Mills_ExitActivity.class);
    }

    @After
    public void resetFlag() {
        Utils.flag = 0;
    }

    @Test
    public void yesGoesHomeAndClosesTheApp() throws Exception {
        Activity exit = exitPrompt();
        exit.findViewById(R.id.yes).performClick();
        Intent home = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(exit.isFinishing());
    }

    @Test
    public void noAndBackReturnToTheLauncher() throws Exception {
        Activity exit = exitPrompt();
        exit.findViewById(R.id.no).performClick();
        LauncherTest.next(exit, Sweets_Mills_mySplash_MainActivity.class);
        assertTrue(exit.isFinishing());

        // A second prompt is reached from a new launcher, because the first chain has already
        // finished.
        exit = exitPrompt();
        exit.onBackPressed();
        LauncherTest.next(exit, Sweets_Mills_mySplash_MainActivity.class);
        assertTrue(exit.isFinishing());
    }

    @Test
    public void startAppShowsItsMrec() throws Exception {
        Utils.flag = 1;
        ViewGroup hide = exitPrompt().findViewById(R.id.hide);
        assertTrue(hide.getChildAt(0) instanceof Mrec);
    }
}
