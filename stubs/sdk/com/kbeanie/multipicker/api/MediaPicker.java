// Stand-in for the kbeanie multipicker library (not served): only the members the app calls.
package com.kbeanie.multipicker.api;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.kbeanie.multipicker.api.callbacks.MediaPickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.kbeanie.multipicker.api.entity.ChosenVideo;

import java.util.ArrayList;
import java.util.List;

/** Opens the system chooser for images and videos and hands both kinds, copied into the cache, to the callback. */
public class MediaPicker extends Picker {
    private MediaPickerCallback callback;

    public MediaPicker(Fragment fragment) {
        super(fragment);
    }

    public void setMediaPickerCallback(MediaPickerCallback callback) {
        this.callback = callback;
    }

    public void pickMedia() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        start(intent, PICK_MEDIA);
    }

    public void submit(Intent data) {
        List<ChosenImage> images = new ArrayList<>();
        List<ChosenVideo> videos = new ArrayList<>();
        try {
            for (Uri uri : urisOf(data)) {
                String type = context().getContentResolver().getType(uri);
                if (type != null && type.startsWith("video/")) videos.add(copy(uri, new ChosenVideo()));
                else images.add(copy(uri, new ChosenImage()));
            }
        } catch (Exception e) {
            if (callback != null) callback.onError(e.toString());
            return;
        }
        if (callback != null) callback.onMediaChosen(images, videos);
    }
}
