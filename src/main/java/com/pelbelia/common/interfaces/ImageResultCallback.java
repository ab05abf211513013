package com.pelbelia.common.interfaces;

import java.io.File;

/**
 * Result of ProcessImageUtil: the picture file, or a failure (also when cancelled).
 */
public interface ImageResultCallback {
    /**
     * Called just before the camera is opened.
     */
    void beforeCamera();

    void onSuccess(File file);

    /**
     * Also called when the camera wrote nothing or the picked content could not be read.
     */
    void onFailure();
}
