package ui.listener;

import android.content.res.Configuration;

import androidx.lifecycle.LiveData;

/**
 * A screen that publishes its configuration changes (rotation, size) so popups and views shown on it
 * can observe them.
 */
public interface ConfigurationChangedProvider {
    LiveData<Configuration> getConfigChangedLiveData();
}
