/*
 * Collects named settings values and hands itself to a LiveRoomHost through applyTo; putBoolean
 * returns this, so calls chain.
 */
package app.live.media;

import android.util.ArrayMap;

public class SettingsBundle {
    public ArrayMap<String, ValueHolder<?>> holders;

    public SettingsBundle() {
        this.holders = new ArrayMap();
    }

    public void applyTo(LiveRoomHost host) {
        host.applySettings(this);
    }

    public SettingsBundle putBoolean(String name, boolean value) {
        ValueHolder valueHolder = new ValueHolder();
        valueHolder.value = Boolean.valueOf(value);
        // Putting an existing name replaces its earlier holder.
        this.holders.put(name, valueHolder);
        return this;
    }

    public static final class ValueHolder<T> {
        public T value;
    }
}
