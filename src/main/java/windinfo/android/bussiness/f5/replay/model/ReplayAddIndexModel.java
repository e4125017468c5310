package windinfo.android.bussiness.f5.replay.model;

/** An index drawn over the replay's trend: shown or not, its colour and name, and its day once loaded. */
public class ReplayAddIndexModel {
    private boolean show;
    private int color;
    private String name;
    private ReplayRes data;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ReplayRes getData() {
        return data;
    }

    public void setData(ReplayRes data) {
        this.data = data;
    }
}
