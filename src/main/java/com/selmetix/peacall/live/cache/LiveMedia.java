package com.selmetix.peacall.live.cache;

/**
 * A replay kept for watching offline: where it is downloaded from, the show it is of, and how far
 * the download is.
 */
import android.content.ContentValues;
import android.database.Cursor;

public class LiveMedia {
    public int liveId;
    public String liveTitle;
    public String livePoster;
    public long liveStartTime;
    public String liveMediaSrc;
    public String liveFileSize;
    /** 1 video, 2 audio. */
    public int liveMediaType;
    public int liveAnchorId;
    public String liveAnchorName;
    public String liveAnchorIcon;
    public int downloadStatus;
    /** The download task of the replay, and how far it is (percent). */
    public String taskId;
    public int progress;
    /** Where the finished download lies, and when the row was last saved (ms). */
    public String filePath;
    public long updateTime;

    /** No media: what the offline list holds while nothing plays. */
    public static LiveMedia EMPTY() {
        LiveMedia media = new LiveMedia();
        media.liveId = -1;
        return media;
    }

    /** The media of the current row of a "media" table cursor (LiveProgressContract). */
    public static LiveMedia read(Cursor cursor) {
        LiveMedia media = new LiveMedia();
        media.liveId = cursor.getInt(cursor.getColumnIndexOrThrow("live_id"));
        media.liveTitle = cursor.getString(cursor.getColumnIndexOrThrow("live_title"));
        media.livePoster = cursor.getString(cursor.getColumnIndexOrThrow("live_poster"));
        media.liveStartTime = cursor.getLong(cursor.getColumnIndexOrThrow("live_start_time"));
        media.liveMediaSrc = cursor.getString(cursor.getColumnIndexOrThrow("live_media_src"));
        media.liveFileSize = cursor.getString(cursor.getColumnIndexOrThrow("live_file_size"));
        media.liveMediaType = cursor.getInt(cursor.getColumnIndexOrThrow("live_media_type"));
        media.liveAnchorId = cursor.getInt(cursor.getColumnIndexOrThrow("live_anchor_id"));
        media.liveAnchorName = cursor.getString(cursor.getColumnIndexOrThrow("live_anchor_name"));
        media.liveAnchorIcon = cursor.getString(cursor.getColumnIndexOrThrow("live_anchor_icon"));
        media.downloadStatus = cursor.getInt(cursor.getColumnIndexOrThrow("download_status"));
        media.taskId = cursor.getString(cursor.getColumnIndexOrThrow("task_id"));
        media.progress = cursor.getInt(cursor.getColumnIndexOrThrow("progress"));
        media.filePath = cursor.getString(cursor.getColumnIndexOrThrow("file_path"));
        media.updateTime = cursor.getLong(cursor.getColumnIndexOrThrow("update_time"));
        return media;
    }

    /** This media as a "media" table row of the user. */
    public ContentValues toValues(String userId) {
        ContentValues values = new ContentValues();
        values.put("user_id", userId);
        values.put("live_id", liveId);
        values.put("live_title", liveTitle);
        values.put("live_poster", livePoster);
        values.put("live_start_time", liveStartTime);
        values.put("live_media_src", liveMediaSrc);
        values.put("live_file_size", liveFileSize);
        values.put("live_media_type", liveMediaType);
        values.put("live_anchor_id", liveAnchorId);
        values.put("live_anchor_name", liveAnchorName);
        values.put("live_anchor_icon", liveAnchorIcon);
        values.put("download_status", downloadStatus);
        values.put("task_id", taskId);
        values.put("progress", progress);
        values.put("file_path", filePath);
        values.put("update_time", updateTime);
        return values;
    }
}
