package com.norrodor.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.norrodor.android.testing.App;
import com.norrodor.backend.StandInBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The start command (README): the stand-in backend on loopback with the seed user of
 * stubs/backend-seed.json, then the manifest's LAUNCHER activity under Robolectric; prints the
 * screen's texts and writes a picture of it to target/start-screen.png. Not part of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        StandInBackend backend = App.backend();
        File seed = new File("stubs/backend-seed.json");
        if (seed.isFile()) backend.store.seed(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
        Activity a = App.launch();
        System.out.println("Stand-in backend: " + backend.baseUrl());
        System.out.println("Screen: " + a.getClass().getSimpleName());
        for (String t : App.texts(a)) System.out.println("  " + t);
        View root = a.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
