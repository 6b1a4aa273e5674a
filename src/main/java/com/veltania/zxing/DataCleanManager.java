/*
 * Empties the app's cache directory by walking it depth first.
 */
package com.veltania.zxing;

import android.content.Context;

import java.io.File;

/**
 * 清除本应用的缓存数据。
 */
public class DataCleanManager {

    /**
     * 清除本应用内部缓存目录（/data/data/包名/cache）下的所有文件和子目录，目录本身保留。
     */
    public static void cleanInternalCache(Context context) {
        deleteFilesIn(context.getCacheDir());
    }

    private static void deleteFilesIn(File directory) {
        // A null directory or an unreadable listing ends this step without error.
        File[] files = directory == null ? null : directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Contents are deleted first, because File.delete removes only empty directories.
            if (file.isDirectory()) {
                deleteFilesIn(file);
            }
            file.delete();
        }
    }
}
