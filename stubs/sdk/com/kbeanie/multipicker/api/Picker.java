// Stand-in for the kbeanie multipicker library (not served): only the members the app calls.
package com.kbeanie.multipicker.api;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import com.kbeanie.multipicker.api.entity.ChosenFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** Common part of the pickers: starts the chooser for a result and copies what comes back into the cache folder. */
public abstract class Picker {
    public static final int PICK_IMAGE_DEVICE = 3111;
    public static final int PICK_IMAGE_CAMERA = 4222;
    public static final int PICK_FILE = 7555;
    public static final int PICK_MEDIA = 10888;

    private final Fragment fragment;
    protected int cacheLocation;

    protected Picker(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setCacheLocation(int cacheLocation) {
        this.cacheLocation = cacheLocation;
    }

    protected Context context() {
        return fragment.requireContext();
    }

    protected void start(Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }

    protected File cacheDir() {
        File dir = new File(cacheLocation == 300 ? context().getFilesDir() : context().getCacheDir(), "multipicker");
        dir.mkdirs();
        return dir;
    }

    /** The uris a chooser answered with: the single data uri or every clip item. */
    protected static List<Uri> urisOf(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) return uris;
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) uris.add(data.getClipData().getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** Copies the content of {@code uri} into the cache folder and fills {@code file} with what is known of it. */
    protected <T extends ChosenFile> T copy(Uri uri, T file) throws Exception {
        ContentResolver resolver = context().getContentResolver();
        String name = null;
        long size = -1;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            name = new File(uri.getPath()).getName();
        } else {
            try (Cursor c = resolver.query(uri, null, null, null, null)) {
                if (c != null && c.moveToFirst()) {
                    int n = c.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    int s = c.getColumnIndex(OpenableColumns.SIZE);
                    if (n >= 0) name = c.getString(n);
                    if (s >= 0 && !c.isNull(s)) size = c.getLong(s);
                }
            } catch (RuntimeException ignored) {
                // a provider without a cursor still gives its stream
            }
        }
        if (name == null) name = uri.getLastPathSegment() != null ? new File(uri.getLastPathSegment()).getName() : "file";
        String mime = resolver.getType(uri);
        String ext = "";
        int dot = name.lastIndexOf('.');
        if (dot >= 0) ext = name.substring(dot);
        else if (mime != null && MimeTypeMap.getSingleton().getExtensionFromMimeType(mime) != null) ext = "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
        if (mime == null && ext.length() > 1) mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.substring(1).toLowerCase());
        File out = new File(cacheDir(), System.currentTimeMillis() + "_" + name);
        // The copy runs on the calling thread in this stub, so submit blocks until it ends; the
        // real library copies on a worker thread and delivers the callback afterwards.
        try (InputStream in = resolver.openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            for (int r; (r = in.read(buf)) > 0; ) os.write(buf, 0, r);
        }
        // Only these fields are filled here; the real library also works out details such as image
        // dimensions and thumbnails, which this stub leaves unset.
        file.setQueryUri(uri.toString());
        file.setOriginalPath(out.getAbsolutePath());
        file.setDisplayName(name);
        file.setMimeType(mime);
        file.setExtension(ext);
        file.setSize(size >= 0 ? size : out.length());
        return file;
    }
}
