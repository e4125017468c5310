package speed;

import com.selmetix.f5speed.IndicatorSnapshot;

import java.util.Map;

/**
 * A row of a quote list that takes real-time quotes: it names what it asks for
 * (returnSpeedListModel), and hears each push of quotes by code, answering true when the push held
 * one of its codes (so the row is to be shown again); by default a push is not taken.
 */
public interface ISpeedCallback {
    SpeedListModel returnSpeedListModel();

    default boolean onSpeedCallback(Map<String, IndicatorSnapshot> data) {
        return false;
    }
}
