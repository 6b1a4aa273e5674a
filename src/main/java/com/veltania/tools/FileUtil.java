/*
 * Reads text from the app's assets or from a file path, deletes single files or whole directory
 * trees, empties directories, checks whether external storage is mounted, and sums file sizes. All
 * methods are static and keep no state. readAssetFile gets its AssetManager from the context
 * returned by Utils.getContext(). emptyFolder hands each subdirectory to the private recursive
 * deleteFolder, which removes a directory's contents before the directory itself because
 * File.delete only removes empty directories.
 */
package com.veltania.tools;

import android.content.res.AssetManager;
import android.os.Environment;
import android.text.TextUtils;

import com.blankj.utilcode.utils.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileUtil {
    /**
     * 从assets目录中读取文件
     */
    public static String readAssetFile(String filename) {
        // Lines are appended with no separator between them, so the asset's line breaks do not
        // appear in the result.
        StringBuilder json_sb = new StringBuilder();
        BufferedReader br = null;
        try {
            //得到资源
            AssetManager am = Utils.getContext().getAssets();
            //建立一个IO
            br = new BufferedReader(new InputStreamReader(am.open(filename)));
            String next = "";
            //循环读取
            while (null != (next = br.readLine())) {
                json_sb.append(next);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On a read failure the partial content is discarded, so the caller gets an empty
            // string rather than a truncated one.
            json_sb.setLength(0);
        } finally {
            // br is still null when am.open throws, so the close must be guarded.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return json_sb.toString();
    }

    /**
     * Returns null when the path is not an existing regular file, such as a directory or a missing
     * path. Otherwise it returns the content decoded with charsetName. Any IOException is rethrown
     * as a RuntimeException, so callers never see a checked exception.
     */
    public static StringBuilder readFile(String filePath, String charsetName) {
        File file = new File(filePath);
        StringBuilder fileContent = new StringBuilder("");
        if (!file.isFile()) {
            return null;
        }

        BufferedReader reader = null;
        try {
            InputStreamReader is = new InputStreamReader(new FileInputStream(file), charsetName);
            reader = new BufferedReader(is);
            String line = null;
            while ((line = reader.readLine()) != null) {
                // The separator goes in front of a line only when content already exists, so lines
                // "a" and "b" give "a\r\nb" with no leading or trailing separator.
                if (!fileContent.toString().equals("")) {
                    fileContent.append("\r\n");
                }
                fileContent.append(line);
            }
            reader.close();
        } catch (IOException e) {
            throw new RuntimeException("IOException occurred. ", e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    throw new RuntimeException("IOException occurred. ", e);
                }
            }
        }
        return fileContent;
    }

    /**
     * 删除文件
     */
    public static void deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        if (file.isFile()) {
            file.delete();
        }
    }

    /**
     * 删除整个目录<br/>
     * 包括里面的所有子目录
     */
    private static void deleteFolder(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        if (file.isFile()) {
            file.delete();
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File f : files) {
                if (f != null && f.exists()) {
                    if (f.isFile()) {
                        f.delete();
                        continue;
                    }
                    if (f.isDirectory()) {
                        deleteFolder(f.getAbsolutePath());
                    }
                }
            }
        }
        // Runs after the loop, when the directory should already be empty.
        file.delete();
    }

    /**
     * 清空目录<br/>
     * 如果想连当前目录一起删除请使用{@link FileUtil#deleteFolder(String)}
     */
    public static void emptyFolder(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File f : files) {
                if (f != null && f.exists()) {
                    if (f.isFile()) {
                        f.delete();
                        continue;
                    }
                    if (f.isDirectory()) {
                        deleteFolder(f.getAbsolutePath());
                    }
                }
            }
        }
    }

    /**
     * True only for the fully mounted read-write state. A read-only mount reports a different
     * state string and gives false.
     */
    public static boolean isMounted() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }


    /**
     * 获取文件大小
     */
    public static long getFileSize(File f) {
        if (!f.exists()) { //判断文件是否存在
            return 0;
        }
        if (f.isFile()) {
            return f.length();
        }
        long size = 0;
        File list[] = f.listFiles(); //目录下所有的文件
        for (int i = 0; i < list.length; i++) { //遍历目录下所有的文件
            if (list[i].isDirectory()) { //判断是否为文件夹
                size = size + getFileSize(list[i]); //递归调用继续统计
            } else { //否则直接累加
                size = size + list[i].length();
            }
        }
        return size;
    }
}
