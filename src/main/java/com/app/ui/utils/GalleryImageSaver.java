/*
 * Saves a bitmap as a quality-100 JPEG in Pictures/images through MediaStore, then posts the
 * resulting Uri to CMBitmapToGalleryEvent. On API 29+ the row is inserted with IS_PENDING set,
 * which is cleared only after the stream has been written and closed; older versions pass an
 * absolute path in the DATA column instead. Failures are reported with short toasts.
 */
package com.app.ui.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.app.ui.utils.data.CMBitmapToGalleryEvent;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import kotlin.io.CloseableKt;

public final class GalleryImageSaver {
    public static final GalleryImageSaver instance = new GalleryImageSaver();

    private GalleryImageSaver() {}

    public final void saveBitmapToGallery(Bitmap bitmap, Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        final ContentValues values = new ContentValues();
        long time = System.currentTimeMillis();
        // The millisecond timestamp keeps names distinct between saves, e.g. Image_<millis>.jpg.
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "Image_" + time + ".jpg");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        String imageSubdir = "images";
        String relativePath;
        if (sdkInt >= 29) {
            relativePath = Environment.DIRECTORY_PICTURES + File.separator + imageSubdir;
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
            // A pending item is hidden from other apps until IS_PENDING is set back to 0 below.
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        } else {
            // The file goes into Pictures/images as ".../images/Image_<time>.jpg".
            relativePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + imageSubdir + File.separator + values.get(MediaStore.MediaColumns.DISPLAY_NAME);
            values.put(MediaStore.MediaColumns.DATA, relativePath);
        }

        ContentResolver contentResolver = context.getContentResolver();
        // Null when the provider refuses the row; nothing has been written yet, so only a toast is
        // shown.
        final Uri imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        if (imageUri == null) {
            Toast.makeText(context, "创建文件失败", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            OutputStream outputStream = contentResolver.openOutputStream(imageUri);
            // A null stream returns with the inserted row still present, still pending on API 29+,
            // and nothing posted.
            if (outputStream == null) {
                CloseableKt.closeFinally(outputStream, null);
                return;
            }
            Throwable cause = null;
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                Toast.makeText(context, "已保存图片，请到手机相册查看", Toast.LENGTH_SHORT).show();
            } catch (Throwable ex) {
                cause = ex;
                // Rethrown after recording, so closeFinally attaches any close failure to it as a
                // suppressed exception.
                throw ex;
            } finally {
                CloseableKt.closeFinally(outputStream, cause);
            }
        } catch (IOException ex) {
            // An IOException from opening, writing or closing removes the partly written row, so
            // no empty entry stays in the gallery.
            contentResolver.delete(imageUri, null, null);
            Toast.makeText(context, "保存失败: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }

        if (sdkInt >= 29) {
            // Only IS_PENDING = 0 is sent, so the update changes no other column.
            values.clear();
            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            contentResolver.update(imageUri, values, null, null);
        }

        CMBitmapToGalleryEvent.postValue(imageUri);
    }
}
