/*
 * Gives every file the same backup name, the file name plus ".bak", and a maximum backup index of
 * 1. Whether a file is accepted is left to the wrapped filter.
 */
package backup;

import java.io.File;

import rolling.BackupStrategy;
import rolling.RollingFileFilter;

/**
 * 备用策略
 */
public class BackupNamePolicy implements BackupStrategy {


    public RollingFileFilter delegate;

    public BackupNamePolicy(RollingFileFilter policy) {
        this.delegate = policy;
    }

    @Override
    public String getBackupName(String fileName, int count) {
        // The count is ignored, so every index maps to this one name.
        return fileName + ".bak";
    }

    @Override
    public int getMaxBackupIndex() {
        return 1;
    }

    @Override
    public boolean accept(File file) {
        return this.delegate.accept(file);
    }

}
