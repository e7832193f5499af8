// Stand-in (Robolectric host) for the phone's gallery: keeps the pictures' bytes as files in a folder.
package com.mc.sxsuixt.stubs;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Robolectric's content resolver, with the bytes of each gallery picture (authority "media") kept
 * as a file in the folder named by the system property {@code gallery.dir} (default
 * target/gallery): content://media/external/images/media/NAME is the file NAME there. Robolectric's
 * own media provider hands out the rows (saved pictures are named by its ids, 1, 2, ...). A run
 * picks a picture by putting a file in the folder; what the app saves is read back from it.
 * Registered for every run with shadows= in robolectric.properties.
 */
@Implements(ContentResolver.class)
public class ShadowGalleryContentResolver extends ShadowContentResolver {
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

    @Implementation
    @Override
    protected InputStream openInputStream(Uri uri) throws FileNotFoundException {
        return isGallery(uri) ? new FileInputStream(file(uri)) : super.openInputStream(uri);
    }

    @Implementation
    @Override
    protected OutputStream openOutputStream(Uri uri) throws FileNotFoundException {
        return openOutputStream(uri, "w");
    }

    @Implementation
    @Override
    protected OutputStream openOutputStream(Uri uri, String mode) throws FileNotFoundException {
        return isGallery(uri) ? new FileOutputStream(file(uri), mode.contains("a")) : super.openOutputStream(uri, mode);
    }

    private static boolean isGallery(Uri uri) {
        return MediaStore.AUTHORITY.equals(uri.getAuthority());
    }

    private static File file(Uri uri) {
        return new File(folder(), uri.getLastPathSegment());
    }
}
