// Stand-in for the kbeanie multipicker library (not served): only the members the app calls.
package com.kbeanie.multipicker.api;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Asks the camera app to write a photo to a file in the cache and hands that photo to the callback. */
public class CameraImagePicker extends Picker {
    private ImagePickerCallback callback;
    private String outputPath;

    public CameraImagePicker(Fragment fragment) {
        super(fragment);
    }

    public void setImagePickerCallback(ImagePickerCallback callback) {
        this.callback = callback;
    }

    /** Starts the camera and returns the path the photo will be written to (kept by the caller for {@link #reinitialize}). */
    public String pickImage() {
        File out = new File(cacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        outputPath = out.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
        start(intent, PICK_IMAGE_CAMERA);
        return outputPath;
    }

    public void reinitialize(String path) {
        this.outputPath = path;
    }

    public void submit(Intent data) {
        List<ChosenImage> images = new ArrayList<>();
        try {
            if (outputPath == null || !new File(outputPath).exists()) throw new IllegalStateException("No photo was taken");
            images.add(copy(Uri.fromFile(new File(outputPath)), new ChosenImage()));
        } catch (Exception e) {
            if (callback != null) callback.onError(e.toString());
            return;
        }
        if (callback != null) callback.onImagesChosen(images);
    }
}
