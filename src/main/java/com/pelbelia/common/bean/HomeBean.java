/*
 * Holds eight string values that fastjson fills from, or writes to, a JSON object, one property
 * per field. Each getter and setter carries an @JSONField naming the same lowercase key as its
 * field, so the JSON key stays fixed even if an accessor is renamed.
 */
package com.pelbelia.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class HomeBean {
    /**
     * Every field starts null and stays null unless its setter runs or the parsed JSON contains
     * the matching key; no value is validated or trimmed.
     */
    private String banner ;
    private String qg ;
    private String gy ;
    private String pm ;
    private String bj ;
    private String zx ;
    private String al ;
    private String fj ;

    /**
     * The getter's annotation sets the output key and the setter's sets the input key; changing
     * only one would make a write-then-read round trip drop the value.
     */
    @JSONField(name = "banner")
    public String getBanner() {
        return banner;
    }

    @JSONField(name = "banner")
    public void setBanner(String banner) {
        this.banner = banner;
    }

    @JSONField(name = "qg")
    public String getQg() {
        return qg;
    }

    @JSONField(name = "qg")
    public void setQg(String qg) {
        this.qg = qg;
    }

    @JSONField(name = "gy")
    public String getGy() {
        return gy;
    }

    @JSONField(name = "gy")
    public void setGy(String gy) {
        this.gy = gy;
    }

    @JSONField(name = "pm")
    public String getPm() {
        return pm;
    }

    @JSONField(name = "pm")
    public void setPm(String pm) {
        this.pm = pm;
    }

    @JSONField(name = "bj")
    public String getBj() {
        return bj;
    }

    @JSONField(name = "bj")
    public void setBj(String bj) {
        this.bj = bj;
    }

    @JSONField(name = "zx")
    public String getZx() {
        return zx;
    }

    @JSONField(name = "zx")
    public void setZx(String zx) {
        this.zx = zx;
    }

    @JSONField(name = "al")
    public String getAl() {
        return al;
    }

    @JSONField(name = "al")
    public void setAl(String al) {
        this.al = al;
    }

    @JSONField(name = "fj")
    public String getFj() {
        return fj;
    }

    @JSONField(name = "fj")
    public void setFj(String fj) {
        this.fj = fj;
    }
}
