/*
 * Shows timed subtitle text over a player. After attach registers this object for progress
 * callbacks, each tick looks up the cue that covers the current position through SubtitleParser.
 * It shows that cue's joined lines in the TextView and posts a main-looper message that hides them
 * at the cue's end time. currentCue records which cue is on screen, and setSubtitleTrack resets
 * it. setPlayerView and setSubtitleView must be called before progress arrives, because
 * hideSubtitle, showCue and onPlayProgress use both views without null checks.
 */
package subtitle;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.lib.player.superplayer.model.SuperPlayer;

import ui.highlight.TagGroup;
import ui.highlight.TimedItem;

public class SubtitleController implements SuperPlayer.PlayProgressCallback, Handler.Callback {
    @Nullable
    public W3CPlayerView playerView;
    @Nullable
    public TextView subtitleView;

    public TimedItem currentCue;

    public TagGroup subtitleTrack;

    /**
     * The main looper and this callback mean the hide message that showCue posts runs in
     * handleMessage on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper(), this);

    public SubtitleController(TagGroup subtitleTrack) {
        this.subtitleTrack = subtitleTrack;
    }

    public void setPlayerView(@Nullable W3CPlayerView playerView) {
        this.playerView = playerView;
    }

    public void setSubtitleView(@Nullable TextView subtitleView) {
        this.subtitleView = subtitleView;
    }

    public void release() {
        if (playerView != null) {
            playerView.getSuperPlayer().removePlayProgressCallback(this);
        }
        if (subtitleView != null) {
            subtitleView.setVisibility(View.GONE);
            subtitleView.setText("");
        }
    }

    public void attach() {
        if (playerView != null) {
            playerView.getSuperPlayer().addPlayProgressCallback(this);
        }
    }

    /**
     * Returns null when the track or its list is null, or when no cue spans the position.
     */
    public final TimedItem findCue(long position) {
        return SubtitleParser.findCueAt(position, subtitleTrack);
    }

    public final void hideSubtitle() {
        // While paused the text stays, so a hide message that arrives during the pause is consumed
        // with no effect.
        if (playerView.isPause()) {
            return;
        }
        subtitleView.setText("");
        subtitleView.setVisibility(View.GONE);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Only what 1, the hide message, acts; every message is reported as handled.
        if (msg.what == 1) {
            hideSubtitle();
        }
        return true;
    }

    public void setSubtitleTrack(TagGroup subtitleTrack) {
        // Clearing currentCue makes the next tick treat any cue it finds as new.
        currentCue = null;
        this.subtitleTrack = subtitleTrack;
    }

    public final void showCue(long position) {
        if (currentCue == null) {
            return;
        }
        // duration holds the cue's end time, so remain is the number of ms until the end; for
        // example, end 5000 at position 3200 gives a 1800 ms delay.
        long remain = currentCue.duration - position;
        // A position past the cue's end shows and schedules nothing.
        if (remain < 0) {
            return;
        }
        // Each label goes on its own line, and null labels give empty text.
        String text = currentCue.labels == null ? "" : TextUtils.join("\n", currentCue.labels);
        CharSequence subtitle = subtitleView.getText();
        // When the same text is already visible, keep it and move the pending hide to this cue's end.
        if (!TextUtils.isEmpty(subtitle) && text.equals(subtitle.toString())
                && subtitleView.getVisibility() == View.VISIBLE) {
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, remain);
            return;
        }
        subtitleView.setText(text);
        subtitleView.setVisibility(View.VISIBLE);
        // Removing first keeps a single pending hide, so an earlier cue's hide cannot blank this
        // text too early.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, remain);

    }

    @Override
    public void onPlayProgress(long current, long duration) {
        // Ticks are ignored when not playing, so paused text stays as it is.
        if (!playerView.isPlaying()) {
            return;
        }
        TimedItem cue = findCue(current);
        if (cue == null) {
            currentCue = null;
            hideSubtitle();
        } else {
            // Cues are compared by level, their parse order, so repeated ticks inside one cue
            // neither redraw nor reschedule.
            if (currentCue == null || currentCue.level != cue.level) {
                currentCue = cue;
                showCue(current);
            }
        }
    }

}
