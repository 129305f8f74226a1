/*
 * Static bitmap helpers: rotateBitmap builds a flipped and rotated copy, decodeBitmap turns an
 * encoded byte array into a half-resolution bitmap, and saveBitmap writes a bitmap to a file as
 * JPEG. Each reports failure by returning null or false instead of throwing, so callers must check
 * the result.
 */
package com.welvelio.wallpaper.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;

public class BitmapUtils {
    public static Bitmap rotateBitmap(Bitmap bitmap, int angle) {
        if (bitmap == null) return null;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        Matrix matrix = new Matrix();
        // The y scale of -1 mirrors the image top to bottom before the rotation, so the result is
        // a flipped, rotated copy rather than a pure rotation; for angle 90 a 400x300 source comes
        // back 300x400.
        matrix.setScale(1, -1);
        matrix.postRotate(angle);

        Bitmap middle;
        try {
            // The final true asks for filtering while transforming; running out of memory for the
            // new bitmap yields null instead of a crash.
            middle = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        } catch (OutOfMemoryError e) {
            middle = null;
        }
        return middle;
    }

    public static Bitmap decodeBitmap(byte[] buf) {
        InputStream is = null;
        Bitmap bitmap = null;
        BitmapFactory.Options options = null;
        try {
            options = new BitmapFactory.Options();
            // A sample size of 2 halves each side, so a 1080x1920 image decodes to 540x960, a
            // quarter of the pixels.
            options.inSampleSize = 2;
            is = new ByteArrayInputStream(buf);
            // decodeStream returns null for bytes it cannot decode; a null buf throws inside the
            // try and also ends in null.
            SoftReference<Bitmap> bitmapSoftReference = new SoftReference<>(BitmapFactory.decodeStream(is, null, options));
            bitmap = bitmapSoftReference.get();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static boolean saveBitmap(Bitmap bitmap, File outputfile) {
        boolean flag = false;
        if (null != bitmap) {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(outputfile);
                // Quality 100 keeps the most detail JPEG allows; any existing file at outputfile
                // is replaced.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                // Reached only when opening, writing and flushing all finished without throwing.
                flag = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return flag;
    }
}
