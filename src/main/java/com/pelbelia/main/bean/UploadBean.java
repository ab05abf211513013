/*
 * Tracks an origin file and a second file, and treats the bean as empty only when both are null.
 */
package com.pelbelia.main.bean;

import java.io.File;

public class UploadBean {
    private File mOriginFile;
    private File mFile;

    /**
     * Sets only the origin file; mFile stays null until setmFile is called.
     */
    public UploadBean(File originFile) {
        mOriginFile = originFile;
    }

    public UploadBean() {
    }

    public File getOriginFile() {
        return mOriginFile;
    }

    public void setOriginFile(File originFile) {
        mOriginFile = originFile;
    }

    public File getmFile() {
        return mFile;
    }

    public void setmFile(File mFile) {
        this.mFile = mFile;
    }

    /**
     * Clears both files, after which isEmpty returns true.
     */
    public void setEmpty(){
        mOriginFile = null;
        mFile = null;
    }

    public boolean isEmpty(){
        return mOriginFile == null && mFile == null;
    }
}
