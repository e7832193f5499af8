package com.mc.sxsuixt.records;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.app.ui.utils.Logger;
import com.app.ui.utils.ScreenUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Pictures of the tools: reads picked pictures, compresses them, and saves results to the phone's
 * gallery (MediaStore, as GalleryImageSaver does, without its toast: the screens toast themselves).
 */
public final class ImageUtils {
    /**
     * URI of the last successful saveToAlbum. It is null until one succeeds and left unchanged
     * when a save fails. Being static, it is shared across activities.
     */
    private static Uri lastSaved;

    private ImageUtils() {
    }

    /**
     * Writes the bitmap as a JPEG to shared Pictures/images; the item stays pending (hidden from
     * other apps) until the write ends.
     */
    public static void saveToAlbum(Activity activity, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        // The millisecond timestamp keeps names apart between saves. Two saves within the same
        // millisecond get the same display name.
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "Image_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH and IS_PENDING are MediaStore columns that exist from Android 10 (API 29).
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "images");
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        ContentResolver resolver = activity.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            Logger.INSTANCE.log("saveToAlbum: no gallery entry");
            return;
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            // A failed write leaves no broken picture in the gallery.
            resolver.delete(uri, null, null);
            Logger.INSTANCE.e(e, "saveToAlbum");
            return;
        }
        // Cleared so the update changes only IS_PENDING and leaves the other columns as inserted.
        values.clear();
        values.put(MediaStore.MediaColumns.IS_PENDING, 0);
        resolver.update(uri, values, null, null);
        lastSaved = uri;
    }

    /** Asks the media scanner to index the picture saved last. */
    public static void notifyMediaScan(Activity activity, Bitmap bitmap) {
        // Nothing is sent until a saveToAlbum has succeeded.
        if (lastSaved != null) {
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, lastSaved));
        }
    }

    /** Keeps a copy of a saved QR picture in the app's own records folder. */
    public static void saveRecord(Activity activity, Bitmap bitmap) {
        // If mkdirs fails, the FileOutputStream below throws FileNotFoundException, which is an
        // IOException, so the failure is only logged.
        File dir = new File(activity.getFilesDir(), "records");
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, "qr_" + System.currentTimeMillis() + ".png"))) {
            // PNG is lossless, so the quality argument is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Logger.INSTANCE.e(e, "saveRecord");
        }
    }

    /**
     * The picture at [uri], halved while it stays at least as wide as the screen, then scaled
     * down to the screen's width; null when it cannot be read.
     */
    public static Bitmap getAutoZoomImage(Activity activity, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the size. decode returns null and fills outWidth.
        options.inJustDecodeBounds = true;
        decode(activity, uri, options);
        int screenWidth = ScreenUtils.Companion.getScreenWidth();
        // Example: a 4000 px wide picture on a 1080 px screen. 4000/2 = 2000 ≥ 1080 gives 2, and
        // 4000/4 = 1000 < 1080 stops, so it decodes at about 2000 px and is then scaled to 1080.
        options.inSampleSize = 1;
        // If the bounds pass failed, outWidth is not positive and the loop does not run.
        while (options.outWidth / (options.inSampleSize * 2) >= screenWidth) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = decode(activity, uri, options);
        if (bitmap != null && bitmap.getWidth() > screenWidth) {
            // Keeps the aspect ratio, with a height of at least 1. For example, 2000×1500 becomes
            // 1080×810.
            int height = Math.max(1, bitmap.getHeight() * screenWidth / bitmap.getWidth());
            bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, height, true);
        }
        return bitmap;
    }

    /**
     * Writes the picture at [uri] as a JPEG of [quality] (0..100) into the app's cache and
     * returns the file's path; null when it cannot be read or written.
     */
    public static String compressImage(Activity activity, Uri uri, int quality) {
        // A full-size decode without sampling, so large pictures cost their full memory here.
        Bitmap bitmap = decode(activity, uri, null);
        if (bitmap == null) {
            return null;
        }
        File dir = new File(activity.getCacheDir(), "compress");
        dir.mkdirs();
        // The cache directory can be cleared by the system, so the returned path may not last.
        File file = new File(dir, "compress_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            Logger.INSTANCE.e(e, "compressImage");
            return null;
        }
        return file.getAbsolutePath();
    }

    private static Bitmap decode(Activity activity, Uri uri, BitmapFactory.Options options) {
        // RuntimeException is caught too, so a SecurityException from the provider yields null
        // instead of a crash.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | RuntimeException e) {
            Logger.INSTANCE.e(e, "decode " + uri);
            return null;
        }
    }
}
