/*
 * Static file helpers that report success as a boolean and print exceptions instead of throwing
 * them. copyFile and saveBitmap both remove an existing target and create its parent folder
 * through ensureParentDirectory before writing. copyFile streams through writeStream, and delete
 * hands folders to the recursive deleteDirectory.
 */
package app.support;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {

    /**
     * Copy srcFile to desFile; srcFile must exist and be a regular file
     */
    public static boolean copyFile(File srcFile, File desFile) {
        if (srcFile == null || desFile == null) {
            return false;
        }
        // Copying a file onto itself would delete the source in the next step, so equal paths are
        // refused.
        if (srcFile.equals(desFile)) {
            return false;
        }
        // Source must be a regular file
        if (!srcFile.exists() || !srcFile.isFile()) {
            return false;
        }
        // If the destination file exists, it will be overwritten.
        if (desFile.exists()) {
            if (!desFile.delete()) {
                // failed
                return false;
            }
        }

        // A destination with no parent, such as a bare relative name, makes ensureParentDirectory
        // return false, and the copy fails.
        File destRoot = desFile.getParentFile();
        if (!ensureParentDirectory(destRoot)) {
            return false;
        }
        try {
            // writeStream closes the input stream it is given, so no stream is left open here.
            return writeStream(desFile, new FileInputStream(srcFile));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Delete directory
     */
    public static boolean deleteDirectory(File dir) {
        if (dir == null) {
            return false;
        }
        // dir doesn't exist then return true
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        // listFiles gives null when the folder cannot be read. Only the final delete is then
        // tried, and it fails on a non-empty folder.
        File[] list = dir.listFiles();
        if (list != null && list.length != 0) {
            for (File file : list) {
                if (file.isFile()) {
                    // The first failure stops the walk: entries already removed stay deleted and
                    // the rest stay in place.
                    if (!file.delete()) {
                        // delete file failed
                        return false;
                    }
                } else if (file.isDirectory()) {
                    if (!deleteDirectory(file)) {
                        // delete directory failed
                        return false;
                    }
                }

            }
        }
        return dir.delete();
    }

    /**
     * A bitmap saved to dst as PNG
     */
    public static boolean saveBitmap(Bitmap bitmap, File dst) {
        // A null or zero-sized bitmap is refused before any file is touched.
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return false;
        }
        // If the destination file exists, delete it
        boolean createSuccess;
        // Short-circuit order: dst must be non-null, the old file must be absent or deleted, and
        // the parent folder must be present before createNewFile runs. Any failing step makes the
        // method return false.
        if (dst != null && (!dst.exists() || dst.delete()) && ensureParentDirectory(dst.getParentFile())) {
            try {
                createSuccess = dst.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                createSuccess = false;
            }
        } else {
            createSuccess = false;
        }
        if (createSuccess) {
            boolean complete = false;
            OutputStream outputStream = null;
            try {
                outputStream = new BufferedOutputStream(new FileOutputStream(dst));
                // Write image data in stream
                complete = bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                // The bitmap is recycled after any compress call that did not throw, whether or
                // not it succeeded, so the caller must not draw it afterwards.
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            } catch (IOException e) {
                e.printStackTrace();
                complete = false;
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return complete;
        }
        return false;
    }

    public static boolean delete(File file) {
        if (file == null) {
            return false;
        } else {
            if (file.isDirectory()) {
                return deleteDirectory(file);
            } else {
                // A missing path counts as deleted; an existing path that is neither a folder nor
                // a regular file gives false.
                return file.exists() ? file.isFile() && file.delete() : true;
            }
        }
    }

    /**
     * Write data from input stream to file
     */
    public static boolean writeStream(File fileDst, InputStream is) {
        // Overwrites fileDst, copying 8 KiB at a time. Both streams are closed in finally, on
        // success and on failure alike.
        BufferedOutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(fileDst));
            byte[] buffer = new byte[8*1024];
            int dataSize;
            while((dataSize = is.read(buffer,0, buffer.length)) != -1) {
                out.write(buffer, 0 , dataSize);
            }
            // Flushed here, so a failed write of the last bytes returns false.
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * True for an existing folder or one that mkdirs creates along with any missing ancestors;
     * false for null or for a path held by a file.
     */
    public static boolean ensureParentDirectory(File parentDirectory) {
        if (parentDirectory != null) {
            if (parentDirectory.exists()) {
                // 已经存在的目录
                return parentDirectory.isDirectory();
            } else {
                // 不存在,创建
                return parentDirectory.mkdirs();
            }
        }
        return false;
    }

}
