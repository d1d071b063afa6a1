package com.galbevo.ayat_ruqya_new.player;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import com.galbevo.ayat_ruqya_new.R;
import com.galbevo.ayat_ruqya_new.parser.MetaDataParser;
import com.galbevo.ayat_ruqya_new.utils.ApplicationPreferences;
import com.galbevo.ayat_ruqya_new.utils.Constants;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Plays the passages in order, each as many times as its stored count, from the chosen reciter,
 * then stops itself. The player is static so that the main screen can pause it.
 */
public class Recitation extends Service implements MediaPlayer.OnCompletionListener {

    public static MediaPlayer player;
    ArrayList<String> playList = new ArrayList<String>();
    int current;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The alarm ("fromMyReceiver" "true") always starts from the first passage; the main screen's
     * play resumes a recitation that is under way.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (player != null && !"true".equals(intent.getStringExtra("fromMyReceiver"))) {
            player.start();
        } else {
            make_playList();
            current = 0;
            play();
        }
        return START_NOT_STICKY;
    }

    /**
     * Constants.URLFile holds the passages' ayah files in passage order; each passage's range
     * says how many of them are its own.
     */
    void make_playList() {
        playList.clear();
        String[] ranges = MetaDataParser.getSurahLength(this, getResources().getXml(R.xml.qurandata));
        int first = 0;
        for (int i = 0; i < ranges.length; i++) {
            String[] range = ranges[i].split("_");
            int length = range.length == 2 ? Integer.parseInt(range[1]) - Integer.parseInt(range[0]) + 1 : 1;
            // Stored as "position_count", the form DialogSurahSetting writes.
            String stored = ApplicationPreferences.getPref_string(this, Constants.PREF_SURAH + "_" + i);
            int count = Integer.parseInt(stored == null ? Constants._default[i] : stored.split("_")[1]);
            for (int c = 0; c < count; c++) {
                for (int k = first; k < first + length; k++) {
                    playList.add(Constants.URLFile[k]);
                }
            }
            first += length;
        }
    }

    /**
     * Reciter 1 is read from the qari folder on external storage, where Custom_QariList looks for
     * it; the other is bundled in the assets under the same file names.
     */
    void play() {
        if (player == null) {
            player = new MediaPlayer();
            player.setOnCompletionListener(this);
        }
        String qari = ApplicationPreferences.getPref_string(this, Constants.PREF_QARI);
        String file = playList.get(current);
        try {
            player.reset();
            if (qari != null && qari.split("_")[1].equals("1")) {
                player.setDataSource(Environment.getExternalStorageDirectory() + "/qari/" + file);
            } else {
                AssetFileDescriptor afd = getAssets().openFd(file);
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
            }
            player.prepare();
            player.start();
        } catch (IOException e) {
            Log.e("Recitation", "cannot play " + file, e);
            stopSelf();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        current++;
        if (current < playList.size()) {
            play();
        } else {
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
