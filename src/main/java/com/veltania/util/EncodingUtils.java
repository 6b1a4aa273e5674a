/*
 * Turns a string into a QR code Bitmap with ZXing, optionally with a logo drawn at its centre.
 * createQRCode encodes at the requested size with UTF-8 and the highest error-correction level,
 * maps each matrix cell to an opaque black or white pixel, and then hands the result to addLogo.
 * addLogo scales the logo about the image centre so that its width is one fifth of the code's
 * width. Both return null when they get empty content, a zero-sized image or a failure.
 */
package com.veltania.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class EncodingUtils {
    /**
     * 生成二维码
     *
     * @param content 需要生成二维码内容
     * @param width 需要生成二维码宽
     * @param height 需要生成二维码高
     * @param logo 需要嵌入的LOGO
     * @return 二维码图片，内容为空或生成失败时为null
     */
    public static Bitmap createQRCode(String content, int width, int height, Bitmap logo) {
        try {
            if (content == null || "".equals(content)) {
                return null;
            }
            // 配置参数
            Map<EncodeHintType, Object> hashMap = new HashMap<EncodeHintType, Object>();
            hashMap.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H lets the code still be read with part of its modules hidden, which is what
            // leaves room for the logo covering the centre.
            hashMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hashMap);
            // 二维矩阵转为一维像素数组
            int[] pixels = new int[width * height];
            // Row-major indexing: with width 200, the cell x=3, y=2 lands at pixels[2*200+3] =
            // pixels[403].
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Set cells become opaque black and unset cells opaque white, so the result
                    // has no transparent pixels.
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // 通过像素数组生成bitmap,具体参考api
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logo != null) {
                bitmap = addLogo(bitmap, logo);
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 在二维码中间添加Logo图案
     */
    private static Bitmap addLogo(Bitmap src, Bitmap logo) {
        if (src == null) {
            return null;
        }
        if (logo == null) {
            return src;
        }
        // 获取图片的宽高
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        if (srcWidth == 0 || srcHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return src;
        }
        // logo大小为二维码整体大小的1/5
        float scaleFactor = (srcWidth*1.0f / 5 ) / logoWidth;

        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(src, 0, 0, null);
            // Scaling about the centre and then drawing the logo centred at its original size
            // keeps it centred after scaling, so it ends up srcWidth/5 wide in the middle.
            canvas.scale(scaleFactor, scaleFactor, srcWidth/2 , srcHeight/2);
            canvas.drawBitmap(logo, (srcWidth - logoWidth) / 2, (srcHeight - logoHeight) / 2, null);

            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
        } catch (Exception e) {
            // Any drawing failure yields null instead of a partly drawn image.
            bitmap = null;
            e.getStackTrace();
        }

        return bitmap;
    }
}
