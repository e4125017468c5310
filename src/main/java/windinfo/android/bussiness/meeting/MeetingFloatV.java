/*
 * Provides the floating-window entry for meeting audio played through MusicService. The title and
 * the page to open are read on demand from the current media-session metadata. A tap opens
 * MeetingWebViewActivity through a pending intent, and close sends a package-local broadcast. The
 * icon animation follows the play state set by setPlaying. Visibility depends on the instance
 * style and the static meetingStyle, and setStyle asks the float service to refresh.
 */
package windinfo.android.bussiness.meeting;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import com.selmetix.interfaces.popwindow.FloatV;
import com.selmetix.interfaces.popwindow.PopWindService;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.ServerConfig;

import app.ids.DrawableRes2;
import app.ids.StringRes2;

import app.config.ResourceUtils2;
import app.config.NumberUtils2;

import windinfo.android.bussiness.player.MusicService;

public class MeetingFloatV extends FloatV {
	private static final String TAG = "MeetingFloatV";

	/**
	 * Fixed id returned by getFloatId; setFloatId ignores its argument.
	 */
	public static final String FLOAT_ID = "3C_FLOAT";

	/**
	 * One request code serves both the content intent and the close broadcast; with
	 * FLAG_CANCEL_CURRENT each new request replaces the earlier pending intent of the same kind.
	 */
	private static final int REQUEST_CODE = 100;

	/**
	 * The animated icon found in the last view passed to startAnimation; setPlaying starts and
	 * stops it.
	 */
	private AnimationDrawable mLoadingDrawable;

	private String title;

	/**
	 * style belongs to this instance, while meetingStyle is shared through the class; a value from
	 * 2 to 5 in either one hides the float.
	 */
	private int style = 0;
	static int meetingStyle= 0;
	/**
	 * The play state is remembered so an icon attached after playback began starts animating at
	 * once.
	 */
	private boolean isPlaying = false;

	@Override
	public void setTitle(String title) {
		try {
			this.title = title;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.meeting.MeetingFloatV", e);
		}
	}

	@Override
	public String getTitle() {
		try {
			// The title is filled lazily from the session metadata. A missing description title
			// leaves the title empty, so the lookup is retried on the next call.
			if(TextUtils.isEmpty(title)) {
				MediaMetadataCompat metadata = getMediaMetadata();
				if(metadata != null) {
					CharSequence descTitle = metadata.getDescription().getTitle();
					title = descTitle == null ? null : descTitle.toString();
				}
			}
			return title;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.meeting.MeetingFloatV", e);
			return null;
		}
	}

	@Override
	public String getFloatId() {
		return FLOAT_ID;
	}

	@Override
	public void setFloatId(String floatId) {

	}

	@Override
	public void setShowUnReadPoint(boolean flag) {

	}

	@Override
	public boolean isShowUnReadPoint() {
		return false;
	}

	@Override
	public void setHide(boolean hide) {

	}

	@Override
	public boolean isHide() {
		try {
			// Hidden when either value is 2, 3, 4 or 5; for example, style 1 with meetingStyle 3
			// hides it.
			if((style > 1 && style < 6) || (meetingStyle > 1 && meetingStyle< 6)) {
				return true;
			}

			return false;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.meeting.MeetingFloatV", e);
			return false;
		}
	}

	@Override
	public String getFloatType() {
		return "MEETING";
	}

	@Override
	public Drawable getSmallIcon() {
		try {
			return ResourceUtils2.getDrawable(DrawableRes2.ic_voice_float);
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.meeting.MeetingFloatV", e);
			return null;
		}
	}

