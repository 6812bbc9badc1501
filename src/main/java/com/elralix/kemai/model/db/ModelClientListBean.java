/*
 * Client list row that can be passed between Android components as a Parcelable. Alongside the
 * client data it holds type and section fields, so one list can mix section headers and client
 * rows. writeToParcel and the Parcel constructor must stay in step: each writes or reads the same
 * sixteen values in the same order, and CREATOR rebuilds an instance through that constructor.
 */
package com.elralix.kemai.model.db;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelClientListBean implements Parcelable {
    public int  type;
    public String section;

    public String clientId;
    public String avatar;
    public String clientName;
    public String address;
    public String clientCompany;
    public boolean isChecked;    // 切换数据使用的。
    public String letter;

    @Deprecated
    public int isStar;//1 收藏，0 未收藏
    public int     flag;
    public int     importWay;
    public boolean isLook;
    public boolean isDelete;
    public int     cycle_day;
    public String  phoneNum;

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This sequence is the parcel format, so any change must be copied into the Parcel constructor
     * below in the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.section);
        dest.writeString(this.clientId);
        dest.writeString(this.avatar);
        dest.writeString(this.clientName);
        dest.writeString(this.address);
        dest.writeString(this.clientCompany);
        // Booleans are stored as byte 1 or 0 and read back as true when the byte is non-zero.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeString(this.letter);
        dest.writeInt(this.isStar);
        dest.writeInt(this.flag);
        dest.writeInt(this.importWay);
        dest.writeByte(this.isLook ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDelete ? (byte) 1 : (byte) 0);
        // phoneNum goes before cycle_day, the reverse of their declaration order. The constructor
        // reads them in this same order, so both must be kept that way.
        dest.writeString(this.phoneNum);
        dest.writeInt(this.cycle_day);
    }

    public ModelClientListBean() {
    }

    /**
     * Reads strictly in write order. A mismatch gives wrong values or shifts every later field.
     */
    protected ModelClientListBean(Parcel in) {
        this.type = in.readInt();
        this.section = in.readString();
        this.clientId = in.readString();
        this.avatar = in.readString();
        this.clientName = in.readString();
        this.address = in.readString();
        this.clientCompany = in.readString();
        this.isChecked = in.readByte() != 0;
        this.letter = in.readString();
        this.isStar = in.readInt();
        this.flag = in.readInt();
        this.importWay = in.readInt();
        this.isLook = in.readByte() != 0;
        this.isDelete = in.readByte() != 0;
        this.phoneNum = in.readString();
        this.cycle_day = in.readInt();
    }

    /**
     * Android looks this field up by the name CREATOR, so it must remain public, static and named
     * exactly this.
     */
    public static final Parcelable.Creator<ModelClientListBean> CREATOR = new Parcelable.Creator<ModelClientListBean>() {
        @Override
        public ModelClientListBean createFromParcel(Parcel source) {
            return new ModelClientListBean(source);
        }

        @Override
        public ModelClientListBean[] newArray(int size) {
            return new ModelClientListBean[size];
        }
    };
}
