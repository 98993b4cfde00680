/*
 * Plays the raw "driver" sound through one shared MediaPlayer. Each start first stops and releases
 * the previous player, so at most one sound plays at a time.
 */
package com.zs.driver.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.zs.driver.App;
import com.zs.driver.R;

/**
 * 新订单提示音
 */
public class MediaPlayerManager {

    private static MediaPlayer sMediaPlayer;

    public static synchronized void startSound() {
        // Releases any earlier player before the field is overwritten, so that player is not
        // leaked.
        removeSound();
        Context context = App.getAppContext();
        Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.driver);
        sMediaPlayer = MediaPlayer.create(context, uri);
        // MediaPlayer.create returns null when the resource cannot be prepared; then nothing plays
        // and the field stays null.
        if (sMediaPlayer != null) {
            sMediaPlayer.start();
        }
    }

    public static synchronized void removeSound() {
        if (sMediaPlayer != null) {
            sMediaPlayer.stop();
            sMediaPlayer.release();
            sMediaPlayer = null;
        }
    }
}
