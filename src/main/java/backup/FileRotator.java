package backup;

import java.io.File;

import rolling.BackupStrategy;

public class FileRotator {


    /**
     * Shifts existing backups up one index, then moves the file to index 1. With 3 backups: 3 is
     * deleted, 2 goes to 3, 1 goes to 2, and the file becomes 1.
     */
    public static void rotate(File file, BackupStrategy policy) {
        String name = file.getName();
        String dir = file.getParent();
        int maxBackups = policy.getMaxBackupIndex();

        if (maxBackups > 0) {
            // Delete the n-th (maxBackups) backup if it exists
            File fileToDelete = new File(dir, policy.getBackupName(name, maxBackups));
            if (fileToDelete.exists()) {
                fileToDelete.delete();
            }

            // Walking from the highest index down means no rename lands on a backup that has not
            // been moved yet. renameTo results are not checked.
            for (int index = maxBackups - 1; index > 0; index--) {
                File file2 = new File(dir, policy.getBackupName(name, index));
                if (file2.exists()) {
                    File target = new File(dir, policy.getBackupName(name, index + 1));
                    file2.renameTo(target);
                }
            }
            File target = new File(dir, policy.getBackupName(name, 1));
            file.renameTo(target);
        } else if (maxBackups == 0) { // Infinite backups case
            // Find the smallest index whose backup file does not exist yet
            for (int i = 1; i < Integer.MAX_VALUE; i++) {
                File file2 = new File(dir, policy.getBackupName(name, i));
                if (!file2.exists()) {
                    file.renameTo(file2);
                    break; // Found the first inexistant file, stop looking for more
                }
            }
        }
        // If maxBackups < 0, do not rotate.
    }

    /**
     * Checks the maximum backup index of the policy. A negative value or
     * <code>Integer.MAX_VALUE</code> is rejected.
     */
    public static void checkMaxBackups(BackupStrategy policy) {
        int maxBackups = policy.getMaxBackupIndex();
        if (maxBackups < 0) {
            throw new IllegalArgumentException("Max backup index should not be less than 0");
        }

        if (maxBackups == Integer.MAX_VALUE) {
            throw new IllegalArgumentException("Max backup index too big: " + maxBackups);
        }
    }
}
