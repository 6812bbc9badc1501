/*
 * Describes one attachment (UUID, URL, name, int type, length and a checked flag) and implements
 * Parcelable, so it can be passed through Android Parcels. writeToParcel and the Parcel
 * constructor must handle the fields in the same order.
 */
package com.elralix.kemai.view.im.model;

import android.os.Parcel;
import android.os.Parcelable;

public class IMAttachMent implements Parcelable{

    public String AttachUUID;
    public String AttachURL;
    public String AttachName;
    public int AttachType;
    public long AttachLength;
    public boolean isCheck;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.AttachUUID);
        dest.writeString(this.AttachURL);
        dest.writeString(this.AttachName);
        dest.writeInt(this.AttachType);
        dest.writeLong(this.AttachLength);
        // The boolean is written as a single byte, 1 or 0; the reader treats any nonzero byte as
        // true.
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
    }

    public IMAttachMent() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; adding a field means
     * changing both methods together.
     */
    protected IMAttachMent(Parcel in) {
        this.AttachUUID = in.readString();
        this.AttachURL = in.readString();
        this.AttachName = in.readString();
        this.AttachType = in.readInt();
        this.AttachLength = in.readLong();
        this.isCheck = in.readByte() != 0;
    }

    public static final Parcelable.Creator<IMAttachMent> CREATOR = new Parcelable.Creator<IMAttachMent>() {
        @Override
        public IMAttachMent createFromParcel(Parcel source) {
            return new IMAttachMent(source);
        }

        @Override
        public IMAttachMent[] newArray(int size) {
            return new IMAttachMent[size];
        }
    };
}
