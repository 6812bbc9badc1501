/*
 * Parcelable bean for one contact-period entry: group id, name, day count, a selection flag,
 * display text and list position. The Parcel order is id, name, days, avatar, content, phoneNum,
 * isChecked, position, which differs from the declaration order. Reads and writes therefore have
 * to be edited together. ModelCreateContact extends this class.
 */
package com.elralix.kemai.view.contactplan.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelContactPeriodBean implements Parcelable {

    public long id;
    public String name;
    public int days;
    public int isChecked;
    public String phoneNum;
    public String avatar;
    public String content;
    public int position;


    public ModelContactPeriodBean() {
    }

    /**
     * Must mirror writeToParcel; a mismatched order shifts each later value into the wrong field,
     * such as phoneNum into avatar.
     */
    protected ModelContactPeriodBean(Parcel in) {
        id = in.readLong();
        name = in.readString();
        days = in.readInt();
        avatar = in.readString();
        content = in.readString();
        phoneNum = in.readString();
        isChecked = in.readInt();
        position = in.readInt();
    }

    public static final Creator<ModelContactPeriodBean> CREATOR = new Creator<ModelContactPeriodBean>() {
        @Override
        public ModelContactPeriodBean createFromParcel(Parcel in) {
            return new ModelContactPeriodBean(in);
        }

        @Override
        public ModelContactPeriodBean[] newArray(int size) {
            return new ModelContactPeriodBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(days);
        dest.writeString(avatar);
        dest.writeString(content);
        dest.writeString(phoneNum);
        dest.writeInt(isChecked);
        dest.writeInt(position);
    }
}
