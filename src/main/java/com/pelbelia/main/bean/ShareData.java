package com.pelbelia.main.bean;

/**
 * What one share sends: title, description, picture url and page url; every field starts null.
 */
public class ShareData {
    /**
     * Every getter can return null until its field is set; check before sending a share.
     */
    private String title;
    private String des;
    private String imgUrl;
    private String webUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
