package listeners;

/** What the replay controller reports to its page: a chosen day, the played position and the speed. */
public interface ReplayControlListener {
    /** A trade day (yyyyMMdd) chosen in the controller. */
    void onDateSelect(String date);

    /** The played position moved to this index of the day's market samples. */
    void onProgressChange(int curIndex);

    /** The play speed changed ("1X", "3X", "10X", "30X"). */
    void onSpeedChange(String speed);
}
