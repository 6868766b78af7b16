// Stand-in for the kbeanie multipicker library (not served): only the members the app calls.
package com.kbeanie.multipicker.api;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.util.ArrayList;
import java.util.List;

/** Opens the system image chooser and hands the picked images, copied into the cache, to the callback. */
public class ImagePicker extends Picker {
    protected ImagePickerCallback callback;

    public ImagePicker(Fragment fragment) {
        super(fragment);
    }

    public void setImagePickerCallback(ImagePickerCallback callback) {
        this.callback = callback;
    }

    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        start(intent, PICK_IMAGE_DEVICE);
    }

    public void submit(Intent data) {
        List<ChosenImage> images = new ArrayList<>();
        try {
            for (Uri uri : urisOf(data)) images.add(copy(uri, new ChosenImage()));
        } catch (Exception e) {
            if (callback != null) callback.onError(e.toString());
            return;
        }
        if (callback != null) callback.onImagesChosen(images);
    }
}
