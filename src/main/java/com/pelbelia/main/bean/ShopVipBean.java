/*
 * Holds a record of two doubles, thirteen strings and one int, and makes it a Parcelable for
 * passing between Android components. The Parcel constructor and writeToParcel use the same
 * positional sequence: lng comes before lat, and sfsc sits second to last. CREATOR exposes that
 * constructor to the platform, and the empty constructor plus setters builds instances otherwise.
 */
package com.pelbelia.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopVipBean implements Parcelable {
   /**
    * Declared before lng, yet lng is parceled first; only the read and write sequence matters, not
    * declaration order.
    */
   private double lat;
    private double lng;
    private String  splxr, spphone, spmc, spdz, spjs, hytx, sctx, scxj, scwz, spid, renz, rztp, zz;
    /**
     * A primitive int, so it defaults to 0 and, unlike the strings, can never be null.
     */
    private int sfsc;

    /**
     * Reads mirror writeToParcel exactly: lng, lat, twelve strings, sfsc, then zz. Reading lat
     * before lng would swap the coordinates with no error. A type mismatch, such as readInt where
     * a string was written, would read the wrong data for every later field.
     */
    protected ShopVipBean(Parcel in) {
        lng = in.readDouble();
        lat = in.readDouble();
        splxr = in.readString();
        spphone = in.readString();
        spmc = in.readString();
        spdz = in.readString();
        spjs = in.readString();
        hytx = in.readString();
        sctx = in.readString();
        scxj = in.readString();
        scwz = in.readString();
        spid = in.readString();
        renz = in.readString();
        rztp = in.readString();
        sfsc = in.readInt();
        zz = in.readString();
    }

    /**
     * Leaves strings null, coordinates 0.0 and sfsc 0 until setters run.
     */
    public ShopVipBean() {
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getSplxr() {
        return splxr;
    }

    public void setSplxr(String splxr) {
        this.splxr = splxr;
    }

    public String getSpphone() {
        return spphone;
    }

    public void setSpphone(String spphone) {
        this.spphone = spphone;
    }

    public String getSpmc() {
        return spmc;
    }

    public void setSpmc(String spmc) {
        this.spmc = spmc;
    }

    public String getSpdz() {
        return spdz;
    }

    public void setSpdz(String spdz) {
        this.spdz = spdz;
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

    public String getSctx() {
        return sctx;
    }

    public void setSctx(String sctx) {
        this.sctx = sctx;
    }

    public String getScxj() {
        return scxj;
    }

    public void setScxj(String scxj) {
        this.scxj = scxj;
    }

    public String getScwz() {
        return scwz;
    }

    public void setScwz(String scwz) {
        this.scwz = scwz;
    }

    public String getSpid() {
        return spid;
    }

    public void setSpid(String spid) {
        this.spid = spid;
    }

    public String getRenz() {
        return renz;
    }

    public void setRenz(String renz) {
        this.renz = renz;
    }

    public String getRztp() {
        return rztp;
    }

    public void setRztp(String rztp) {
        this.rztp = rztp;
    }

    public int getSfsc() {
        return sfsc;
    }

    public void setSfsc(int sfsc) {
        this.sfsc = sfsc;
    }

    public String getZz() {
        return zz;
    }

    public void setZz(String zz) {
        this.zz = zz;
    }

    /**
     * No file descriptors are written, so the flags returned are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored; each field is written in the sequence the Parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lng);
        dest.writeDouble(lat);
        dest.writeString(splxr);
        dest.writeString(spphone);
        dest.writeString(spmc);
        dest.writeString(spdz);
        dest.writeString(spjs);
        dest.writeString(hytx);
        dest.writeString(sctx);
        dest.writeString(scxj);
        dest.writeString(scwz);
        dest.writeString(spid);
        dest.writeString(renz);
        dest.writeString(rztp);
        dest.writeInt(sfsc);
        dest.writeString(zz);
    }

    /**
     * Android finds this field by the name CREATOR when rebuilding a ShopVipBean; newArray returns
     * a null-filled array of the requested size.
     */
    public static final Creator<ShopVipBean> CREATOR = new Creator<ShopVipBean>() {
        @Override
        public ShopVipBean createFromParcel(Parcel in) {
            return new ShopVipBean(in);
        }

        @Override
        public ShopVipBean[] newArray(int size) {
            return new ShopVipBean[size];
        }
    };
}
