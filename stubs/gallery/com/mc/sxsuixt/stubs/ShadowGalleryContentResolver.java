// Stand-in (Robolectric host) for the phone's gallery: plugs GalleryProvider in for every run.
package com.mc.sxsuixt.stubs;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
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
 * Robolectric's content resolver with the gallery stand-in (GalleryProvider) registered for
 * authority "media" before a picture is saved or read; gallery pictures are read and written as
 * the provider's files. Registered for every run with shadows= in robolectric.properties.
 */
@Implements(ContentResolver.class)
public class ShadowGalleryContentResolver extends ShadowContentResolver {
    private static void registerGallery() {
        if (ShadowContentResolver.getProvider(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) == null) {
            Robolectric.setupContentProvider(GalleryProvider.class, MediaStore.AUTHORITY);
        }
    }

    @Implementation
    @Override
    protected Uri insert(Uri uri, ContentValues values) {
        registerGallery();
        return super.insert(uri, values);
    }

    @Implementation
    @Override
    protected InputStream openInputStream(Uri uri) throws FileNotFoundException {
        registerGallery();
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
        return new File(GalleryProvider.folder(), uri.getLastPathSegment());
    }
}
