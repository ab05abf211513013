/*
 * Carries five string fields (splxr, spmc, spjs, hytx, spid), each with a plain getter and setter
 * and no other logic.
 */
package com.pelbelia.main.bean;

/**
 * With no explicit constructor, all fields start null, and the setters store whatever they are
 * given unchanged, null included.
 */
public class ColleBean {
    private String splxr;
    private String spmc;
    private String spjs;
    private String hytx;
    private String spid;

    public String getSplxr() {
        return splxr;
    }

    public void setSplxr(String splxr) {
        this.splxr = splxr;
    }

    public String getSpmc() {
        return spmc;
    }

    public void setSpmc(String spmc) {
        this.spmc = spmc;
    }

    public String getSpjs() {
        return spjs;
    }

    public void setSpjs(String spjs) {
        this.spjs = spjs;
    }

    public String getHytx() {
        return hytx;
    }

    public void setHytx(String hytx) {
        this.hytx = hytx;
    }

    public String getSpid() {
        return spid;
    }

    public void setSpid(String spid) {
        this.spid = spid;
    }
}
