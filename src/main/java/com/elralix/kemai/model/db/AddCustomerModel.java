/*
 * Holds one customer record and carries it between Android components as a Parcel. The record has
 * scalar profile fields and typed lists of labels, phones, emails, addresses, accounts, web URLs,
 * dates and related customers. Every class writes its fields in a fixed sequence in writeToParcel
 * and reads them back in the same sequence in a private Parcel constructor, which its CREATOR
 * calls. The outer class nests each list through writeTypedList and createTypedArrayList with the
 * element's CREATOR. Phone, Email, Address, Account and WebUrl implement ICustomerModel, whose
 * getKey and getValue scan their slots in a fixed priority and report the first filled one as a
 * label/value pair.
 */
package com.elralix.kemai.model.db;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class AddCustomerModel implements Parcelable {
    /**
     * Unlike the string fields below it, customerId has no initialiser, so a model built with the
     * no-arg constructor holds null here while avatar through label hold "".
     */
    public String customerId;
    public String avatar = "";
    public String name = "";
    public String nickName = "";
    public String company = "";
    public String department = "";
    public String job = "";
    public String label = "";
    /**
     * No list is initialised, so each stays null until assigned. A null list is written by
     * writeTypedList and comes back from createTypedArrayList as null, so code reading these lists
     * after unparceling must null-check them.
     */
    public List<Label> labelList;
    public List<Phone> phoneList;
    public List<Email> emailList;
    public List<Address> addressList;
    public List<Account> accountList;
    public List<WebUrl> webUrlList;
    public List<ImportantDate> dateList;
    public List<RelationCustomer> relationCustomerList;
    public String cycleGroupId;//客户默认视角
    public String cycleGroupName;//客户视角名
    public int gender;
    public String birthday = "";
    public int constellation;
    public int character;
    public String carsInfo = "";
    public String remarks = "";
    public int AddMethod;//客户来源
    @Deprecated
    public int isStar;//是否星标
    /**
     * Returns true only when isStar is exactly 1; 0, -1, 2 or any other value gives false.
     */
    public boolean isStart(){
        return isStar == 1;
    }
    public String relation = "";//客户关系
    public int category;
    public String remarksUrl;//备注链接
    public String cardUrl;//图片链接

    /**
     * Leaves the field initialisers in effect: "" for most strings, null for customerId, the cycle
     * group fields, remarksUrl, cardUrl and every list, and 0 for every int.
     */
    public AddCustomerModel(){}
    /**
     * Reads fields in exactly the order writeToParcel writes them, because a Parcel stores no
     * field names. Adding, removing or reordering a field on one side only would shift every later
     * read onto the wrong value. The "" initialisers do not survive this path: a null written by
     * the sender is read back as null.
     */
    protected AddCustomerModel(Parcel in) {
        customerId=in.readString();
        avatar = in.readString();
        name = in.readString();
        nickName = in.readString();
        company = in.readString();
        department = in.readString();
        job = in.readString();
        label = in.readString();
        // Each list is rebuilt with its element's CREATOR, in the same order as the writeTypedList
        // calls: labels, phones, emails, addresses, accounts, web URLs, dates, related customers.
        labelList=in.createTypedArrayList(Label.CREATOR);
        phoneList=in.createTypedArrayList(Phone.CREATOR);
        emailList=in.createTypedArrayList(Email.CREATOR);
        addressList=in.createTypedArrayList(Address.CREATOR);
        accountList=in.createTypedArrayList(Account.CREATOR);
        webUrlList = in.createTypedArrayList(WebUrl.CREATOR);
        dateList=in.createTypedArrayList(ImportantDate.CREATOR);
        relationCustomerList=in.createTypedArrayList(RelationCustomer.CREATOR);
        cycleGroupId=in.readString();
        cycleGroupName=in.readString();

        gender = in.readInt();
        birthday = in.readString();
        constellation = in.readInt();
        character = in.readInt();
        carsInfo = in.readString();

        remarks = in.readString();
        AddMethod = in.readInt();
        // isStar is still read even though deprecated, because its slot sits between AddMethod and
        // relation in the stream; dropping it on one side would misalign every field after it.
        isStar = in.readInt();

        relation = in.readString();
        category = in.readInt();

        remarksUrl = in.readString();
        cardUrl = in.readString();
    }

    /**
     * 客户标签
     */
    public static class Label  implements Parcelable {
        public String uuid;
        public String label;

        public Label() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Writes uuid then label; the private constructor below reads them back in the same
            // order.
            parcel.writeString(uuid);
            parcel.writeString(label);
        }

        private Label(Parcel in) {
            uuid=in.readString();
            label=in.readString();
        }
        /**
         * Android unparcels through a public static final field named CREATOR, and the outer
         * constructor passes Label.CREATOR to createTypedArrayList to rebuild labelList.
         */
        public static final Creator<Label> CREATOR = new Creator<Label>() {
            @Override
            public Label createFromParcel(Parcel in) {
                return new Label(in);
            }

            @Override
            public Label[] newArray(int size) {
                return new Label[size];
            }
        };

    }
    /**
     * 电话
     */
    public static class Phone  implements ICustomerModel,Parcelable{
        /**
         * As getKey and getValue use them, the slots work in pairs: 手机/iPhone, 主要/main, 住宅/home,
         * 工作/work, 传呼/pager, 工作传真/workfax, 住宅传真/homefax and 其他/other. Default has no partner and
         * is checked last.
         */
        public String 手机;
        public String 主要;
        public String 住宅;
        public String 工作;
        public String 传呼;
        public String 工作传真;
        public String 住宅传真;
        public String 其他;
        public String Default;

        public String home;
        public String work;
        public String iPhone;
        public String mobile;
        public String main;
        public String homefax;
        public String workfax;
        public String pager;
        public String other;
        public Phone(){}

        /**
         * Walks the slot pairs in priority order and returns the Chinese name of the first pair in
         * which either side is non-empty. TextUtils.isEmpty treats null and "" alike. If every
         * pair is empty, it returns "Default" when Default is set, else "". Example: with 手机 null,
         * iPhone "138" and main "010", the first pair already has a value, so the key is "手机" even
         * though main is also filled.
         */
        @Override
        public String getKey() {
            return TextUtils.isEmpty(手机)&&TextUtils.isEmpty(iPhone) ? TextUtils.isEmpty(主要)&&TextUtils.isEmpty(main) ?
                    TextUtils.isEmpty(住宅)&&TextUtils.isEmpty(home) ?
                            TextUtils.isEmpty(工作)&&TextUtils.isEmpty(work) ?
                                    TextUtils.isEmpty(传呼)&&TextUtils.isEmpty(pager) ?
                                            TextUtils.isEmpty(工作传真)&&TextUtils.isEmpty(workfax) ?
                                                    TextUtils.isEmpty(住宅传真)&&TextUtils.isEmpty(homefax) ?
                                                            TextUtils.isEmpty(其他)&&TextUtils.isEmpty(other) ? TextUtils.isEmpty(Default) ? "" : "Default" : "其他" : "住宅传真"
                                                    : "工作传真"
                                    : "传呼"
                            : "工作"
                    : "住宅"
                    : "主要"
                    : "手机";
        }

        /**
         * Follows the same priority as getKey, so the pair is labelled consistently; reordering
         * one method without the other would mislabel values. Within the chosen pair the Chinese
         * field wins when non-empty, otherwise the English one is returned. In the getKey example
         * this gives "138" from iPhone; if 手机 were "139" as well, the result would be "139".
         */
        @Override
        public String getValue() {
            return TextUtils.isEmpty(手机)&&TextUtils.isEmpty(iPhone) ? TextUtils.isEmpty(主要)&&TextUtils.isEmpty(main) ?
                    TextUtils.isEmpty(住宅)&&TextUtils.isEmpty(home) ?
                            TextUtils.isEmpty(工作)&&TextUtils.isEmpty(work) ?
                                    TextUtils.isEmpty(传呼)&&TextUtils.isEmpty(pager) ?
                                            TextUtils.isEmpty(工作传真)&&TextUtils.isEmpty(workfax) ?
                                                    TextUtils.isEmpty(住宅传真)&&TextUtils.isEmpty(homefax) ?
                                                            TextUtils.isEmpty(其他)&&TextUtils.isEmpty(other) ? TextUtils.isEmpty(Default) ? "" : Default : TextUtils.isEmpty(其他) ? other : 其他
                                                            : TextUtils.isEmpty(住宅传真) ? homefax : 住宅传真
                                                    : TextUtils.isEmpty(工作传真) ? workfax : 工作传真
                                            : TextUtils.isEmpty(传呼) ? pager : 传呼
                                    : TextUtils.isEmpty(工作) ? work : 工作
                            : TextUtils.isEmpty(住宅) ? home : 住宅
                    : TextUtils.isEmpty(主要) ? main : 主要
                    : TextUtils.isEmpty(手机) ? iPhone : 手机;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the eight Chinese slots and Default, then the nine English slots, including
         * mobile. The private constructor must read the same eighteen strings in this order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(手机);
            dest.writeString(主要);
            dest.writeString(住宅);
            dest.writeString(工作);
            dest.writeString(传呼);
            dest.writeString(工作传真);
            dest.writeString(住宅传真);
            dest.writeString(其他);
            dest.writeString(Default);

            dest.writeString(home);
            dest.writeString(work);
            dest.writeString(iPhone);
            dest.writeString(mobile);
            dest.writeString(main);
            dest.writeString(homefax);
            dest.writeString(workfax);
            dest.writeString(pager);
            dest.writeString(other);
        }
        private Phone(Parcel in) {
            手机=in.readString();
            主要=in.readString();
            住宅=in.readString();
            工作=in.readString();
            传呼=in.readString();
            工作传真=in.readString();
            住宅传真=in.readString();
            其他=in.readString();
            Default=in.readString();

            home=in.readString();
            work=in.readString();
            iPhone=in.readString();
            mobile=in.readString();
            main=in.readString();
            homefax=in.readString();
            workfax=in.readString();
            pager=in.readString();
            other=in.readString();
        }
        public static final Creator<Phone> CREATOR = new Creator<Phone>() {
            @Override
            public Phone createFromParcel(Parcel in) {
                return new Phone(in);
            }

            @Override
            public Phone[] newArray(int size) {
                return new Phone[size];
            }
        };

    }

    /**
     * 邮箱
     */
    public static class Email  implements ICustomerModel,Parcelable {
        public String 工作;
        public String 个人;
        public String 其他;
        public String Default;

        public String work;
        public String other;
        public Email(){}

        /**
         * Checks the 工作/work pair first, then 个人 on its own, then the 其他/other pair, and returns
         * "" when none is filled. Example: with work "a@x" and 个人 "b@y", the key is "工作" because
         * the work pair is checked first.
         */
        @Override
        public String getKey() {
            return TextUtils.isEmpty(工作)&&TextUtils.isEmpty(work) ? !TextUtils.isEmpty(个人) ? "个人" :
                    TextUtils.isEmpty(其他)&&TextUtils.isEmpty(other) ? "" : "其他" : "工作";
        }

        /**
         * Follows the same order as getKey. Within a pair the Chinese field wins if non-empty, so
         * the getKey example yields "a@x"; with 工作 also set, 工作 would be returned instead.
         */
        @Override
        public String getValue() {
            return TextUtils.isEmpty(工作)&&TextUtils.isEmpty(work) ?
                    !TextUtils.isEmpty(个人) ? 个人 :
                            TextUtils.isEmpty(其他)&&TextUtils.isEmpty(other) ? "" :
                                    TextUtils.isEmpty(其他) ? other : 其他 :
                    TextUtils.isEmpty(工作) ? work : 工作;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Five strings in this order (工作, 个人, 其他, work, other), which the private constructor
            // reads back identically.
            dest.writeString(工作);
            dest.writeString(个人);
            dest.writeString(其他);
            dest.writeString(work);
            dest.writeString(other);
        }

        private Email(Parcel in) {
            工作=in.readString();
            个人=in.readString();
            其他=in.readString();
            work=in.readString();
            other=in.readString();
        }

        public static final Creator<Email> CREATOR = new Creator<Email>() {
            @Override
            public Email createFromParcel(Parcel in) {
                return new Email(in);
            }

            @Override
            public Email[] newArray(int size) {
                return new Email[size];
            }
        };
    }

    /**
     * 地址
     */
    public static class Address  implements ICustomerModel,Parcelable{
        /**
         * uuid and the structured parts from country to currentAddress travel in the parcel but
         * play no part in getKey or getValue, which look only at the labelled slots.
         */
        public String uuid;
        public String 工作;
        public String 住宅;
        public String 其他;
        public String Default;

        public String home;
        public String work;
        public String other;

        public String country;
        public String province;
        public String city;
        public String street_1;
        public String street_2;
        public String code;
        public String currentAddress;//拼接后的详细地址
        public Address(){}

        /**
         * Priority is the 工作/work pair, then 住宅/home, then 其他/other, then Default on its own; ""
         * if all are empty. Example: with only home set to "X", the first pair is empty and the
         * second is filled, so the key is "住宅".
         */
        @Override
        public String getKey() {
            return TextUtils.isEmpty(工作)&&TextUtils.isEmpty(work) ? TextUtils.isEmpty(住宅)&&TextUtils.isEmpty(home) ?
                    TextUtils.isEmpty(其他)&&TextUtils.isEmpty(other) ? TextUtils.isEmpty(Default) ? "" : "Default" : "其他"
                    : "住宅"
                    : "工作";
        }

        @Override
        public String getValue() {
            // Uses the same order as getKey, preferring the Chinese field within a pair. In the
            // getKey example 住宅 is empty, so home's "X" is returned.
            return TextUtils.isEmpty(工作)&&TextUtils.isEmpty(work) ? TextUtils.isEmpty(住宅)&&TextUtils.isEmpty(home)?
                    TextUtils.isEmpty(其他)&&TextUtils.isEmpty(other) ?
                            TextUtils.isEmpty(Default) ? "" : Default
                            :TextUtils.isEmpty(其他) ? other:其他
                    : TextUtils.isEmpty(住宅)?home:住宅
                    : TextUtils.isEmpty(工作)?work:工作;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Writes fifteen strings: uuid, the three Chinese slots and Default, the English slots
            // in the order home, work, other, then the seven structured parts. The constructor
            // mirrors this order exactly.
            parcel.writeString(uuid);
            parcel.writeString(工作);
            parcel.writeString(住宅);
            parcel.writeString(其他);
            parcel.writeString(Default);
            parcel.writeString(home);
            parcel.writeString(work);
            parcel.writeString(other);

            parcel.writeString(country);
            parcel.writeString(province);
            parcel.writeString(city);
            parcel.writeString(street_1);
            parcel.writeString(street_2);
            parcel.writeString(code);
            parcel.writeString(currentAddress);
        }

        private Address(Parcel in) {
            uuid=in.readString();
            工作=in.readString();
            住宅=in.readString();
            其他=in.readString();
            Default=in.readString();
            home=in.readString();
            work=in.readString();
            other=in.readString();

            country=in.readString();
            province=in.readString();
            city=in.readString();
            street_1=in.readString();
            street_2=in.readString();
            code=in.readString();
            currentAddress=in.readString();
        }
        public static final Creator<Address> CREATOR = new Creator<Address>() {
            @Override
            public Address createFromParcel(Parcel in) {
                return new Address(in);
            }

            @Override
            public Address[] newArray(int size) {
                return new Address[size];
            }
        };
    }

    /**
     * 账号
     */
    public static class Account implements ICustomerModel,Parcelable {
        public String 微信;
        public String QQ;
        public String 微博;
        public String 人人网;
        public String 脉脉;
        public String Twitter;
        public String Facebook;
        public String 其他;
        public String other;

        public Account(){}

        @Override
        public String getKey() {
            // Each platform slot stands alone, checked as 微信, QQ, 微博, 人人网, 脉脉, Twitter, Facebook.
            // Only 其他 has an English partner, other, and it comes last. Example: with QQ "123" and
            // Twitter "@a", the key is "QQ".
            return !TextUtils.isEmpty(微信) ? "微信" : !TextUtils.isEmpty(QQ) ? "QQ" : !TextUtils.isEmpty(微博) ? "微博"
                    : !TextUtils.isEmpty(人人网) ? "人人网" : !TextUtils.isEmpty(脉脉) ? "脉脉" : !TextUtils.isEmpty(Twitter) ? "Twitter"
                    : !TextUtils.isEmpty(Facebook) ? "Facebook"
                    : TextUtils.isEmpty(其他)&&TextUtils.isEmpty(other) ? "" : "其他";
        }

        @Override
        public String getValue() {
            // Same order as getKey, so the getKey example returns "123". For the final pair 其他
            // wins over other when both are set; "" when everything is empty.
            return !TextUtils.isEmpty(微信) ? 微信 : !TextUtils.isEmpty(QQ) ? QQ : !TextUtils.isEmpty(微博) ? 微博
                    : !TextUtils.isEmpty(人人网) ? 人人网 : !TextUtils.isEmpty(脉脉) ? 脉脉 : !TextUtils.isEmpty(Twitter) ? Twitter
                    : !TextUtils.isEmpty(Facebook) ? Facebook
                    : TextUtils.isEmpty(其他)&&TextUtils.isEmpty(other) ? "" : TextUtils.isEmpty(其他)?other:其他;

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Nine strings in declaration order, read back in the same order by the private
            // constructor.
            dest.writeString(微信);
            dest.writeString(QQ);
            dest.writeString(微博);
            dest.writeString(人人网);
            dest.writeString(脉脉);
            dest.writeString(Twitter);
            dest.writeString(Facebook);
            dest.writeString(其他);
            dest.writeString(other);
        }

        private Account(Parcel in) {
            微信=in.readString();
            QQ=in.readString();
            微博=in.readString();
            人人网=in.readString();
            脉脉=in.readString();
            Twitter=in.readString();
            Facebook=in.readString();
            其他=in.readString();
            other=in.readString();
        }
        public static final Creator<Account> CREATOR = new Creator<Account>() {
            @Override
            public Account createFromParcel(Parcel in) {
                return new Account(in);
            }

            @Override
            public Account[] newArray(int size) {
                return new Account[size];
            }
        };
    }

    /**
     * 网址
     */
    public static class WebUrl implements ICustomerModel, Parcelable{
        public String 个人;
        public String 公司;
        public String 其他;
        public String other;

        public WebUrl(){}

        @Override
        public String getKey() {
            // Checks 个人, then 公司, then the 其他/other pair. Example: with 公司 "a" and other "b", the
            // key is "公司".
            return  !TextUtils.isEmpty(个人)?"个人":
                    !TextUtils.isEmpty(公司)?"公司":
                            TextUtils.isEmpty(其他)&&TextUtils.isEmpty(other)?"":"其他";
        }

        @Override
        public String getValue() {
            // Mirrors getKey's order, so the getKey example returns "a". Only the last pair needs
            // the Chinese-first choice between 其他 and other.
            return !TextUtils.isEmpty(个人)?个人:
                    !TextUtils.isEmpty(公司)?公司:
                            TextUtils.isEmpty(其他)&&TextUtils.isEmpty(other)?"":
                                    TextUtils.isEmpty(其他)?other:其他;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Four strings in declaration order; the Parcel constructor reads them identically.
            dest.writeString(个人);
            dest.writeString(公司);
            dest.writeString(其他);
            dest.writeString(other);
        }

        private WebUrl(Parcel in){
            个人=in.readString();
            公司=in.readString();
            其他=in.readString();
            other=in.readString();
        }
        public static final Creator<WebUrl> CREATOR = new Creator<WebUrl>() {
            @Override
            public WebUrl createFromParcel(Parcel in) {
                return new WebUrl(in);
            }

            @Override
            public WebUrl[] newArray(int size) {
                return new WebUrl[size];
            }
        };

    }

    /**
     * 重要日期
     */
    public static class ImportantDate implements Parcelable {
        public String uuid;
        public String title;
        public String content;


        public ImportantDate(){}
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Writes uuid, title and content in that order, matching the private constructor
            // below.
            parcel.writeString(uuid);
            parcel.writeString(title);
            parcel.writeString(content);
        }
        private ImportantDate(Parcel in) {
            uuid=in.readString();
            title=in.readString();
            content=in.readString();
        }

        public static final Creator<ImportantDate> CREATOR = new Creator<ImportantDate>() {
            @Override
            public ImportantDate createFromParcel(Parcel in) {
                return new ImportantDate(in);
            }

            @Override
            public ImportantDate[] newArray(int size) {
                return new ImportantDate[size];
            }
        };
    }

    /**
     * 关联客户
     */
    public static class RelationCustomer implements Parcelable {
        public String uuid;
        public String customerId;//	关联客户id	String
        public String customerName;//	关联客户名称	String
        public String relation;//	关联关系	String
        public String avatar;//	关联用户头像	String
        public int category;
        public int addOrDeleteStatus;
        public boolean delete;//	删除关联关系	boolean

        public RelationCustomer(){}

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes customerId before uuid even though uuid is declared first. Only the write order
         * matters, and the constructor reads customerId first to match; reordering either side
         * alone would swap these values.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(customerId);
            parcel.writeString(customerName);
            parcel.writeString(relation);
            parcel.writeString(uuid);
            parcel.writeString(avatar);
            parcel.writeInt(category);
            parcel.writeInt(addOrDeleteStatus);
            // The boolean travels as one byte, 1 or 0, and any non-zero byte reads back as true.
            parcel.writeByte((byte) (delete ? 1 : 0));
        }
        private RelationCustomer(Parcel in) {
            customerId=in.readString();
            customerName=in.readString();
            relation=in.readString();
            uuid=in.readString();
            avatar=in.readString();
            category=in.readInt();
            addOrDeleteStatus=in.readInt();
            delete=in.readByte()!=0;
        }
        public static final Creator<RelationCustomer> CREATOR = new Creator<RelationCustomer>() {
            @Override
            public RelationCustomer createFromParcel(Parcel in) {
                return new RelationCustomer(in);
            }

            @Override
            public RelationCustomer[] newArray(int size) {
                return new RelationCustomer[size];
            }
        };
    }

    //每个对象需要判断哪些属性有值
    interface ICustomerModel{
        /**
         * Returns the label of the first filled slot in the implementer's priority order. Every
         * implementation returns "" when no slot is filled.
         */
        String getKey();

        /**
         * Returns the content of the same slot getKey labels, or "" in every implementation when
         * nothing is filled.
         */
        String getValue();
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the contract the Parcel constructor reads against. Each writeTypedList
     * writes the list length, or a null marker for a null list, followed by each element written
     * through its own writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(customerId);
        parcel.writeString(avatar);
        parcel.writeString(name);
        parcel.writeString(nickName);
        parcel.writeString(company);
        parcel.writeString(department);
        parcel.writeString(job);
        parcel.writeString(label);
        parcel.writeTypedList(labelList);
        parcel.writeTypedList(phoneList);
        parcel.writeTypedList(emailList);
        parcel.writeTypedList(addressList);
        parcel.writeTypedList(accountList);
        parcel.writeTypedList(webUrlList);
        parcel.writeTypedList(dateList);
        parcel.writeTypedList(relationCustomerList);
        parcel.writeString(cycleGroupId);
        parcel.writeString(cycleGroupName);
        parcel.writeInt(gender);
        parcel.writeString(birthday);
        parcel.writeInt(constellation);
        parcel.writeInt(character);
        parcel.writeString(carsInfo);

        parcel.writeString(remarks);
        parcel.writeInt(AddMethod);
        // The deprecated isStar is still written so that relation and the fields after it stay
        // aligned with the reader.
        parcel.writeInt(isStar);

        parcel.writeString(relation);
        parcel.writeInt(category);

        parcel.writeString(remarksUrl);
        parcel.writeString(cardUrl);
    }

    /**
     * Entry point Android uses to rebuild the whole model; it delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<AddCustomerModel> CREATOR = new Creator<AddCustomerModel>() {
        @Override
        public AddCustomerModel createFromParcel(Parcel in) {
            return new AddCustomerModel(in);
        }

        @Override
        public AddCustomerModel[] newArray(int size) {
            return new AddCustomerModel[size];
        }
    };
}
