package ui.chart.config;

import ui.chart.enums.Location;

/** Where the slice labels of a pie chart stand (see Location). */
public class PieLabelConfig {
    private Location location = Location.BOTH_ENDS;

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }
}
