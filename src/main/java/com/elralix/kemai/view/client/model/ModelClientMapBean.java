package com.elralix.kemai.view.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户地图: the customers of one city. reinfo.address holds those with an address in the city,
 * reinfo.mobile those whose mobile number belongs to it. Each entry is the customer's row (sid,
 * fullName, avatar, ...) with its address, its place as Coordinates [lng, lat] and its Distance
 * in km from the place the request was made.
 */
public class ModelClientMapBean implements Parcelable {

    // Travels in a Bundle as its JSON form.
    public static final Creator<ModelClientMapBean> CREATOR = new Creator<ModelClientMapBean>() {
        public ModelClientMapBean createFromParcel(Parcel in) { return new Gson().fromJson(in.readString(), ModelClientMapBean.class); }
        public ModelClientMapBean[] newArray(int size) { return new ModelClientMapBean[size]; }
    };

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel dest, int flags) { dest.writeString(new Gson().toJson(this)); }

    public int errcode;

    public String errmsg;

    public ReinfoEntity reinfo;

    public ReinfoEntity getReinfo() {
        return reinfo;
    }

    public static class ClientMap {

        @SerializedName(value = "sid", alternate = "CustomerID")
        public String CustomerID;

        @SerializedName(value = "fullName", alternate = "FullName")
        public String FullName;

        @SerializedName(value = "avatar", alternate = "Avatar")
        public String Avatar;

        @SerializedName(value = "address", alternate = "Street")
        public String Street;

        public String City;

        public String Distance;

        public int Priority;

        /** [lng, lat] */
        public List<Double> Coordinates = new ArrayList<>();

        /** list state kept by the screens */
        public boolean isOpen;

        public int type;

        public String section;

        public long sectionId;

        public boolean isAddress;

        public List<Double> getCoordinates() {
            return Coordinates;
        }

        public long getCSid() {
            return Long.parseLong(CustomerID);
        }

        public String getSection() {
            return section;
        }

        public void setSection(String section) {
            this.section = section;
        }

        public void setSectionId(long sectionId) {
            this.sectionId = sectionId;
        }

        public void setIsOpen(boolean isOpen) {
            this.isOpen = isOpen;
        }
    }

    public static class ReinfoEntity {

        public ArrayList<AddressEntity> address;

        public ArrayList<AddressEntity> mobile;

        public List<AddressEntity> getAddress() {
            return address;
        }

        public List<AddressEntity> getMobile() {
            return mobile;
        }

        public static class AddressEntity extends ClientMap {
        }
    }
}
