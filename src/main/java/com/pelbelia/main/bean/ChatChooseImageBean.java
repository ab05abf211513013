/*
 * Pairs an image File with a checked flag that callers toggle; the constructor sets only the file,
 * so every new instance starts unchecked.
 */
package com.pelbelia.main.bean;

import java.io.File;

public class ChatChooseImageBean {

    private File mImageFile;
    /**
     * Stays false until setChecked is called.
     */
    private boolean mChecked;

    public ChatChooseImageBean(File imageFile) {
        mImageFile = imageFile;
    }

    public File getImageFile() {
        return mImageFile;
    }

    public void setImageFile(File imageFile) {
        mImageFile = imageFile;
    }


    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }
}
