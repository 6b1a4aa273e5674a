/*
 * Loads a photo file at a bounded size and turns it upright. adjustImg first reads only the image
 * bounds, then decodes at a power-of-two sample size, scales the result to fit exactly, and
 * finally rotates it by the EXIF angle that readDegree gives. rotateBitmap is also usable on its
 * own.
 */
package com.veltania.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * 图片缩放和旋转。
 */
public class ImageUtil {

    /**
     * 读取图片文件并缩小到不超过 maxWidth x maxHeight（保持比例，不放大），按照片的 EXIF 方向转正。
     * 文件读不出图片时为 null。
     */
    public static Bitmap adjustImg(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // 先按 2 的幂整倍缩小读入，省内存
        int sampleSize = 1;
        // Doubling stops before either side of the sampled image would fall below its bound. For
        // example, a 4000x3000 photo with a 1000x1000 bound gets sample size 2 (2000x1500); size 4
        // would give 750 rows. If the file cannot be read, outWidth stays negative, so the loop
        // does not run.
        while (options.outWidth / (sampleSize * 2) >= maxWidth && options.outHeight / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // For example, at 90 degrees a 2000x1500 bitmap with a 1000x800 bound fits 800x1000, so
        // the scale is 0.4; it scales to 800x600 and turns upright as 600x800, inside the bound.
        int degree = readDegree(path);
        // 旋转 90/270 度后宽高互换，按转正后的方向计算缩放
        boolean swap = degree == 90 || degree == 270;
        int fitWidth = swap ? maxHeight : maxWidth;
        int fitHeight = swap ? maxWidth : maxHeight;
        // Capping the scale at 1 means a small image is never enlarged. The Math.max(1, ...) below
        // keeps each side at least one pixel after rounding.
        float scale = Math.min(1f, Math.min((float) fitWidth / bitmap.getWidth(), (float) fitHeight / bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        return degree == 0 ? bitmap : rotateBitmap(bitmap, degree);
    }

    /** 照片 EXIF 中记录的旋转角度，没有时为 0 */
    private static int readDegree(String path) {
        try {
            // Only the three pure rotations are mapped; mirrored or transposed orientations fall
            // to 0, as does a file whose EXIF cannot be read.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /** 顺时针旋转 degree 度 */
    public static Bitmap rotateBitmap(Bitmap bitmap, float degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // This returns a new bitmap the size of the rotated bounds, with filtering on for smoother
        // edges; positive angles turn clockwise on screen.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
