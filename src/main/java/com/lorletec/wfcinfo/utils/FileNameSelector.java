/*
 * Filters directory listings to names ending in a dot plus the given extension, case-sensitively;
 * new FileNameSelector("zip") accepts "a.zip" but not "a.ZIP" or "azip".
 */
package com.lorletec.wfcinfo.utils;

import com.selmetix.log.log1.Logger;

import java.io.File;
import java.io.FilenameFilter;

public class FileNameSelector implements FilenameFilter {

    public String extension = ".";

    public FileNameSelector(String extension) {
        // The dot is prepended here, so pass the extension without it.
        this.extension += extension;
    }

    @Override
    public boolean accept(File dir, String name) {
        boolean ret = false;
        try {
            ret = name.endsWith(extension);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.utils.FileNameSelector", e);
        }
        return ret;
    }

}
