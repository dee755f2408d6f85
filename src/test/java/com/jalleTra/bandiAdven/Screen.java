/*
 * Draws a view into an ARGB_8888 bitmap of its current size and saves it as a lossless PNG,
 * printing the path.
 */
package com.jalleTra.bandiAdven;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

// Writes a view as drawn (Robolectric's NATIVE graphics) to target/screens/<name>.png.
public final class Screen {
    public static void png(View view, String name) throws IOException {
        // The view must already be laid out: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screen: " + file);
    }
}
