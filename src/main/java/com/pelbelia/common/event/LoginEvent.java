/*
 * Carries ten string values as a mutable holder, with one getter and one setter per field and no
 * other logic. Unlike HomeBean it has no @JSONField annotations, so any bean-convention reader
 * sees property names derived from the accessors, such as getGroupid giving groupid.
 */
package com.pelbelia.common.event;

public class LoginEvent {
    /**
     * No constructor assigns these fields, so each stays null until its setter is called, and
     * setters store null or empty strings unchecked.
     */
    private String tx ;
    private String zh ;
    private String xj ;
    private String jf ;
    /**
     * The id-suffixed fields are kept as text, so nothing here parses them as numbers or checks
     * their range.
     */
    private String spid ;
    private String scid ;
    private String fbid ;
    private String jlid ;
    private String gfdh ;
    private String groupid ;


    public String getTx() {
        return tx;
    }

    public void setTx(String tx) {
        this.tx = tx;
    }

    public String getZh() {
        return zh;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }

    public String getXj() {
        return xj;
    }

    public void setXj(String xj) {
        this.xj = xj;
    }

    public String getJf() {
        return jf;
    }

    public void setJf(String jf) {
        this.jf = jf;
    }

    public String getSpid() {
        return spid;
    }

    public void setSpid(String spid) {
        this.spid = spid;
    }

    public String getScid() {
        return scid;
    }

    public void setScid(String scid) {
        this.scid = scid;
    }

    public String getFbid() {
        return fbid;
    }

    public void setFbid(String fbid) {
        this.fbid = fbid;
    }

    public String getJlid() {
        return jlid;
    }

    public void setJlid(String jlid) {
        this.jlid = jlid;
    }

    public String getGfdh() {
        return gfdh;
    }

    public void setGfdh(String gfdh) {
        this.gfdh = gfdh;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }
}
