package com.pelbelia.common.event;

/**
 * Posted after the facade pictures changed; image is the server's new picture list (JSON text).
 */
public class ImageEvent {
    /**
     * Null until setImage is called; there is no constructor taking it.
     */
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
