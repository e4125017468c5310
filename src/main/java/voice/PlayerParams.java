package voice;

/**
 * How a voice player speaks: volume (0-100), speed (100 is the normal rate), the source and scene
 * it plays for, and whether it starts on its own.
 */
public class PlayerParams {
    private int volume = 100;
    private int speed = 100;
    private String source;
    private String scene;
    private boolean autoPlay;

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }
}
