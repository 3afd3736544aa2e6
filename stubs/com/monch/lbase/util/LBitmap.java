// Stand-in for the maker's lbase library (com.monch.lbase.util): bitmap files in the application's cache
// directory; getRotatePhotoFile turns a photo upright by its EXIF orientation.
package com.monch.lbase.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.monch.lbase.LBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class LBitmap {

    public static File getCacheFile() {
        File dir = new File(LBase.getContext().getCacheDir(), "image");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "img_" + System.nanoTime() + ".jpg");
    }

    public static boolean saveBitmap(Bitmap bitmap, File file) {
        if (bitmap == null || file == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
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

    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    // The photo itself when it is upright; else an upright copy in the cache; null when it cannot be read.
    public static File getRotatePhotoFile(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        int degrees;
        try {
            int orientation = new ExifInterface(file.getAbsolutePath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            } else {
                return file;
            }
        } catch (IOException e) {
            return file;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        File out = getCacheFile();
        boolean saved = saveBitmap(rotated, out);
        if (rotated != bitmap) {
            recycle(rotated);
        }
        recycle(bitmap);
        return saved ? out : null;
    }
}
