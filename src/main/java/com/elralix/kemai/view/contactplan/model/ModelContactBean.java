/*
 * Parcelable holder for one member of a contact group, with its id, display data and contact
 * method text, so it can be passed between Android components. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them. A new field must be added at the same
 * position in both, or every later value lands in the wrong field.
 */
package com.elralix.kemai.view.contactplan.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description:联见组成员Bean
 */

public class ModelContactBean implements Parcelable {

    public String id;
    public int type;
    public String name;
    public String avatar;
    public int flag;
    public String contactType;
    public String contactText;

    public ModelContactBean() {
    }

    protected ModelContactBean(Parcel in) {
        id = in.readString();
        type = in.readInt();
        name = in.readString();
        avatar = in.readString();
        flag = in.readInt();
        contactType = in.readString();
        contactText = in.readString();
    }

    /**
     * Android rebuilds instances through this public static CREATOR, so it must keep that name and
     * those modifiers.
     */
    public static final Creator<ModelContactBean> CREATOR = new Creator<ModelContactBean>() {
        @Override
        public ModelContactBean createFromParcel(Parcel in) {
            return new ModelContactBean(in);
        }

        @Override
        public ModelContactBean[] newArray(int size) {
            return new ModelContactBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeInt(flag);
        dest.writeString(contactType);
        dest.writeString(contactText);
    }
}
