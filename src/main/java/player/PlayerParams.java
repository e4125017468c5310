package player;

/**
 * How a speech player plays: its play rate (1 the normal rate) and the text it is speaking.
 */
public class PlayerParams {
    private float playRate = 1f;
    private String text = "";

    public float getPlayRate() {
        return playRate;
    }

    public void setPlayRate(float playRate) {
        this.playRate = playRate;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
