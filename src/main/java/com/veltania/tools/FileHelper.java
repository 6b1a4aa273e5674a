/*
 * Resolves storage folders for downloads, a DCIM album subfolder, logs and API cache, creating
 * missing folders on demand; logs and API cache share one cache root chosen by getCacheDir.
 */
package com.veltania.tools;

import android.content.Context;
import android.os.Environment;

import com.blankj.utilcode.utils.Utils;

import java.io.File;

public class FileHelper {
    public static File getDownloadDir() {
        // Returns null when FileUtil.isMounted reports false, so callers must check.
        if (!FileUtil.isMounted()) return null;
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    public static File getAlbumDir() {
        if (!FileUtil.isMounted()) return null;
        File dir = new File(Environment.getExternalStoragePublicDirectory
                (Environment.DIRECTORY_DCIM).getAbsolutePath() + "/YiWu");
        // Creates the YiWu folder the first time it is requested.
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    private static File getCacheDir() {
        Context context = Utils.getContext();
        File cacheDir = FileUtil.isMounted() ? context.getExternalCacheDir() : null;
        // Uses internal cache when storage is unmounted or getExternalCacheDir returned null.
        if (cacheDir == null) cacheDir = context.getCacheDir();
        if (cacheDir != null && !cacheDir.exists()) cacheDir.mkdirs();
        return cacheDir;
    }

    public static String getLogDir() {
        // Sits under whichever cache root getCacheDir chose, so its location can change with mount
        // state.
        File dir = new File(getCacheDir(), "logs");
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getApiCacheDir() {
        File dir = new File(getCacheDir(), "api");
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
