/*
 * Holds one staff record as seven strings, with a getter and setter for each; no value is checked
 * or converted, so a getter returns exactly what was last set.
 */
package com.pelbelia.main.bean;

/**
 * One staff member found by SearchStaffActivity: number, name, city, department, position, motto
 * and photo url; every field starts null.
 */
public class StaffBean {
    private String gonghao;
    private String xingming;
    private String city;
    private String bumen;
    private String zhiwei;
    private String geyan;
    private String xiangpian;

    /**
     * A getter returns null until its setter has been called, so callers that show these values
     * must handle null for every field.
     */
    public String getGonghao() {
        return gonghao;
    }

    public void setGonghao(String gonghao) {
        this.gonghao = gonghao;
    }

    public String getXingming() {
        return xingming;
    }

    public void setXingming(String xingming) {
        this.xingming = xingming;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBumen() {
        return bumen;
    }

    public void setBumen(String bumen) {
        this.bumen = bumen;
    }

    public String getZhiwei() {
        return zhiwei;
    }

    public void setZhiwei(String zhiwei) {
        this.zhiwei = zhiwei;
    }

    public String getGeyan() {
        return geyan;
    }

    public void setGeyan(String geyan) {
        this.geyan = geyan;
    }

    public String getXiangpian() {
        return xiangpian;
    }

    public void setXiangpian(String xiangpian) {
        this.xiangpian = xiangpian;
    }
}
