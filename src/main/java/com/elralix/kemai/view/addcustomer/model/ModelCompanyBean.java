/*
 * Company name and position that can be passed through a Parcel, written by writeToParcel and
 * rebuilt by the Parcel constructor through CREATOR.
 */
package com.elralix.kemai.view.addcustomer.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *@Description: 公司
 */

public class ModelCompanyBean implements Parcelable{

    public String companyName;   //公司名称
    public int position;

    @Override
    public int describeContents() {
        // 0 means the parcel content includes no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is companyName then position, and the Parcel constructor must read them
        // back in that same order.
        dest.writeString(this.companyName);
        dest.writeInt(this.position);
    }

    public ModelCompanyBean() {
    }

    protected ModelCompanyBean(Parcel in) {
        this.companyName = in.readString();
        this.position = in.readInt();
    }

    /**
     * Android uses this creator to rebuild single beans and to size arrays of them.
     */
    public static final Parcelable.Creator<ModelCompanyBean> CREATOR = new Parcelable.Creator<ModelCompanyBean>() {
        @Override
        public ModelCompanyBean createFromParcel(Parcel source) {
            return new ModelCompanyBean(source);
        }

        @Override
        public ModelCompanyBean[] newArray(int size) {
            return new ModelCompanyBean[size];
        }
    };
}
