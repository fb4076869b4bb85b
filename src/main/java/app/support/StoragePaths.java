/*
 * Resolves the app's data folder, gkenglish, under app-specific external storage, or under
 * internal files when external storage is removable and not mounted. getLocalPath creates the
 * folders through ensureDirectories before building a path, while createFile expects the folder to
 * exist already.
 */
package app.support;

import android.os.Environment;

import com.melnelia.gkenglish.MainApplication;

import java.io.File;
import java.io.IOException;

public final class StoragePaths {

    /**
     * Fixed when the class is first loaded, so the application context must be available by then;
     * the path does not follow later storage changes.
     */
    static public final String rootPath = getStorageRoot() + "/gkenglish";

    public static void ensureDirectories() {
        String targetDir = rootPath;
        String sdRoot = StoragePaths.getStorageRoot();

        // Make sure all directories under SD exist
            if (targetDir.indexOf(StoragePaths.getStorageRoot()) == -1) {
                StringBuilder pathBuilder = new StringBuilder(sdRoot);
                int beginIndx = targetDir.indexOf("/");
                String startStr = "";
                if (beginIndx == 0) {
                    startStr = "";
                } else {
                    startStr = "/";
                }
                pathBuilder.append(startStr).append(targetDir);
                targetDir = pathBuilder.toString();
            }


        File targetFile = new File(targetDir);
        if (!targetFile.exists()) {
            String storageRoot = getStorageRoot();
            String relativePath = targetDir.replace(storageRoot, "");
            // Creates one level at a time below the storage root. For root R and path R/gkenglish,
            // the split gives an empty piece, which is skipped, and gkenglish, so R/gkenglish is
            // made.
            String[] dirs = relativePath.split("/");

            StringBuffer builder = new StringBuffer(storageRoot);
            for (int i = 0; i < dirs.length; i ++) {
                if ("".equals(dirs[i])) {
                    continue;
                }

                if (dirs[i].equals(storageRoot))
                    continue;

                builder.append("/").append(dirs[i]);

                File file = new File(builder.toString());
                if (!file.exists()) {
                    if (!file.mkdirs()) {
                        // failed
                        break;
                    }
                }
            }
        }
    }

    public static File createFile(String name) throws IOException {
        File file = new File(rootPath, name);
        // The result of createNewFile is ignored, so an existing file is returned as is; a missing
        // folder makes the call throw IOException.
        file.createNewFile();
        return file;
    }

    public static String getStorageRoot() {
        String sdPath = "";
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
            sdPath = MainApplication.getContext().getFilesDir().getPath();
        } else {
            sdPath = MainApplication.getContext().getExternalFilesDir(null).getPath();
        }

        return sdPath;
    }

    /** Path of a downloaded or cached data file in the app's storage folder. */
    public static String getLocalPath(String fileName) {
        ensureDirectories();
        return rootPath + "/" + fileName;
    }

    public static boolean fileExists(String filePath) {
        if (filePath == null)
            return false;

        File file = new File(filePath);
        if (file.exists()) {
            return true;
        }

        return false;
    }
}
