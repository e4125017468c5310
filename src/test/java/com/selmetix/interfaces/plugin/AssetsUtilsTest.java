package com.selmetix.interfaces.plugin;

import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import appcontext.AppContextHolder;

/** Copying the bundled assets out to files. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AssetsUtilsTest {

    @Test
    public void folderWhoseFilesCannotBeWrittenIsNotReportedCopied() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false);
        // A plain file stands where the folder should go, so its files have nowhere to be written.
        File taken = new File(RuntimeEnvironment.getApplication().getCacheDir(), "search");
        taken.getParentFile().mkdirs();
        taken.createNewFile();

        AssetsUtils.Companion.getInstance().copyAssetsSync("search", taken.getAbsolutePath());

        assertFalse(AssetsUtils.Companion.getInstance().copySucceeded);
    }
}
