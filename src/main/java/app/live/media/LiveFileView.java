/*
 * Contract for a live room's document module. It loads the room's converted files and their pages,
 * tracks the current file and page, answers whether a given file page can be reached, is visible
 * or is selected, and reports changes to registered LiveFileListener objects. As a ChatModule it
 * plugs into the room alongside the other modules.
 */
package app.live.media;

import com.selmetix.lib.player.superplayer.model.SuperPlayer;
import com.selmetix.peacall.live.room.api.data.LiveConvertedFile;
import com.selmetix.peacall.live.room.api.data.LiveCurrentFile;
import com.selmetix.peacall.live.room.api.data.LiveFilePage;
import com.selmetix.peacall.live.room.api.data.LiveRoomInfo;
import com.selmetix.peacall.live.room.api.data.RecordInfo;

import java.util.List;

import callback.ResultCallback;
import modules.ChatModule;

/**
 * Extends PlayProgressCallback, so any implementation also receives the player's progress updates
 * alongside its file duties.
 */
public interface LiveFileView extends ChatModule, SuperPlayer.PlayProgressCallback {

    /**
     * 获取转码完成的文件列表
     * @param callback
     */
    void loadConvertedFiles(ResultCallback<LiveConvertedFile> callback);

    /**
     * 查询当前文件的页码
     * @param pageCallback
     */
    void loadFilePages(ResultCallback<LiveFilePage> pageCallback);

    void setRoomInfo(LiveRoomInfo roomInfo);

    /** Tells the listeners of the room's files (onFilesLoaded). */
    void loadDocument(Object ignored);

    /** Takes the room's info, then loads its files. */
    void loadRoomDocument(LiveRoomInfo roomInfo);

    /** The replay's record, whose sync steps move the pages as it plays. */
    void setRecordInfo(RecordInfo recordInfo);

    LiveCurrentFile getCurrentFile();

    boolean isConverted(int type);

    LiveConvertedFile getConvertedFile(int id);

    void onSlideChanged(int step);

    boolean canNavigate(int fileId, int pageIndex);

    boolean isVisible(int fileId, int pageIndex);

    /**
     * 关闭文件
     */
    void onFileClosed();

    void showRecord(RecordInfo visible);

    boolean isPlaying2();

    /**
     * There are three registration methods here; which listeners a set call replaces is left to
     * the implementation.
     */
    void setFileListener(LiveFileListener listener);

    void addFileListener(LiveFileListener listener);

    void removeFileListener(LiveFileListener listener);

    /**
     * 当前页是否被选中
     */
    boolean isPageSelected(int fileId, int pageIndex);

    void onPageChanged(int direction, int index);

    /**
     * Every callback has an empty default, so a listener overrides only the events it needs.
     */
    public interface LiveFileListener {

        default void onFileChanged(LiveConvertedFile fileBean, LiveCurrentFile pageIndex){};

        default void onFileSwitched(LiveConvertedFile fileBean, LiveCurrentFile pageIndex){};

        default void onFilesLoaded(List<LiveConvertedFile> fileData){};

        /**
         * 文件加载进度
         * @param progress 百分数
         */
        default void onLoadProgress(int progress){};

        default void onFileSelected(LiveConvertedFile fileBean){};

        default void onMuteChanged(boolean isMute){};

    }
}
