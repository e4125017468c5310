package windinfo.android;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;

import windinfo.android.brimelin.R;
import windinfo.android.common.view.ADImageView;
import windinfo.android.common.view.ADPlayerView;

/**
 * The splash ad: the ad image ("wft_commom_url", a file) and, when there is one, the ad video
 * ("wft_video_url", preloaded by ADPlayerView) over it. It closes when the video ends or fails,
 * when an animated image ends, after AD_MILLIS for a still image, or when the user skips it; the
 * welcome page then shows the main screen.
 */
public class LogoAdActivity extends AppCompatActivity {
    public static final long AD_MILLIS = 3000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable closeRunnable = this::closeAd;
    @SuppressWarnings("deprecation")
    private final Player.EventListener videoListener = new Player.EventListener() {
        @Override
        public void onPlayerError(ExoPlaybackException error) {
            closeAd();
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (playbackState == Player.STATE_ENDED) {
                closeAd();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String imagePath = getIntent().getStringExtra("wft_commom_url");
        String videoPath = getIntent().getStringExtra("wft_video_url");
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        ADImageView imageView = new ADImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        TextView skip = new TextView(this);
        skip.setText(R.string.ad_skip);
        skip.setTextColor(Color.WHITE);
        skip.setBackgroundColor(0x80000000);
        skip.setPadding(24, 12, 24, 12);
        skip.setOnClickListener(v -> closeAd());
        FrameLayout.LayoutParams skipParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        skipParams.setMargins(0, 48, 32, 0);

        boolean playing = false;
        if (!TextUtils.isEmpty(videoPath)) {
            ADPlayerView playerView = new ADPlayerView(this);
            root.addView(playerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            playing = playerView.play(videoListener);
            if (!playing) {
                playerView.setVisibility(View.GONE);
            }
        }
        root.addView(skip, skipParams);
        setContentView(root);

        if (!TextUtils.isEmpty(imagePath)) {
            if (!playing && imageView.isGifUrl(imagePath)) {
                imageView.setOnGifEndListener(new ADImageView.GifStateListener() {
                    @Override
                    public void onGifStart() {
                    }

                    @Override
                    public void onGifEnd() {
                        closeAd();
                    }
                });
            }
            imageView.loadImage(this, imagePath);
        }
        if (!playing && (TextUtils.isEmpty(imagePath) || !imageView.isGifUrl(imagePath))) {
            handler.postDelayed(closeRunnable, AD_MILLIS);
        }
    }

    public void closeAd() {
        handler.removeCallbacks(closeRunnable);
        if (!isFinishing()) {
            setResult(RESULT_OK);
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(closeRunnable);
        ADPlayerView.removeListener(videoListener);
        ADPlayerView.release();
        super.onDestroy();
    }
}
