/*
 * Holds thirteen string fields for one record and lets Android pass it between components as a
 * Parcelable. writeToParcel writes the fields in a fixed sequence, the Parcel constructor reads
 * them back in that same sequence, and CREATOR is how the platform reaches that constructor. The
 * no-arg constructor plus setters builds instances from other data. The three pieces must stay in
 * step, because a parcel carries no field names, only values in order.
 */
package com.pelbelia.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DealBean implements Parcelable {
    private String spid;
    private String id;
    private String newspath;
    private String title;

    private String titlepic;
    private String  lianxiren;
    private String dianhua;
    private String pro;
    private String city;
    private String smalltext;
    private String cpguige;
    private String cpshuliang;
    private String dt;

    /**
     * Reads fields by position, mirroring writeToParcel from spid first to dt last. Adding a field
     * means inserting the read here and the write there at the same position; otherwise every
     * later value shifts into the wrong field without any error.
     */
    protected DealBean(Parcel in) {
        spid = in.readString();
        id = in.readString();
        newspath = in.readString();
        title = in.readString();
        titlepic = in.readString();
        lianxiren = in.readString();
        dianhua = in.readString();
        pro = in.readString();
        city = in.readString();
        smalltext = in.readString();
        cpguige = in.readString();
        cpshuliang = in.readString();
        dt = in.readString();
    }

    /**
     * Leaves every field null; callers fill it through the setters.
     */
    public DealBean() {

    }

    public String getSpid() {
        return spid;
    }

    public void setSpid(String spid) {
        this.spid = spid;
    }

    public String getTitlepic() {
        return titlepic;
    }

    public void setTitlepic(String titlepic) {
        this.titlepic = titlepic;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNewspath() {
        return newspath;
    }

    public void setNewspath(String newspath) {
        this.newspath = newspath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLianxiren() {
        return lianxiren;
    }

    public void setLianxiren(String lianxiren) {
        this.lianxiren = lianxiren;
    }

    public String getDianhua() {
        return dianhua;
    }

    public void setDianhua(String dianhua) {
        this.dianhua = dianhua;
    }

    public String getPro() {
        return pro;
    }

    public void setPro(String pro) {
        this.pro = pro;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSmalltext() {
        return smalltext;
    }

    public void setSmalltext(String smalltext) {
        this.smalltext = smalltext;
    }

    public String getCpguige() {
        return cpguige;
    }

    public void setCpguige(String cpguige) {
        this.cpguige = cpguige;
    }

    public String getCpshuliang() {
        return cpshuliang;
    }

    public void setCpshuliang(String cpshuliang) {
        this.cpshuliang = cpshuliang;
    }

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }


    /**
     * Returns 0 because no field holds a file descriptor, only strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null fields are fine here: Parcel.writeString records null and readString gives null back,
     * so an unset field round-trips as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(spid);
        dest.writeString(id);
        dest.writeString(newspath);
        dest.writeString(title);
        dest.writeString(titlepic);
        dest.writeString(lianxiren);
        dest.writeString(dianhua);
        dest.writeString(pro);
        dest.writeString(city);
        dest.writeString(smalltext);
        dest.writeString(cpguige);
        dest.writeString(cpshuliang);
        dest.writeString(dt);
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild DealBean objects;
     * newArray returns an array of nulls of the given size.
     */
    public static final Creator<DealBean> CREATOR = new Creator<DealBean>() {
        @Override
        public DealBean createFromParcel(Parcel in) {
            return new DealBean(in);
        }

        @Override
        public DealBean[] newArray(int size) {
            return new DealBean[size];
        }
    };
}
