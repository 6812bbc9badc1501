/*
 * Holds one user record as plain mutable fields, with an empty constructor, an id-only constructor
 * and one that sets all thirty-seven fields in declaration order. Each getter and setter only
 * reads or writes its field, with no validation, so null Strings and any int or long are kept as
 * given. Several values appear in more than one field with different types, such as userTradeId
 * and tradeId or RealName and trueName, and nothing in this class keeps them in step.
 */
package kmt.sqlite.kemai;

/**
 * 用户表
 */
public class KMUser {

    /**
     * Boxed Long, the only nullable numeric field. Every other numeric field is primitive and
     * defaults to 0, and the Strings default to null.
     */
    private Long id;
    /**
     * Field names start with a capital letter and the constructor and setter parameters reuse them
     * exactly, so each assignment needs this. Without it, the parameter would be assigned to
     * itself and the field would keep its old value.
     */
    private String CoreID;
    private String UserID;
    private String UserMobile;
    private String RealName;
    private String UserPortrail;
    /**
     * Stored with no range check, so a negative or zero value is kept as given.
     */
    private int UserAge;
    private int UserGender;
    private int IsScan;
    private String ProvideType;
    private String ProvideID;
    private String UserCompany;
    /**
     * A long, while tradeId further down is an int. Setting one leaves the other unchanged, and
     * copying a long into tradeId needs a cast that drops the high bits; for example, 4294967297
     * becomes 1.
     */
    private long userTradeId;
    private String UserTrade;
    private String UserPost;
    private String UserLocation;
    private String UserContacts;
    private String CardUrl;
    private String Extend;
    /**
     * Creation, last and update times are held as Strings, while ContactLastTime is a long.
     * Nothing here converts between the two forms.
     */
    private String CreateTime;
    private String LastTime;
    /**
     * These flags are kept as ints rather than booleans, so the setters accept any value and
     * callers must agree on its meaning.
     */
    private int isShowCustomerCardNew;
    private int isShowMyCardNew;
    private String updateTime;
    private String userGrcode;
    /**
     * A separate field from RealName; setting either one never changes the other.
     */
    private String trueName;
    private int tradeId;
    private String tradeName;
    private int serviceInit;
    /**
     * Version and ContactVersion are independent ints; setting one never touches the other.
     */
    private int Version;
    private int ContactVersion;
    private long ContactLastTime;
    /**
     * vipCustomer is a String while vip further down is an int, and the two are stored separately.
     */
    private String vipCustomer;
    /**
     * The underscore carries into the accessor names getBusiness_desc and setBusiness_desc.
     */
    private String business_desc;
    private int vip;
    private int userType;
    private String SmsSign;

    /**
     * Leaves id and every String null and every primitive field 0.
     */
    public KMUser() {
    }

    /**
     * Sets only the id; the other thirty-six fields keep their defaults.
     */
    public KMUser(Long id) {
        this.id = id;
    }

