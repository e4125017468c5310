package rolling;

/**
 * How a log file is rolled over: when (accept), under which name each backup is kept, and how
 * many backups are kept at most (0 for no limit).
 */
public interface BackupStrategy extends RollingFileFilter {
    String getBackupName(String fileName, int count);

    int getMaxBackupIndex();
}
