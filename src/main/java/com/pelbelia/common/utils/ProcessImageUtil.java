package com.pelbelia.common.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.interfaces.ActivityResultCallback;
import com.pelbelia.common.interfaces.ImageResultCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gets a picture from the camera or the system's image picker into a file of the app
 * (getExternalFilesDir(Pictures)) and hands the file to the ImageResultCallback. The camera
 * writes through the FileProvider "&lt;packageName&gt;.fileprovider".
 */
public class ProcessImageUtil {

    private final AbsActivity mActivity;
    private ImageResultCallback mResultCallback;
    /**
     * This is the file the camera is told to write, kept so the result handler can check it.
     */
    private File mCameraResult;

    public ProcessImageUtil(AbsActivity activity) {
        mActivity = activity;
    }

    public void setImageResultCallback(ImageResultCallback resultCallback) {
        mResultCallback = resultCallback;
    }

    /**
     * Takes a picture with the camera app.
     *
     * @param needCrop no cropping is offered (the app has no crop screen): the picture is handed
     *                 on as taken either way
     */
    public void getImageByCamera(boolean needCrop) {
        // The name is new on every call because getFileName never repeats, so an earlier photo is
        // not overwritten.
        mCameraResult = newImageFile();
        // The authority must match a FileProvider declared for this file's directory, or
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", mCameraResult);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // These flags let the camera app write the picture through the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (mResultCallback != null) {
            mResultCallback.beforeCamera();
        }
        mActivity.startActivityForResult(intent, new ActivityResultCallback() {
            @Override
            public void onSuccess(Intent data) {
                // A camera app can answer RESULT_OK without writing anything, and a missing or
                // empty file has length 0 and counts as a failure.
                if (mCameraResult.length() > 0) {
                    success(mCameraResult);
                } else {
                    failure();
                }
            }

            @Override
            public void onFailure() {
                failure();
            }
        });
    }

    /**
     * Picks a picture with the system's image picker and copies it into a file of the app.
     *
     * @param needCrop as for getImageByCamera: the picture is handed on as picked
     */
    public void getImageByAlumb(boolean needCrop) {
        // CATEGORY_OPENABLE limits the choice to content that can be opened as a stream, which
        // copyToFile needs.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        mActivity.startActivityForResult(intent, new ActivityResultCallback() {
            @Override
            public void onSuccess(Intent data) {
                // A null intent and a missing URI both count as a failure.
                Uri uri = data == null ? null : data.getData();
                File file = uri == null ? null : copyToFile(uri);
                if (file != null) {
                    success(file);
                } else {
                    failure();
                }
            }

            @Override
            public void onFailure() {
                failure();
            }
        });
    }

    private File newImageFile() {
        File dir = mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // mkdirs also returns false when the directory already exists, so its result is not
        // checked.
        dir.mkdirs();
        return new File(dir, StringUtil.getFileName() + ".jpg");
    }

    /**
     * The picked content copied into a new file, or null when it cannot be read.
     */
    private File copyToFile(Uri uri) {
        File file = newImageFile();
        // The file is created before the stream is checked, which is why every failure path
        // deletes it.
        try (InputStream in = mActivity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream may return null for some providers.
            if (in == null) {
                file.delete();
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            // A partial copy is removed, so no half-written file is left behind.
            file.delete();
            return null;
        }
        return file;
    }

    /**
     * Without a set callback, both success and failure do nothing.
     */
    private void success(File file) {
        if (mResultCallback != null) {
            mResultCallback.onSuccess(file);
        }
    }

    private void failure() {
        if (mResultCallback != null) {
            mResultCallback.onFailure();
        }
    }
}
