/*
 * Holds eleven string fields for one record and makes it a Parcelable so Android can carry it
 * between components. writeToParcel and the Parcel constructor must share one field sequence, and
 * CREATOR links the platform to that constructor. The empty constructor with setters builds
 * instances otherwise.
 */
package com.pelbelia.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductBean implements Parcelable {
    private String id;
    private String newspath;
    private String title;
    /**
     * Declared before lianxiren but parceled after it; what reading and writing must agree on is
     * the parcel sequence, not declaration order.
     */
    private String classid;
    private String  lianxiren;
    private String titlepic;
    private String pro;
    private String city;
    private String smalltext;
    private String cpguige;
    private String cpshuliang;

    /**
     * Reads in the exact write sequence: id, newspath, title, titlepic, lianxiren, classid, then
     * pro through cpshuliang. Swapping two reads would silently put one string into another field,
     * since both sides are plain strings.
     */
    protected ProductBean(Parcel in) {
        id = in.readString();
        newspath = in.readString();
        title = in.readString();
        titlepic = in.readString();
        lianxiren = in.readString();
        classid = in.readString();
        pro = in.readString();
        city = in.readString();
        smalltext = in.readString();
        cpguige = in.readString();
        cpshuliang = in.readString();
    }

    /**
     * Leaves all eleven fields null until the setters run.
     */
    public ProductBean() {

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

    public String getTitlepic() {
        return titlepic;
    }

    public void setTitlepic(String titlepic) {
        this.titlepic = titlepic;
    }
    public String getLianxiren() {
        return lianxiren;
    }

    public void setLianxiren(String lianxiren) {
        this.lianxiren = lianxiren;
    }
    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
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

    /**
     * Returns 0 because the bean holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeString accepts null, so fields that were never set round-trip as null rather than
     * failing; flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(newspath);
        dest.writeString(title);
        dest.writeString(titlepic);
        dest.writeString(lianxiren);
        dest.writeString(classid);
        dest.writeString(pro);
        dest.writeString(city);
        dest.writeString(smalltext);
        dest.writeString(cpguige);
        dest.writeString(cpshuliang);
    }


    /**
     * Found by its exact name when Android unparcels a ProductBean; newArray only allocates an
     * empty array of the given size.
     */
    public static final Creator<ProductBean> CREATOR = new Creator<ProductBean>() {
        @Override
        public ProductBean createFromParcel(Parcel in) {
            return new ProductBean(in);
        }

        @Override
        public ProductBean[] newArray(int size) {
            return new ProductBean[size];
        }
    };
}
