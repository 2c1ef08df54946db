/*
 * Checks the open-WhatsApp screen, reached through the launcher's userInfo control. When a
 * launchable com.whatsapp activity is registered in the shadow package manager, the button starts
 * it. With no such activity and Utils.flag at 1, the screen shows a Banner and asks for an install
 * in a toast. resetFlag puts the static flag back to 0 after each test.
 */
package com.prinora.status_saver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.ViewGroup;

import com.prinora.status_saver.show_save_status.Utils;
import com.prinora.status_saver.user_info.Sweets_Mills_UserInfoActivity;
import com.prinora.whatswebscan2019.LauncherTest;
import com.prinora.whatswebscan2019.R;
import com.startapp.android.publish.ads.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    /**
     * The screen is opened through the launcher's button instead of directly, so the launcher's
     * wiring is covered too.
     */
    private Activity userInfo() throws Exception {
        Activity launcher = LauncherTest.launch();
        launcher.findViewById(R.id.userInfo).performClick();
        return LauncherTest.next(launcher, Sweets_Mills_UserInfoActivity.class);
    }

    @After
    public void resetFlag() {
        Utils.flag = 0;
    }

    @Test
    public void opensInstalledWhatsApp() throws Exception {
        Activity userInfo = userInfo();
        ShadowPackageManager packages = shadowOf(userInfo.getPackageManager());
        ComponentName home = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        packages.addActivityIfNotPresent(home);
        // The MAIN/LAUNCHER filter makes the package resolve like an installed app with a launcher
        // entry; the assertion below expects the started intent to name exactly this component.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(home, filter);

        userInfo.findViewById(R.id.openWhatsUp).performClick();
        assertEquals(home, shadowOf(userInfo).getNextStartedActivity().getComponent());
    }

    @Test
    public void withoutWhatsAppItAsksForItUnderStartApp() throws Exception {
        Utils.flag = 1;
        Activity userInfo = userInfo();
        // Under flag 1, the first child of the hide container must be the StartApp Banner.
        assertTrue(((ViewGroup) userInfo.findViewById(R.id.hide)).getChildAt(0) instanceof Banner);
        userInfo.findViewById(R.id.openWhatsUp).performClick();
        assertEquals("Please Install Whatsup For Download Status!!!!!", ShadowToast.getTextOfLatestToast());
    }
}
