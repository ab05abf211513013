package com.pelbelia.common.bean;

import java.io.File;

/**
 * One picture slot of the publish screen; the file is null while the slot is empty.
 */
public class PictureBean {
    private File file;

    public File getFile() {
        return file;
    }

    /**
     * Setting null empties the slot again.
     */
    public void setFile(File file) {
        this.file = file;
    }
}
