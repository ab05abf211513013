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
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private static final String TAG = "PictureSelector";

    /** Application context of the last create(), used to copy picked content into files. */
    private static Context sAppContext;
    /** Most items the last request allowed; obtainMultipleResult keeps no more than this. */
    private static int sMaxSelectNum = Integer.MAX_VALUE;

    private final WeakReference<Activity> mActivity;

    private PictureSelector(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    public static PictureSelector create(Activity activity) {
        if (activity != null) {
            sAppContext = activity.getApplicationContext();
        }
        return new PictureSelector(activity);
    }

    /** A request for the system picker showing media of that kind (PictureMimeType). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    Activity getActivity() {
        return mActivity.get();
    }

    static void setMaxSelectNum(int max) {
        sMaxSelectNum = max > 0 ? max : Integer.MAX_VALUE;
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
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if (result.size() >= sMaxSelectNum) {
                break;
            }
            String path = toFilePath(uri, result.size());
            if (path != null) {
                result.add(new LocalMedia(path));
            }
        }
        return result;
    }

    private static String toFilePath(Uri uri, int index) {
        String scheme = uri.getScheme();
        if (scheme == null) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme) && sAppContext != null) {
            return copyToCache(sAppContext, uri, index);
        }
        Log.w(TAG, "cannot read picked item " + uri);
        return null;
    }

    private static String copyToCache(Context context, Uri uri, int index) {
        ContentResolver resolver = context.getContentResolver();
        String extension = null;
        try {
            String type = resolver.getType(uri);
            if (type != null) {
                extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            }
        } catch (RuntimeException e) {
            // the provider cannot tell the type: the default extension below is used
        }
        if (extension == null) {
            extension = "jpg";
        }
        File dir = new File(context.getCacheDir(), "picked");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.w(TAG, "cannot make " + dir);
            return null;
        }
        File file = new File(dir, "picked_" + System.currentTimeMillis() + "_" + index + "." + extension);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = resolver.openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "cannot copy picked item " + uri, e);
            file.delete();
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }
}
