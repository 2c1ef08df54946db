/*
 * Drives the launcher's statuses list end to end under Robolectric. Before each test a JPEG, an
 * MP4 and a text file are written into the status folder on external storage. Each test then taps
 * one entry through open and checks what the display screen does with it. Tests that set the
 * static Utils.flag rely on resetFlag to put it back to 0, so that a later test does not start
 * with the StartApp setting.
 */
package com.prinora.status_saver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListFragment;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.VideoView;

import com.prinora.status_saver.show_save_status.Utils;
import com.prinora.status_saver.show_status.Sweets_Mills_StatusDisplayActivity;
import com.prinora.whatswebscan2019.LauncherTest;
import com.prinora.whatswebscan2019.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatusTest {

    private File image;
    private File video;

    @Before
    public void putStatuses() throws Exception {
        // This is the same folder the fragment lists, so the launcher's list picks these files up
        // on its first resume.
        File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        // The result of mkdirs is not checked; the writes below only need the folder to exist,
        // whether it was made now or before.
        statuses.mkdirs();
        image = new File(statuses, "photo.jpg");
        try (OutputStream out = new FileOutputStream(image)) {
            // This writes a real 16×16 JPEG at quality 90, so the file holds decodable image data
            // and not just an image name.
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        video = new File(statuses, "clip.mp4");
        try (OutputStream out = new FileOutputStream(video)) {
            // These are 64 zero bytes; the video test checks only the path given to the VideoView
            // and its play state, so the content need not be playable.
            out.write(new byte[64]);
        }
        // Its name is neither an image nor a video, so the fragment's filter skips it; the count
        // of two asserted in open depends on that.
        new File(statuses, "notes.txt").createNewFile();
    }

    @After
    public void resetFlag() {
        Utils.flag = 0;
    }

    /** Taps the named file in the launcher's statuses list and opens the screen it starts. */
    private Activity open(String name) throws Exception {
        Activity launcher = LauncherTest.launch();
        // R.id.statuses is the statuses fragment in the launcher layout; its ListView has one row
        // per accepted file name.
        ListView list = ((ListFragment) launcher.getFragmentManager().findFragmentById(R.id.statuses)).getListView();
        List<Object> names = new ArrayList<>();
        // Names are read back from the adapter instead of being assumed in order, because
        // listFiles gives no fixed order; the tap position comes from indexOf below.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(list.getAdapter().getItem(i));
        }
        assertEquals(2, names.size());
        assertTrue(names.containsAll(Arrays.asList("photo.jpg", "clip.mp4")));
        // A null view is enough here: onListItemClick uses only the position, looks the File up in
        // its own list, stores its path in the static path field, then starts the display screen.
        list.performItemClick(null, names.indexOf(name), 0);
        // The file's path reaches the display screen through the static field, not through the
        // intent that next rebuilds it with.
        return LauncherTest.next(launcher, Sweets_Mills_StatusDisplayActivity.class);
    }

    @Test
    public void tappedImageIsDrawnByGlide() throws Exception {
        ImageView shown = open("photo.jpg").findViewById(R.id.displayIV);
        // Glide loads off the main thread and posts its result back, so the loop sleeps 50 ms and
        // drains the main looper, up to 100 times (about 5 seconds), until a drawable appears.
        for (int i = 0; i < 100 && shown.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(shown.getDrawable());
        assertEquals(View.VISIBLE, shown.getVisibility());
    }

    @Test
    public void tappedVideoPlays() throws Exception {
        VideoView shown = open("clip.mp4").findViewById(R.id.displayVV);
        // The VideoView is expected to get exactly the tapped file's path and to be started at
        // once.
        assertEquals(video.getPath(), shadowOf(shown).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(shown).getCurrentVideoState());
    }

    @Test
    public void saveCopiesTheStatusOrSaysItFailed() throws Exception {
        Activity display = open("photo.jpg");
        display.findViewById(R.id.save).performClick();
        assertEquals("Status is Saved", ShadowToast.getTextOfLatestToast());
        // The copy goes into a folder at the storage root named after the app_name string; equal
        // lengths show that the whole JPEG was copied.
        File saved = new File(Environment.getExternalStorageDirectory(), display.getString(R.string.app_name) + "/photo.jpg");
        assertEquals(image.length(), saved.length());

        // With the source deleted, the same button must report failure, and the toast text is
        // matched exactly.
        image.delete();
        display.findViewById(R.id.save).performClick();
        assertEquals("Downlod Failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveUnderStartAppCopiesTheStatus() throws Exception {
        Utils.flag = 1;
        Activity display = open("clip.mp4");
        display.findViewById(R.id.save).performClick();
        assertEquals("Status is Saved", ShadowToast.getTextOfLatestToast());
        // Only the copy's existence is checked here; the length comparison is made in the JPEG
        // test.
        assertTrue(new File(Environment.getExternalStorageDirectory(), display.getString(R.string.app_name) + "/clip.mp4").exists());
    }
}
