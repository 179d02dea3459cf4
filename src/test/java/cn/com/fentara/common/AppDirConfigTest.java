/*
 * Checks under Robolectric that each mk call on AppDirConfig sets its static File field to a named
 * folder under the external storage root and creates that folder. It also checks that an empty
 * name throws IllegalArgumentException.
 */
package cn.com.fentara.common;

import static org.junit.Assert.*;

import android.os.Environment;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDirConfigTest {

    @Test
    public void eachMkCallCreatesItsFolderAndAnEmptyNameIsRefused() {
        // Marks storage as mounted first, so that external storage counts as available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new AppDirConfig("libtest").mkLogDir().mkAvatarDir().mkDownloadDir().mkOfflineDir();
        File root = new File(Environment.getExternalStorageDirectory(), "libtest");
        File[] fields = {AppDirConfig.logDir, AppDirConfig.userPhotoDir, AppDirConfig.downloadDir,
                AppDirConfig.offlineZip, AppDirConfig.offlineUnZip};
        // mkOfflineDir sets two fields, the zip and unzip folders under offline.
        String[] names = {"log", "userAvatar", "download", "offline/zip", "offline/unzip"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(new File(root, names[i]), fields[i]);
            assertTrue(names[i], fields[i].isDirectory());
        }
        assertThrows(IllegalArgumentException.class, () -> new AppDirConfig(""));
    }
}
