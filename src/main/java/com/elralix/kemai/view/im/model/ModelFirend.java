/*
 * Wraps a list of Firend records under reinfo. Each Firend holds one user's ids, name, phone,
 * avatar, trade, remark and index letter, plus UI flags for section headers, search and selection.
 * Firend implements Parcelable, writing its fields in a fixed order that the Parcel constructor
 * reads back in the same order. It also implements Comparable, ordering entries by the first
 * character of alpha.
 */
package com.elralix.kemai.view.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elralix.kemai.model.BaseModel;

import java.util.List;

public class ModelFirend extends BaseModel{

    public List<Firend> reinfo;

    public static class Firend implements Parcelable,Comparable{
        public long _id ;
        public long user_id ;
        public String real_name;//用户昵称
        public String user_mobile;//手机号
        public String user_portrail;//头像
        public String user_trade;//行业职位
        public String remark;//备注
        public String alpha;//字母
        public boolean isSep= false;//是否显示分类小标题
        /**
         * search_type and keyWord start as empty strings rather than null.
         */
        public String search_type ="";
        public String keyWord = "";
        public boolean isDelete;//是否已删除

        public boolean isChecked = false;

        public boolean isReadyChecked = false;


        /**
         * Compares only the first char of alpha, as a char difference: 'A' against 'C' gives -2.
         * Entries with the same initial compare as equal. A null or empty alpha on either side
         * throws, and so does comparing against anything that is not a Firend.
         */
        @Override
        public int compareTo(Object another) {
            char a = this.alpha.charAt(0);
            char b = ((Firend)another).alpha.charAt(0);
            return a-b;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The field order here must match the Parcel constructor exactly; isChecked is written
            // before isDelete, and the constructor reads them back in that same order.
            dest.writeLong(this._id);
            dest.writeLong(this.user_id);
            dest.writeString(this.real_name);
            dest.writeString(this.user_mobile);
            dest.writeString(this.user_portrail);
            dest.writeString(this.user_trade);
            dest.writeString(this.remark);
            dest.writeString(this.alpha);
            dest.writeByte(this.isSep ? (byte) 1 : (byte) 0);
            dest.writeString(this.search_type);
            dest.writeString(this.keyWord);
            dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isDelete ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isReadyChecked ? (byte) 1 : (byte) 0);
        }

        public Firend() {
        }

        protected Firend(Parcel in) {
            this._id = in.readLong();
            this.user_id = in.readLong();
            this.real_name = in.readString();
            this.user_mobile = in.readString();
            this.user_portrail = in.readString();
            this.user_trade = in.readString();
            this.remark = in.readString();
            this.alpha = in.readString();
            this.isSep = in.readByte() != 0;
            this.search_type = in.readString();
            this.keyWord = in.readString();
            this.isChecked = in.readByte() != 0;
            this.isDelete = in.readByte() != 0;
            this.isReadyChecked = in.readByte() != 0;
        }

        public static final Creator<Firend> CREATOR = new Creator<Firend>() {
            @Override
            public Firend createFromParcel(Parcel source) {
                return new Firend(source);
            }

            @Override
            public Firend[] newArray(int size) {
                return new Firend[size];
            }
        };
    }

}