	@Override
	public void startAnimation(final ImageView imageView) {
		try {
			// Cleared first so a view without an animation drops the reference to the previous
			// view's drawable.
			mLoadingDrawable = null;
			Drawable drawable = imageView.getDrawable();
			if (drawable instanceof AnimationDrawable) {
				mLoadingDrawable = (AnimationDrawable)drawable;
			}
			if(isPlaying && mLoadingDrawable != null) {
				mLoadingDrawable.start();
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.meeting.MeetingFloatV", e);
		}
	}

	@Override
	public void launchActivity(Context context) {
		try {
			// The metadata is null when the service instance is gone or the lookup fails;
			// createContentIntent then returns null and nothing is sent.
			PendingIntent intent = createContentIntent(getMediaMetadata());
			if (intent != null) {
				try {
					intent.send();
				} catch (PendingIntent.CanceledException e) {
					e.printStackTrace();
					Logger.getInstance().saveThrowableLog(getClass().getName(), e);
				}
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.meeting.MeetingFloatV", e);
		}
	}

	/**
	 * Reads the current metadata through a new MediaControllerCompat bound to the service's
	 * session token; returns null when the service instance is null or the lookup throws.
	 */
	private MediaMetadataCompat getMediaMetadata(){
		try {
			MediaMetadataCompat metadata = null;
			try {
				MusicService musicService = MusicService.getInstance();
				if (musicService == null) {
					LogHelper.e(TAG, "getMediaMetadata, musicService is destroy");
					return metadata;
				}
				MediaSessionCompat.Token sessionToken = musicService.getSessionToken();
				MediaControllerCompat controller = new MediaControllerCompat(musicService, sessionToken);
				metadata = controller.getMetadata();
			} catch (Exception e) {
				e.printStackTrace();
				Logger.getInstance().saveThrowableLog(getClass().getName(), e);
			}
			return metadata;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.meeting.MeetingFloatV", e);
			return null;
		}
	}

	private PendingIntent createContentIntent(MediaMetadataCompat mMetadata) {
		try {
			if (mMetadata == null) {
				LogHelper.e(TAG, "createContentIntent, mMetadata is null");
				return null;
			}
			MusicService musicService = MusicService.getInstance();
			Intent openUI = new Intent(musicService, MeetingWebViewActivity.class);
			openUI.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			openUI.putExtra("hastitlebar",false);

			String webUrl = null;
			try {
				// The display-description metadata field carries the page path or URL; when it
				// lacks the web server address, that address is put in front, so a path "a/b"
				// becomes the address followed by "a/b".
				webUrl = mMetadata.getBundle().getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION);
				if (webUrl != null){
					if (!webUrl.contains(ServerConfig.getInstance().getAddress(ServerConfig.WEB_SERVER)))
						webUrl = ServerConfig.getInstance().getAddress(ServerConfig.WEB_SERVER) + webUrl;
				}
			} catch (Exception e) {
				// Any failure while reading the bundle falls back to a URL string taken from
				// resources.
				webUrl = NumberUtils2.getString(StringRes2.Url_3CMobile_TEST);

			}
			openUI.putExtra("stock_commom_url", webUrl);
			// FLAG_IMMUTABLE is added from Android 12 (API S), where a mutability flag is
			// required; FLAG_CANCEL_CURRENT replaces any earlier intent with this request code.
			return PendingIntent.getActivity(musicService, REQUEST_CODE, openUI, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT : PendingIntent.FLAG_CANCEL_CURRENT);
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.meeting.MeetingFloatV", e);
			return null;
		}
	}

	/**
	 * The saved state always changes, but the animation changes only if startAnimation has already
	 * stored a drawable.
	 */
	public void setPlaying(boolean isPlaying) {
		try {
			this.isPlaying = isPlaying;
			if(isPlaying && mLoadingDrawable != null) {
				mLoadingDrawable.start();
			} else if(!isPlaying && mLoadingDrawable != null) {
				mLoadingDrawable.stop();
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.meeting.MeetingFloatV", e);
		}
	}

	@Override
	public void close() {
		try {
			try {
				MusicService musicService = MusicService.getInstance();
				if (musicService == null) {
					LogHelper.e(TAG, "close, musicService is destroy");
					return;
				}
				int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT : PendingIntent.FLAG_CANCEL_CURRENT;
				String packageName = musicService.getPackageName();
				// Closing is left to whatever receives this close action, limited to this app's
				// package; the pending broadcast is created and sent at once.
				PendingIntent.getBroadcast(musicService, REQUEST_CODE, new Intent("windinfo.android.float.close").setPackage(packageName), flag).send();
			} catch (Exception e) {
				e.printStackTrace();
				Logger.getInstance().saveThrowableLog(getClass().getName(), e);
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.meeting.MeetingFloatV", e);
		}
	}

	@Override
	public boolean canSaveInstanceState() {
		return false;
	}

	public void setStyle(int style) {
		try {
			this.style = style;
			// After the style changes, the float service is asked to refresh visibility, since
			// style feeds isHide.
			PopWindService.getService().showHideFloatView();
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.meeting.MeetingFloatV", e);
		}
	}
}
