package plugin;

/**
 * Told when a local web plugin (a folder of H5 pages under the plugin directory) can be shown.
 */
public interface PluginCallback {
    /** The plugin's pages are on disk: found there, or just unpacked from the app's bundle. */
    void onReady();

    /** A newer plugin was downloaded and installed over the old one. */
    void onUpdated();
}
