package wind.android.news.model;

/** One researcher of a 3C speaker reply: the researcher's id, whether live now, and the sign shown. */
public class Speaker {
    private String objectId;
    private boolean living;
    private String speakerSign;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public boolean isLiving() {
        return living;
    }

    public void setLiving(boolean living) {
        this.living = living;
    }

    public String getSpeakerSign() {
        return speakerSign;
    }

    public void setSpeakerSign(String speakerSign) {
        this.speakerSign = speakerSign;
    }
}
