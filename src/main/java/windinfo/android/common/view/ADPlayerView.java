package windinfo.android.common.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.TextureView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.io.File;

/**
 * Shows the splash ad's video. The video is readied before the ad screen opens (preload): one
 * player, shared by the whole app, loads the file and tells the given listener when it is ready
 * or failed; the view then shows that player's picture and plays it, muted, once.
 */
public class ADPlayerView extends TextureView {
    private static SimpleExoPlayer player;
    private static String preparedPath;

    public ADPlayerView(Context context) {
        super(context);
    }

    public ADPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the video file at path into the shared player; listener hears how it goes. */
    @SuppressWarnings("deprecation")
    public static synchronized void preload(Context context, String path, Player.EventListener listener) {
        if (player == null) {
            player = new SimpleExoPlayer.Builder(context.getApplicationContext()).build();
            player.setVolume(0f);
        }
        if (listener != null) {
            player.addListener(listener);
        }
        if (!path.equals(preparedPath)) {
            preparedPath = path;
            player.setMediaItem(MediaItem.fromUri(Uri.fromFile(new File(path))));
            player.setPlayWhenReady(false);
            player.prepare();
        }
    }

    @SuppressWarnings("deprecation")
    public static synchronized void removeListener(Player.EventListener listener) {
        if (player != null && listener != null) {
            player.removeListener(listener);
        }
    }

    /** Plays the preloaded video in this view from its start; false when none was preloaded. */
    public synchronized boolean play(Player.EventListener listener) {
        if (player == null) {
            return false;
        }
        if (listener != null) {
            player.addListener(listener);
        }
        player.setVideoTextureView(this);
        player.seekTo(0);
        player.setPlayWhenReady(true);
        return true;
    }

    /** Stops the video and lets the player go; a later ad preloads anew. */
    public static synchronized void release() {
        if (player != null) {
            player.release();
            player = null;
            preparedPath = null;
        }
    }
}
