package callback;

/** Hears the speaker page head's (FamousSpeakerTopView) follow button. */
public interface FamousSpeakerTopViewEventCallback {
    void onFollowClick();
}
