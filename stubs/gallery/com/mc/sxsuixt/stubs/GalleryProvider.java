// Stand-in (Robolectric host) for the phone's gallery: the MediaStore provider, keeping pictures as files.
package com.mc.sxsuixt.stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The gallery (authority "media") as a folder: each picture is a file in the folder named by the
 * system property {@code gallery.dir} (default target/gallery), reached as
 * content://media/external/images/media/FILE-NAME. A picture the run puts in the folder can be
 * picked through that URI; what the app saves can be read back from the folder.
 */
public class GalleryProvider extends ContentProvider {
    private static final String[] COLUMNS = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.RELATIVE_PATH,
            MediaStore.MediaColumns.IS_PENDING, MediaStore.MediaColumns.DATA};
    private final Map<String, ContentValues> rows = new HashMap<>();
    private File folder;

    /** The folder the run named. */
    public static File folder() {
        File folder = new File(System.getProperty("gallery.dir", "target/gallery"));
        folder.mkdirs();
        return folder;
    }

    /** The gallery URI of a picture file in the folder. */
    public static Uri uriOf(File file) {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(file.getName()).build();
    }

    @Override
    public boolean onCreate() {
        folder = folder();
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String name = values != null && values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) != null
                ? values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) : "image.jpg";
        File file = new File(folder, name);
        for (int i = 1; file.exists(); i++) {
            file = new File(folder, i + "_" + name);
        }
        try {
            if (!file.createNewFile()) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        rows.put(file.getName(), values == null ? new ContentValues() : new ContentValues(values));
        return uriOf(file);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (!file(uri).exists()) {
            return 0;
        }
        rows.computeIfAbsent(uri.getLastPathSegment(), k -> new ContentValues()).putAll(values);
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        rows.remove(uri.getLastPathSegment());
        return file(uri).delete() ? 1 : 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        File[] files = uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) ? folder.listFiles() : new File[]{file(uri)};
        for (File file : files == null ? new File[0] : files) {
            if (!file.exists()) {
                continue;
            }
            ContentValues row = rows.getOrDefault(file.getName(), new ContentValues());
            cursor.addRow(new Object[]{file.getName(), file.getName(), getType(uriOf(file)),
                    row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH),
                    row.containsKey(MediaStore.MediaColumns.IS_PENDING) ? row.getAsInteger(MediaStore.MediaColumns.IS_PENDING) : 0,
                    file.getAbsolutePath()});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        String name = uri.getLastPathSegment();
        return name != null && name.endsWith(".png") ? "image/png" : "image/jpeg";
    }

    private File file(Uri uri) {
        return new File(folder, uri.getLastPathSegment());
    }
}
