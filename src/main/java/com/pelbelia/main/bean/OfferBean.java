package com.pelbelia.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One article (news or case). It travels to OfferDetailsActivity as a Parcelable extra, so it has
 * its own CREATOR: ProductBean's would rebuild a ProductBean, not an OfferBean.
 */
public class OfferBean extends ProductBean {

    /**
     * The fields are ProductBean's, read in the order ProductBean writes them.
     */
    protected OfferBean(Parcel in) {
        // All reading is done by ProductBean; a field added here would have to be written and read
        // after ProductBean's.
        super(in);
    }

    /**
     * No-argument constructor leaves every field null.
     */
    public OfferBean() {

    }

    /**
     * Android finds this field by its name, CREATOR.
     */
    public static final Parcelable.Creator<OfferBean> CREATOR = new Parcelable.Creator<OfferBean>() {
        @Override
        public OfferBean createFromParcel(Parcel in) {
            return new OfferBean(in);
        }

        @Override
        public OfferBean[] newArray(int size) {
            return new OfferBean[size];
        }
    };
}
