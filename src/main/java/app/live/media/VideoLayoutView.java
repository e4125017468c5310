/*
 * Contract for the view that lays out room video tiles. It hosts TXCloudVideoView instances,
 * applies layout and order parameters, and reacts to per-user volume updates.
 */
package app.live.media;

import androidx.annotation.Nullable;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloudDef;
import com.selmetix.peacall.live.room.api.data.VideosLayoutParams;

import java.util.ArrayList;

import rtc.api.data.MeetingMember;

public interface VideoLayoutView {

    void attachVideoView(TXCloudVideoView mTXCloudVideoView);

    void onVolumeUpdated(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes);

    void setSpeakerName(String userName);

    void setLayout(VideosLayoutParams videoLayouts);

    void updateVideoOrder(VideosLayoutParams.VideoOrder videoOrder, ArrayList<VideosLayoutParams.VideoOrder> videoOrders);

    /**
     * May return null, as annotated, so callers must check the result before use.
     */
    @Nullable
    TXCloudVideoView getVideoView(MeetingMember speakerInfo, VideosLayoutParams.VideoOrder videoOrder, String userId);

    /**
     *
     * @param memberId member's id
     */
    @Nullable
    TXCloudVideoView findVideoView(String memberId);
}
