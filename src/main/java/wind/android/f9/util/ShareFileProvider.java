package wind.android.f9.util;

import androidx.core.content.FileProvider;

/**
 * The FileProvider that ShareHelper hands pictures out through (authority
 * "<package>.iwind.fileProvider", the app's files as in res/xml/file_paths); its own class so that it
 * stands beside the app's main FileProvider in the manifest.
 */
public class ShareFileProvider extends FileProvider {
}
