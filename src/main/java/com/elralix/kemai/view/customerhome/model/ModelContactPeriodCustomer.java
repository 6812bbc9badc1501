/*
 * Row model for one contact period: its group id and name, a checked flag and a position. It is
 * Parcelable, so instances can travel inside Bundles and Intents.
 */
package com.elralix.kemai.view.customerhome.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 联系周期bean
 */
public class ModelContactPeriodCustomer implements Parcelable {

    public String groupId;

    public String groupName;

    /**
     * Int flag rather than boolean; ShowContactPeriodDialog creates every row with 0.
     */
    public int isChecked;

    public int position;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in this order and must be read back in the same order by the Parcel
        // constructor. Changing the order on only one side would scramble the values.
        dest.writeString(this.groupId);
        dest.writeString(this.groupName);
        dest.writeInt(this.isChecked);
        dest.writeInt(this.position);
    }

    public ModelContactPeriodCustomer() {
    }

    protected ModelContactPeriodCustomer(Parcel in) {
        this.groupId = in.readString();
        this.groupName = in.readString();
        this.isChecked = in.readInt();
        this.position = in.readInt();
    }

    public static final Creator<ModelContactPeriodCustomer> CREATOR = new Creator<ModelContactPeriodCustomer>() {
        public ModelContactPeriodCustomer createFromParcel(Parcel source) {
            return new ModelContactPeriodCustomer(source);
        }

        public ModelContactPeriodCustomer[] newArray(int size) {
            return new ModelContactPeriodCustomer[size];
        }
    };
}
