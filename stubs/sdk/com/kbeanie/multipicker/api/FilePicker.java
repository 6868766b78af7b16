// Stand-in for the kbeanie multipicker library (not served): only the members the app calls.
package com.kbeanie.multipicker.api;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.kbeanie.multipicker.api.callbacks.FilePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenFile;

import java.util.ArrayList;
import java.util.List;

/** Opens the system document chooser and hands the picked files, copied into the cache, to the callback. */
public class FilePicker extends Picker {
    private FilePickerCallback callback;

    public FilePicker(Fragment fragment) {
        super(fragment);
    }

    public void setFilePickerCallback(FilePickerCallback callback) {
        this.callback = callback;
    }

    public void pickFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        start(intent, PICK_FILE);
    }

    public void submit(Intent data) {
        List<ChosenFile> files = new ArrayList<>();
        try {
            for (Uri uri : urisOf(data)) files.add(copy(uri, new ChosenFile()));
        } catch (Exception e) {
            if (callback != null) callback.onError(e.toString());
            return;
        }
        if (callback != null) callback.onFilesChosen(files);
    }
}
