/*
 * Holds the helpers that the other test classes use to walk the app's screens, plus tests of the
 * launcher itself. launch finds the launcher activity from the manifest, and next follows whatever
 * activity a screen started last, asserting its class before building it. With these, each test
 * moves from screen to screen as a user would, instead of creating activities directly.
 */
package com.prinora.whatswebscan2019;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.prinora.status_saver.user_info.Sweets_Mills_UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /** Starts the app as Android does: the activity of the manifest's MAIN/LAUNCHER entry. */
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // get(0) takes the first match; with no MAIN/LAUNCHER entry for this package, the list is
        // empty and get throws IndexOutOfBoundsException.
        ResolveInfo launcher = context.getPackageManager().queryIntentActivities(intent, 0).get(0);
        // asSubclass throws ClassCastException if the manifest names a class that is not an
        // Activity.
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, so fragments such as the
        // statuses list have already run onResume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Checks that the screen started last from {@code from} is {@code type} and starts it. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // followed only once; if nothing was started, the intent is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        Activity launcher = launch();
        assertTrue(launcher instanceof Sweets_Mills_mySplash_MainActivity);
        assertNotNull(launcher.getFragmentManager().findFragmentById(R.id.statuses));
        // The recorded request shows that the write permission was found ungranted, and that both
        // storage permissions are asked for together.
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(launcher).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void controlsOpenTheirScreensAndBackOpensTheExitPrompt() throws Exception {
        Activity launcher = launch();
        launcher.findViewById(R.id.whatsScan).performClick();
        next(launcher, Sweets_Mills_WhatsScanActivity.class);
        launcher.findViewById(R.id.userInfo).performClick();
        next(launcher, Sweets_Mills_UserInfoActivity.class);
        launcher.onBackPressed();
        next(launcher, Sweets_Mills_ExitActivity.class);
        // Opening the prompt from back also finishes the launcher.
        assertTrue(launcher.isFinishing());
    }
}
