/*
 * Carries a customer's id, display data, period text, cycle id, phone number and int flags, so one
 * list item can be passed between components through a Parcel. The Parcel order puts phoneNum
 * before isLook and puts cycleId and type last, after isTodayLook, which differs from the
 * declaration order. The constructor and writeToParcel must keep the same sequence.
 */
package com.elralix.kemai.view.contactplan.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description:待联络列表的数据实体
 */

public class ModelStayInContactBean implements Parcelable {
    public String customerId;
    /**
     * avatar and name start as empty strings only for beans built with the no-argument
     * constructor. A Parcel round trip writes and restores whatever they hold, null included.
     */
    public String avatar = "";
    public String name = "";
    public String contactStr;
    public int flag;
    public String contactPeriod;
    public String cycleId;
    public String phoneNum;
    public int type;
    public int isLook;
    public int isTodayLook;

    public ModelStayInContactBean() {
    }

    protected ModelStayInContactBean(Parcel in) {
        customerId = in.readString();
        avatar = in.readString();
        name = in.readString();
        contactStr = in.readString();
        flag = in.readInt();
        contactPeriod = in.readString();
        phoneNum = in.readString();
        isLook = in.readInt();
        isTodayLook = in.readInt();
        // cycleId and type are read last because writeToParcel appends them after isTodayLook.
        cycleId = in.readString();
        type = in.readInt();
    }

    public static final Creator<ModelStayInContactBean> CREATOR = new Creator<ModelStayInContactBean>() {
        @Override
        public ModelStayInContactBean createFromParcel(Parcel in) {
            return new ModelStayInContactBean(in);
        }

        @Override
        public ModelStayInContactBean[] newArray(int size) {
            return new ModelStayInContactBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(customerId);
        dest.writeString(avatar);
        dest.writeString(name);
        dest.writeString(contactStr);
        dest.writeInt(flag);
        dest.writeString(contactPeriod);
        dest.writeString(phoneNum);
        dest.writeInt(isLook);
        dest.writeInt(isTodayLook);
        dest.writeString(cycleId);
        dest.writeInt(type);
    }

}
