package rolling;

import java.io.File;

/**
 * Decides whether a log file is due to be rolled over into a backup.
 */
public interface RollingFileFilter {
    boolean accept(File file);
}
