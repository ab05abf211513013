// Stand-in for com.luck.picture.lib.PictureSelector (PictureSelector library): starts the
// system's own image picker for a result (through PictureSelectionModel) and reads the picked
// items of the result intent back as file paths. Picked content:// items are copied into files
// in the app's cache directory so callers get real files.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    /** Application context of the last create(), used to copy picked content into files. */
    private static Context sAppContext;

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        sAppContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    /** A request for the system image picker (PictureMimeType.ofImage()). */
    public PictureSelectionModel openGallery(int mimeType) {
        // mimeType is ignored: always images, where the library also offers video and audio.
        return new PictureSelectionModel(mActivity);
    }

    /**
     * The items picked in the system picker, read from its result intent (several items in the
     * clip data, or one in the data uri), each with a file path: file:// items as they are,
     * content:// items copied into the cache directory. Empty when there is nothing.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            String path = ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                    ? copyToCache(uri, result.size()) : uri.getPath();
            if (path != null) {
                result.add(new LocalMedia(path));
            }
        }
        return result;
    }

    private static String copyToCache(Uri uri, int index) {
        File file = new File(sAppContext.getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = sAppContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            file.delete();
            return null;
        }
    }
}
