/*
 * Drives the Recitation playback service under Robolectric. A broadcast to MyReceiver starts the
 * service, ShadowMediaPlayer fakes decoding, and the test moves the main looper forward one second
 * at a time so that each file ends and the service goes on to the next. played records each data
 * source in the order it starts playing. The tests cover passage order and repeat counts, pausing
 * and resuming from DisplaySuraActivity, and the choice of reciter through preferences.
 */
package com.galbevo.ayat_ruqya_new.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.os.Environment;
import android.os.Looper;

import com.galbevo.ayat_ruqya_new.DisplaySuraActivity;
import com.galbevo.ayat_ruqya_new.R;
import com.galbevo.ayat_ruqya_new.alarm.MyReceiver;
import com.galbevo.ayat_ruqya_new.utils.ApplicationPreferences;
import com.galbevo.ayat_ruqya_new.utils.Constants;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RecitationTest {

    Application app = RuntimeEnvironment.getApplication();
    List<DataSource> played = new ArrayList<>();

    @Before
    public void setUp() {
        // The player is static, and Robolectric keeps statics from one test to the next.
        Recitation.player = null;
        // The device's decoder: every file lasts one second. A bundled file is told by its place
        // in the package.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The player sees a bundled file only by its offset in the package, so the test maps it to
        // "asset@" plus the offset. The asset helper builds the same key.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
    }

    /**
     * Builds the DataSource the player would get for a bundled file, so that expected and played
     * sources compare equal.
     */
    DataSource asset(String file) throws Exception {
        try (AssetFileDescriptor afd = app.getAssets().openFd(file)) {
            return DataSource.toDataSource("asset@" + afd.getStartOffset());
        }
    }

    /**
     * Checks that the alarm broadcast starts Recitation. It then creates the service with that
     * intent and runs its start command with start id 1. That call sets Recitation.player, whose
     * first source is recorded.
     */
    ServiceController<Recitation> startFromAlarm() {
        new MyReceiver().onReceive(app, new Intent());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(Recitation.class.getName(), started.getComponent().getClassName());
        ServiceController<Recitation> controller = Robolectric.buildService(Recitation.class, started).create();
        controller.startCommand(0, 1);
        played.add(shadowOf(Recitation.player).getDataSource());
        return controller;
    }

    /** Lets the playing file end and notes the next one, if any. */
    void finishFile() {
        // One second equals the faked file length, so the current file completes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The source is recorded only when the service has started another file, so a stopped
        // player is not counted twice.
        if (shadowOf(Recitation.player).getState() == ShadowMediaPlayer.State.STARTED) {
            played.add(shadowOf(Recitation.player).getDataSource());
        }
    }

    @Test
    public void alarmPlaysThePassagesInOrderWithTheirCountsThenStops() throws Exception {
        // Sets a preference for passage 0. The expectations below treat it as a repeat count of 2
        // for that passage.
        ApplicationPreferences.setPref(app, Constants.PREF_SURAH + "_0", "0_2");
        ServiceController<Recitation> controller = startFromAlarm();

        List<DataSource> expected = new ArrayList<>();
        // Passage 0 plays its six files twice, and then the next passage begins with 002001.mp3.
        for (int time = 0; time < 2; time++) {
            for (int i = 0; i < 6; i++) {
                expected.add(asset(Constants.URLFile[i]));
            }
        }
        expected.add(asset("002001.mp3"));
        while (played.size() < expected.size()) {
            finishFile();
        }
        assertEquals(expected, played);

        int total = 0;
        String[] counts = Constants._default.clone();
        counts[0] = "2";
        // These are the ayah counts of the passages. The total is the sum of each length times its
        // repeat count: passage 0 gives 6 × 2 = 12.
        int[] lengths = {6, 5, 1, 2, 2, 1, 10, 2, 1, 5, 3, 6, 3, 1, 2, 5, 4, 2, 10, 17, 4, 3, 4, 2, 10, 6, 4, 5, 6};
        for (int i = 0; i < lengths.length; i++) {
            total += lengths[i] * Integer.parseInt(counts[i]);
        }
        // Playback runs until the service stops itself, after the last file, 114006.mp3.
        while (!shadowOf(controller.get()).isStoppedBySelf()) {
            finishFile();
        }
        assertEquals(total, played.size());
        assertEquals(asset("114006.mp3"), played.get(total - 1));
    }

    @Test
    public void pauseThenPlayResumesTheSameFile() {
        ServiceController<Recitation> controller = startFromAlarm();
        DisplaySuraActivity activity = Robolectric.setupActivity(DisplaySuraActivity.class);

        // The button pauses the player in place, without a new start command.
        activity.findViewById(R.id.pause).performClick();
        assertFalse(Recitation.player.isPlaying());

        activity.findViewById(R.id.play).performClick();
        // Robolectric does not deliver started-service intents by itself, so the test passes the
        // play button's intent to the running service with start id 2.
        controller.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        assertTrue(Recitation.player.isPlaying());
        // Resuming keeps the file that was playing when paused.
        assertEquals(played.get(0), shadowOf(Recitation.player).getDataSource());
    }

    @Test
    public void reciterOnePlaysFromTheExternalQariFolder() {
        // The "_1" suffix selects reciter one, whose files come from the external qari folder
        // rather than from the package.
        ApplicationPreferences.setPref(app, Constants.PREF_QARI, "Abdur Rahman as-Sudais_1");
        startFromAlarm();
        assertEquals(DataSource.toDataSource(Environment.getExternalStorageDirectory() + "/qari/001001.mp3"),
                played.get(0));
    }
}