    /**
     * Parameter order is the field declaration order. For example, the thirteenth argument is the
     * long userTradeId and the twenty-seventh is the int tradeId. Long runs of String and int
     * parameters compile silently when two are swapped, so callers must match positions exactly.
     */
    public KMUser(Long id, String CoreID, String UserID, String UserMobile, String RealName, String UserPortrail, int UserAge, int UserGender, int IsScan, String ProvideType, String ProvideID, String UserCompany, long userTradeId, String UserTrade, String UserPost, String UserLocation, String UserContacts, String CardUrl, String Extend, String CreateTime, String LastTime, int isShowCustomerCardNew, int isShowMyCardNew, String updateTime, String userGrcode, String trueName, int tradeId, String tradeName, int serviceInit, int Version, int ContactVersion, long ContactLastTime, String vipCustomer, String business_desc, int vip, int userType, String SmsSign) {
        this.id = id;
        this.CoreID = CoreID;
        this.UserID = UserID;
        this.UserMobile = UserMobile;
        this.RealName = RealName;
        this.UserPortrail = UserPortrail;
        this.UserAge = UserAge;
        this.UserGender = UserGender;
        this.IsScan = IsScan;
        this.ProvideType = ProvideType;
        this.ProvideID = ProvideID;
        this.UserCompany = UserCompany;
        this.userTradeId = userTradeId;
        this.UserTrade = UserTrade;
        this.UserPost = UserPost;
        this.UserLocation = UserLocation;
        this.UserContacts = UserContacts;
        this.CardUrl = CardUrl;
        this.Extend = Extend;
        this.CreateTime = CreateTime;
        this.LastTime = LastTime;
        this.isShowCustomerCardNew = isShowCustomerCardNew;
        this.isShowMyCardNew = isShowMyCardNew;
        this.updateTime = updateTime;
        this.userGrcode = userGrcode;
        this.trueName = trueName;
        this.tradeId = tradeId;
        this.tradeName = tradeName;
        this.serviceInit = serviceInit;
        this.Version = Version;
        this.ContactVersion = ContactVersion;
        this.ContactLastTime = ContactLastTime;
        this.vipCustomer = vipCustomer;
        this.business_desc = business_desc;
        this.vip = vip;
        this.userType = userType;
        this.SmsSign = SmsSign;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCoreID() {
        return CoreID;
    }

    public void setCoreID(String CoreID) {
        // Like every setter here, this stores the reference as given, so a null or empty String is
        // accepted.
        this.CoreID = CoreID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getUserMobile() {
        return UserMobile;
    }

    public void setUserMobile(String UserMobile) {
        this.UserMobile = UserMobile;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public String getUserPortrail() {
        return UserPortrail;
    }

    public void setUserPortrail(String UserPortrail) {
        this.UserPortrail = UserPortrail;
    }

    public int getUserAge() {
        return UserAge;
    }

    public void setUserAge(int UserAge) {
        this.UserAge = UserAge;
    }

    public int getUserGender() {
        return UserGender;
    }

    public void setUserGender(int UserGender) {
        this.UserGender = UserGender;
    }

    public int getIsScan() {
        return IsScan;
    }

    public void setIsScan(int IsScan) {
        this.IsScan = IsScan;
    }

    public String getProvideType() {
        return ProvideType;
    }

    public void setProvideType(String ProvideType) {
        this.ProvideType = ProvideType;
    }

    public String getProvideID() {
        return ProvideID;
    }

    public void setProvideID(String ProvideID) {
        this.ProvideID = ProvideID;
    }

    public String getUserCompany() {
        return UserCompany;
    }

    public void setUserCompany(String UserCompany) {
        this.UserCompany = UserCompany;
    }

    public long getUserTradeId() {
        return userTradeId;
    }

    public void setUserTradeId(long userTradeId) {
        this.userTradeId = userTradeId;
    }

    public String getUserTrade() {
        return UserTrade;
    }

    public void setUserTrade(String UserTrade) {
        this.UserTrade = UserTrade;
    }

    public String getUserPost() {
        return UserPost;
    }

    public void setUserPost(String UserPost) {
        this.UserPost = UserPost;
    }

    public String getUserLocation() {
        return UserLocation;
    }

    public void setUserLocation(String UserLocation) {
        this.UserLocation = UserLocation;
    }

    public String getUserContacts() {
        return UserContacts;
    }

    public void setUserContacts(String UserContacts) {
        this.UserContacts = UserContacts;
    }

    public String getCardUrl() {
        return CardUrl;
    }

    public void setCardUrl(String CardUrl) {
        this.CardUrl = CardUrl;
    }

    public String getExtend() {
        return Extend;
    }

    public void setExtend(String Extend) {
        this.Extend = Extend;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getLastTime() {
        return LastTime;
    }

    public void setLastTime(String LastTime) {
        this.LastTime = LastTime;
    }

    public int getIsShowCustomerCardNew() {
        return isShowCustomerCardNew;
    }

    public void setIsShowCustomerCardNew(int isShowCustomerCardNew) {
        this.isShowCustomerCardNew = isShowCustomerCardNew;
    }

    public int getIsShowMyCardNew() {
        return isShowMyCardNew;
    }

    public void setIsShowMyCardNew(int isShowMyCardNew) {
        this.isShowMyCardNew = isShowMyCardNew;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserGrcode() {
        return userGrcode;
    }

    public void setUserGrcode(String userGrcode) {
        this.userGrcode = userGrcode;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public int getTradeId() {
        return tradeId;
    }

    public void setTradeId(int tradeId) {
        this.tradeId = tradeId;
    }

    public String getTradeName() {
        return tradeName;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public int getServiceInit() {
        return serviceInit;
    }

    public void setServiceInit(int serviceInit) {
        this.serviceInit = serviceInit;
    }

    /**
     * Returns the capitalised field Version; the same-named ContactVersion is a different field.
     */
    public int getVersion() {
        return Version;
    }

    public void setVersion(int Version) {
        this.Version = Version;
    }

    public int getContactVersion() {
        return ContactVersion;
    }

    public void setContactVersion(int ContactVersion) {
        this.ContactVersion = ContactVersion;
    }

    public long getContactLastTime() {
        return ContactLastTime;
    }

    public void setContactLastTime(long ContactLastTime) {
        this.ContactLastTime = ContactLastTime;
    }

    public String getVipCustomer() {
        return vipCustomer;
    }

    public void setVipCustomer(String vipCustomer) {
        this.vipCustomer = vipCustomer;
    }

    public String getBusiness_desc() {
        return business_desc;
    }

    public void setBusiness_desc(String business_desc) {
        this.business_desc = business_desc;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * SmsSign is null unless the full constructor or this class's setter assigned it.
     */
    public String getSmsSign() {
        return SmsSign;
    }

    public void setSmsSign(String SmsSign) {
        this.SmsSign = SmsSign;
    }

}
