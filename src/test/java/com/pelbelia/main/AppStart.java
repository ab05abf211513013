/*
 * Starts MainActivity against the stub server and waits until the list_buy RecyclerView has items,
 * so server data is on screen. It then prints every visible non-empty text in view-tree order and
 * draws the decor view into target/screen.png. NATIVE graphics mode makes Robolectric render real
 * pixels, so the saved image is not blank.
 */
package com.pelbelia.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbelia.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Not a test: the start command (`mvn -q test -Dtest=AppStart`). Runs MainActivity under
 * Robolectric against the stub server, prints the texts on screen and saves target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestCase {

    @Test
    public void run() throws Exception {
        MainActivity activity = start(MainActivity.class);
        final View list = activity.findViewById(R.id.list_buy);
        // Polls because the list is filled from an HTTP reply that finishes off the main thread.
        waitFor(() -> ((android.support.v7.widget.RecyclerView) list).getAdapter().getItemCount() > 0);
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println(texts);
        // The bitmap takes the decor view's laid-out size; a width or height of zero would make
        // createBitmap throw, so layout must already have run.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
    }

    /**
     * Depth-first walk that skips a view and its whole subtree unless it is VISIBLE, so INVISIBLE
     * and GONE branches add nothing. Any TextView subclass, buttons included, adds one line.
     */
    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
