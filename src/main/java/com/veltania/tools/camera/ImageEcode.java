/*
 * Converts between Bitmaps, JPEG bytes, Base64 text and files. base64ToFile writes decoded data to
 * a new file in the app cache through decoderBase64File.
 */
package com.veltania.tools.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.veltania.tools.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片与 Base64、字节、文件之间的转换（上传照片、显示头像、保存 PDF 报告）。
 */
public class ImageEcode {

    /** 图片压成 JPEG 字节（质量 100） */
    public static byte[] BitmaptoByte(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    /** Base64 文字解码成图片，解码不出时为 null */
    public static Bitmap base64ToBitmap(String base64) {
        // Android's Base64 throws IllegalArgumentException on malformed input. decodeByteArray
        // returns null when the bytes are not an image.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** Base64 文字解码后写入 filePath（覆盖原文件） */
    public static void decoderBase64File(String base64, String filePath) throws IOException {
        try (OutputStream out = new FileOutputStream(filePath)) {
            out.write(Base64.decode(base64, Base64.DEFAULT));
        }
    }

    /** Base64 文字解码后写入应用缓存目录下的新文件（如体检报告 PDF），返回该文件 */
    public static File base64ToFile(String base64) {
        try {
            // createTempFile picks a new unique name starting with report and ending in .pdf, so
            // earlier files are not overwritten. Any IOException is rethrown unchecked.
            File file = File.createTempFile("report", ".pdf", MyApplication.getInstance().getCacheDir());
            decoderBase64File(base64, file.getPath());
            return file;
        } catch (IOException e) {
            throw new IllegalStateException("无法写入缓存文件", e);
        }
    }
}
