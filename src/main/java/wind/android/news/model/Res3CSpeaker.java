package wind.android.news.model;

import java.util.List;

/**
 * The 3C speaker reply for a report's institution and researchers: whether the institution is
 * live now, its anchor sign, and one Speaker a researcher.
 */
public class Res3CSpeaker {
    private boolean living;
    private String anchorSign;
    private List<Speaker> speakerResponses;

    public boolean isLiving() {
        return living;
    }

    public void setLiving(boolean living) {
        this.living = living;
    }

    public String getAnchorSign() {
        return anchorSign;
    }

    public void setAnchorSign(String anchorSign) {
        this.anchorSign = anchorSign;
    }

    public List<Speaker> getSpeakerResponses() {
        return speakerResponses;
    }

    public void setSpeakerResponses(List<Speaker> speakerResponses) {
        this.speakerResponses = speakerResponses;
    }
}
