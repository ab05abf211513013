/*
 * Holds one zz string, set and read through plain accessors.
 */
package com.pelbelia.main.bean;

public class FacadeBean {
    private String zz;

    public String getZz() {
        return zz;
    }

    public void setZz(String zz) {
        this.zz = zz;
    }
}
