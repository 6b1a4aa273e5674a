package com.veltania.view.Imgutil;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture helpers for the share screens.
 */
public class ImageTools {

    private ImageTools() {
    }

    /**
     * Writes photo as a JPEG to path (for example "/sdcard/tzlogo.jpg"), creating its folder, so
     * that the share sheet can pick it up there. Returns whether the file was written.
     */
    public static boolean savePhotoToSDCard(Bitmap photo, String path) {
        if (photo == null || path == null) {
            return false;
        }
        File file = new File(path);
        File folder = file.getParentFile();
        if (folder != null && !folder.exists()) {
            folder.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Log.w("ImageTools", "cannot save " + path, e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
