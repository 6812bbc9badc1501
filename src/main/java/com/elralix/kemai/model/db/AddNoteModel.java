/*
 * Defines a note as a Parcelable bundle so it can travel between Android components: top-level
 * note fields plus a charge, a location, a contact and a list of attachments, each its own nested
 * Parcelable. Every class writes its fields in a fixed order in writeToParcel, and its Parcel
 * constructor reads them back in that same order. The static CREATOR calls that constructor.
 * Nested objects go through writeParcelable or writeList inside the outer parcel, so rebuilding a
 * note rebuilds them too.
 */
package com.elralix.kemai.model.db;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AddNoteModel implements Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the parcel format. The Parcel constructor below must read the same
     * types in the same sequence, so a field added, removed or moved must change both places
     * together or every later read will be misaligned.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.UUID);
        dest.writeString(this.title);
        dest.writeString(this.CustomerID);
        dest.writeLong(this.customerID);
        dest.writeString(this.NoteContent);
        dest.writeLong(this.createTime);
        // writeParcelable records the class name before the data, so a null noteCharge,
        // noteLocation or noteContact is written as null and read back as null.
        dest.writeParcelable(this.noteCharge, flags);
        dest.writeParcelable(this.noteLocation, flags);
        // Each element is written with a type tag. NoteAttachment is Parcelable, so its own
        // writeToParcel runs for every entry.
        dest.writeList(this.noteAttachmentList);
        dest.writeInt(this.NoteType);
        dest.writeString(this.CustomerName);
        dest.writeString(this.Company);
        dest.writeInt(this.addMethod);
        dest.writeParcelable(this.noteContact, flags);
    }

    /**
     * Leaves objects null and numbers 0, so noteAttachmentList and the nested models stay null
     * until a caller assigns them.
     */
    public AddNoteModel() {
    }

    /**
     * Mirrors writeToParcel step by step. Only CREATOR reaches it from outside the class
     * hierarchy.
     */
    protected AddNoteModel(Parcel in) {
        this.type = in.readInt();
        this.UUID = in.readString();
        this.title = in.readString();
        this.CustomerID = in.readString();
        this.customerID = in.readLong();
        this.NoteContent = in.readString();
        this.createTime = in.readLong();
        // The class loader lets the parcel find the nested class by the name stored with it.
        this.noteCharge = in.readParcelable(NoteCharge.class.getClassLoader());
        this.noteLocation = in.readParcelable(NoteLocation.class.getClassLoader());
        // readList only fills an existing list, so the list is created first. A null list written
        // by writeList therefore comes back empty rather than null.
        this.noteAttachmentList = new ArrayList<NoteAttachment>();
        in.readList(this.noteAttachmentList, NoteAttachment.class.getClassLoader());
        this.NoteType = in.readInt();
        this.CustomerName = in.readString();
        this.Company = in.readString();
        this.addMethod = in.readInt();
        this.noteContact = in.readParcelable(Contact.class.getClassLoader());
    }

    /**
     * Android finds this public static field by the name CREATOR when it unparcels an
     * AddNoteModel, so the name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<AddNoteModel> CREATOR = new Parcelable.Creator<AddNoteModel>() {
        @Override
        public AddNoteModel createFromParcel(Parcel source) {
            return new AddNoteModel(source);
        }

        @Override
        public AddNoteModel[] newArray(int size) {
            return new AddNoteModel[size];
        }
    };

    /**
     * These two values are the ones the type field uses: item is 0 and section is 1.
     */
    public final static int DATA_TYPE_ITEM    = 0x0000;
    public final static int DATA_TYPE_SECTION = 0x0001;

    /**
     * type：数据类型 0：item 1:section
     */
    public int type;

    /**
     * UUID：笔记唯一标识
     */
    public String UUID;

    /**
     * title：笔记标题
     */
    public String title;

    /**
     * CustomerId;  //根据id 从数据库查询
     */
    @Deprecated
    public String CustomerID;

    /**
     * 客户的ID 唯一标识
     */
    public long customerID;

    /**
     * NoteType: //笔记的类型，0是列表，1 是列表笔记详情
     */
    public int NoteType;

    /**
     * NoteContent  //笔记内容
     */
    public String NoteContent;

    /**
     * CreateTime  //创建笔记的时间为long类型
     */
    public long createTime;


    /**
     * //笔记中的联系人信息
     */
    public String CustomerName;
    public String Company;

    /**
     * 添加笔记的方式0 系统 1自定义
     */
    public int addMethod;

    /**
     * NoteCharge（模型） → 记账模型bill表
     */
    public NoteCharge noteCharge;

    /**
     * NoteLocation（模型） → 地址模型
     */
    public NoteLocation noteLocation;

    /**
     * NoteAttachment（集合） → 根据UUID从数据库查询
     */
    public ArrayList<NoteAttachment> noteAttachmentList;

    /**
     * 点击完成的时候，进行联系人名称动态赋值
     */
    public Contact noteContact;

    /**
     * Charge record with three fields. The cost is held and parcelled as a String, not a number,
     * so any arithmetic must parse it first.
     */
    public static class NoteCharge implements Parcelable {

        /**
         * UUID: 唯一标识符
         */
        public String ChargeUUID;

        /**
         * ChargeCost //成本的价格
         */
        public String ChargeCost;

        /**
         * ChargeType //经营类型 0 是支出 1是收入
         */
        public int ChargeType;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order is string, string, int, matching the Parcel constructor of NoteCharge.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.ChargeUUID);
            dest.writeString(this.ChargeCost);
            dest.writeInt(this.ChargeType);
        }

        public NoteCharge() {
        }

        protected NoteCharge(Parcel in) {
            this.ChargeUUID = in.readString();
            this.ChargeCost = in.readString();
            this.ChargeType = in.readInt();
        }

        public static final Creator<NoteCharge> CREATOR = new Creator<NoteCharge>() {
            @Override
            public NoteCharge createFromParcel(Parcel source) {
                return new NoteCharge(source);
            }

            @Override
            public NoteCharge[] newArray(int size) {
                return new NoteCharge[size];
            }
        };
    }

    /**
     * Address record. Nine strings are parcelled first, then the two double coordinates; an unset
     * coordinate defaults to 0.0.
     */
    public static class NoteLocation implements Parcelable {

        /**
         * UUID: 唯一标识符
         */
        public String LocationUUID;

        /**
         * NoteLocation  // 地址
         */
        public String City;
        public String Street;
        public String Detail;
        public String Country;
        public String StreetNo;
        public String District;
        public String Province;
        public String CountryCode;
        public double Latitude;
        public double Longitude;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order must match the NoteLocation Parcel constructor field by field, ending with
         * Latitude and then Longitude.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.LocationUUID);
            dest.writeString(this.City);
            dest.writeString(this.Street);
            dest.writeString(this.Detail);
            dest.writeString(this.Country);
            dest.writeString(this.StreetNo);
            dest.writeString(this.District);
            dest.writeString(this.Province);
            dest.writeString(this.CountryCode);
            dest.writeDouble(this.Latitude);
            dest.writeDouble(this.Longitude);
        }

        public NoteLocation() {
        }

        protected NoteLocation(Parcel in) {
            this.LocationUUID = in.readString();
            this.City = in.readString();
            this.Street = in.readString();
            this.Detail = in.readString();
            this.Country = in.readString();
            this.StreetNo = in.readString();
            this.District = in.readString();
            this.Province = in.readString();
            this.CountryCode = in.readString();
            this.Latitude = in.readDouble();
            this.Longitude = in.readDouble();
        }

        public static final Creator<NoteLocation> CREATOR = new Creator<NoteLocation>() {
            @Override
            public NoteLocation createFromParcel(Parcel source) {
                return new NoteLocation(source);
            }

            @Override
            public NoteLocation[] newArray(int size) {
                return new NoteLocation[size];
            }
        };
    }

    /**
     * Attachment entry carried inside noteAttachmentList. isCheck is a selection flag stored
     * alongside the file data.
     */
    public static class NoteAttachment implements Parcelable {

        /**
         * Checked: 是否选中：true false
         */
        public boolean isCheck;

        /**
         * UUID: 笔记唯一标识
         */
        public String AttachUUID;

        /**
         * AttachURL：录音、图片地址
         */
        public String AttachURL;

        /**
         * AttachNameL：录音、图片名称
         */
        public String AttachName;

        /**
         * 类型 0是录音 1是图片 ，增加视频类型 type :2
         */
        public int AttachType;

        /**
         * 录音时间 长度，长度不足一秒为0
         */
        public long AttachLength;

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
            // isCheck is written last even though it is declared first, because write order, not
            // declaration order, sets the format. Parcel has no boolean call used here, so true
            // becomes byte 1 and is read back as true whenever the byte is non-zero.
            dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
        }

        public NoteAttachment() {
        }

        protected NoteAttachment(Parcel in) {
            this.AttachUUID = in.readString();
            this.AttachURL = in.readString();
            this.AttachName = in.readString();
            this.AttachType = in.readInt();
            this.AttachLength = in.readLong();
            this.isCheck = in.readByte() != 0;
        }

        public static final Creator<NoteAttachment> CREATOR = new Creator<NoteAttachment>() {
            @Override
            public NoteAttachment createFromParcel(Parcel source) {
                return new NoteAttachment(source);
            }

            @Override
            public NoteAttachment[] newArray(int size) {
                return new NoteAttachment[size];
            }
        };
    }

    /**
     * Only ContactType is parcelled, so it is the whole state that survives a round trip.
     */
    public static class  Contact implements Parcelable{
        /**
         * The values 1, 2 and 4 are each a single distinct bit.
         */
        public final static int TEL = 0x0001;
        public final static int MSG = 0x0002;
        public final static int EMAIL = 0x0004;

        public int ContactType;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.ContactType);
        }

        public Contact() {
        }

        /**
         * Private, so instances are rebuilt from a parcel only through CREATOR.
         */
        private Contact(Parcel in) {
            this.ContactType = in.readInt();
        }

        public static final Creator<Contact> CREATOR = new Creator<Contact>() {
            @Override
            public Contact createFromParcel(Parcel source) {
                return new Contact(source);
            }

            @Override
            public Contact[] newArray(int size) {
                return new Contact[size];
            }
        };
    }
}
