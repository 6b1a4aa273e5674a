/*
 * Caches JSON objects on disk, one file per key, in an ACache folder under the app's cache
 * directory. get creates that folder when it is missing and returns an instance bound to it. put
 * writes the object as UTF-8 JSON text and overwrites any earlier file for the key.
 * getAsJSONObject reads the whole file back and parses it. I/O and parse errors are only printed;
 * reads that fail return null.
 */
package com.veltania.tools;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 本地缓存：每个键一个文件，放在应用缓存目录的 ACache 下，重启应用后仍在。
 */
public class ACache {
    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        if (!dir.exists()) {
            // The folder is created here, on each get when absent, so that put has a directory to
            // write into.
            dir.mkdirs();
        }
        return new ACache(dir);
    }

    private File fileOf(String key) {
        // 键可能含路径字符，用其哈希作文件名
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    /** 保存 JSON（覆盖该键原有内容） */
    public void put(String key, JSONObject value) {
        // The stream is closed by try-with-resources, even when the write fails.
        try (OutputStream out = new FileOutputStream(fileOf(key))) {
            out.write(value.toJSONString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** 读取 JSON，没有缓存或内容损坏时为 null */
    public JSONObject getAsJSONObject(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads in 4 KB chunks until read returns -1, so files of any size are read whole.
            for (int n; (n = in.read(buffer)) != -1; ) {
                content.write(buffer, 0, n);
            }
            return JSON.parseObject(new String(content.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
