/*
 * Parcelable data for one template background choice: an id, a drawable resource id, two address
 * strings, a checked flag held as an int, and a template position, copied field by field into and
 * out of a Parcel.
 */
package com.elralix.kemai.view.ecard.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TemplateBgModel implements Parcelable {
    /**
     * 模板id
     */
    public int id;

    public int imageResId;

    /**
     * 模板背景地址
     */
    public String url;


    /**
     * 模板背景地址
     */
    public String urlBg;


    public int isChecked;
    /**
     * 编辑时，选择的模板的位置
     */
    public int templatePosition;


    @Override
    public int describeContents() {
        // 0 means no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor exactly, since fields are read back by
        // position; imageResId goes first even though id is declared first.
        dest.writeInt(this.imageResId);
        dest.writeInt(this.id);
        dest.writeString(this.url);
        dest.writeString(this.urlBg);
        dest.writeInt(this.isChecked);
        dest.writeInt(this.templatePosition);
    }

    public TemplateBgModel() {
    }

    protected TemplateBgModel(Parcel in) {
        this.imageResId = in.readInt();
        this.id = in.readInt();
        this.url = in.readString();
        this.urlBg = in.readString();
        this.isChecked = in.readInt();
        this.templatePosition = in.readInt();
    }

    /**
     * Android calls this CREATOR to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<TemplateBgModel> CREATOR = new Parcelable.Creator<TemplateBgModel>() {
        @Override
        public TemplateBgModel createFromParcel(Parcel source) {
            return new TemplateBgModel(source);
        }

        @Override
        public TemplateBgModel[] newArray(int size) {
            return new TemplateBgModel[size];
        }
    };
}
