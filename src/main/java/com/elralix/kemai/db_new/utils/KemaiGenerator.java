/*
 * Builds an SQLite schema description for greenDAO and runs its generator, which writes an entity
 * class and a DAO for each table into the Android app's generated-source folder. main creates one
 * Schema and passes it to one helper per table. Each helper registers an Entity and its columns on
 * that shared Schema. generateAll runs only after every helper has added its entity. No entity
 * declares a greenDAO relation to another, so links such as customer, note, tag or conversation
 * ids are plain columns that callers fill and match themselves.
 */
package com.elralix.kemai.db_new.utils;

import de.greenrobot.daogenerator.DaoGenerator;
import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

/**
 * Has only static methods and no state other than the Schema passed between them. A helper that is
 * not called before generateAll leaves its table out of the output.
 */
public class KemaiGenerator {

	public static void main(String[] args) throws Exception {
		// The generated DaoMaster records 7 as its schema version, and the generated open helper
		// compares it with the installed database to decide whether to upgrade. Raise this number
		// whenever a table or column below changes. The second argument is the Java package of the
		// generated classes.
		Schema kemai = new Schema(7, "kmt.sqlite.kemai");

		// Entity names must differ within one Schema, so each helper may run only once. With no
		// relations declared, call order only sets the order of tables in the generated create and
		// drop code.
		addUser(kemai);

		addKMOcrCard(kemai);

		addKContact(kemai);

		addKMCustomer(kemai);

		addKMCustomerAddress(kemai);

		addKMCustomerAlternateBirthday(kemai);

		addKMCustomerImportant(kemai);

		addKMCustomerRelationShip(kemai);

		addKMSchedule(kemai);

		addCTTag(kemai);

		addCTRelationship(kemai);

		addKMContactReminder(kemai);

		addKMNote(kemai);

		addKMNoteCharge(kemai);

		addKMLocation(kemai);

		addKMNoteAttachment(kemai);

		addKMNoteContact(kemai);

		addVisitingCard(kemai);

		addAttachment(kemai);
		
		addIMUser(kemai);
		
		addIMConversation(kemai);
		
		addIMCURef(kemai);
		
		addIMConversationMessage(kemai);
		
		addUserECardList(kemai);
		
		addCycle(kemai);
		
		addCycleGroup(kemai);
		
		addSubscribeCategory(kemai);
		
		addSubscribeTrade(kemai);
		
		addSubscribeTradeDetail(kemai);
		
		addUserSubscribe(kemai);

		// The relative path is resolved against the JVM's working directory, so the generator must
		// be started from a folder beside kemai_android. greenDAO also expects the target folder
		// to exist already.
		new DaoGenerator().generateAll(kemai, "../kemai_android/app/src-gen");
	}

	/**
	 * 生成联系周期分组数据管理器
	 * @param schema
	 */
	private static void addCycleGroup(Schema schema) {
		// The entity name becomes the Java class name and, in upper snake case, the table name,
		// e.g. CycleGroup gives table CYCLE_GROUP.
		Entity e = schema.addEntity("CycleGroup");
		// addIdProperty adds a Long primary key named id. autoincrement adds SQLite AUTOINCREMENT,
		// so ids of deleted rows are not handed out again. Most entities below open with this same
		// line.
		e.addIdProperty().autoincrement().index();
		e.addStringProperty("UUID").index();
		// notNull on an int makes the generated field a primitive int with a NOT NULL column. A
		// cycle_day never assigned is therefore saved as 0, not null.
		e.addIntProperty("cycle_day").notNull();
		// Date properties map to java.util.Date and are stored as INTEGER milliseconds. With
		// notNull, inserting a row whose Date is null fails instead of writing a null.
		e.addDateProperty("createtime").notNull();
		e.addDateProperty("updatetime").notNull();
		e.addIntProperty("Status").notNull();
	}
	
	/**
	 * 生成联系周期数据管理器
	 * @param schema
	 */
	private static void addCycle(Schema schema) {
		Entity e = schema.addEntity("Cycle");
		e.addIdProperty().autoincrement().index();
		// UUID gets its own index beside the numeric id, so lookups by this string do not scan the
		// table. Nothing makes it unique, so duplicate UUIDs are accepted.
		e.addStringProperty("UUID").index();
		// customerUUID and cycleGroupUUID are unindexed, nullable strings. Any link to a customer
		// or group exists only through the values callers store.
		e.addStringProperty("customerUUID");
		e.addStringProperty("cycleGroupUUID");
		e.addDateProperty("cycletime").notNull();
		// These flags are ints, while KMContactReminder keeps IsAutoAdd as a boolean, so code
		// copying between the two must convert.
		e.addIntProperty("isAutoAdd").notNull();
		e.addIntProperty("isLook").notNull();
		e.addIntProperty("addContactSource").notNull();
		e.addDateProperty("createtime").notNull();
		e.addDateProperty("updatetime").notNull();
		e.addIntProperty("Status").notNull();
	}
	
	/**
	 * 订阅分类
	 * @param schema
	 */
	private static void addSubscribeCategory(Schema schema){
		
		// With no addIdProperty call, the table has no declared primary key. The generated DAO
		// therefore has no key to load, update or delete a single row by, and rows are reached
		// only through queries.
		Entity e = schema.addEntity("SubscribeCategory");
		e.addStringProperty("category_id");
		e.addStringProperty("category_name");
		
	}
	
	/**
	 * 订阅行业
	 * @param schema
	 */
	private static void addSubscribeTrade(Schema schema){
		
		// Every column, create_time included, is a nullable string, so times are kept as text with
		// no date conversion. category_id has no index.
		Entity e = schema.addEntity("SubscribeTrade");
		e.addStringProperty("trade_id");
		e.addStringProperty("trade_title");
		e.addStringProperty("trade_desc");
		e.addStringProperty("category_id");
		e.addStringProperty("bg_url");
		e.addStringProperty("create_time");
		
	}
	/**
	 * 订阅行业活动详情
	 * @param schema
	 */
	private static void addSubscribeTradeDetail(Schema schema){
		
		// Uses the same columns as UserSubscribe minus is_subcribe. Neither table has a primary
		// key, and both keep times as text.
		Entity e = schema.addEntity("SubscribeTradeDetail");
		e.addStringProperty("activity_id");
		e.addStringProperty("title");
		e.addStringProperty("address");
		e.addStringProperty("content");
		e.addStringProperty("category_id");
		e.addStringProperty("trade_id");
		e.addStringProperty("area_id");
		e.addStringProperty("area_name");
		e.addStringProperty("bg_url");
		e.addStringProperty("activity_url");
		e.addStringProperty("status");
		e.addStringProperty("start_time");
		e.addStringProperty("end_time");
		e.addStringProperty("create_time");
		e.addStringProperty("update_time");
	}
	
	/**
	 * 用户活动订阅详情
	 * @param schema
	 */
	private static void addUserSubscribe(Schema schema){
		
		// A separate table from SubscribeTradeDetail, so a change to one column list is not
		// carried over to the other.
		Entity e = schema.addEntity("UserSubscribe");
		e.addStringProperty("activity_id");
		e.addStringProperty("title");
		e.addStringProperty("address");
		e.addStringProperty("content");
		e.addStringProperty("category_id");
		e.addStringProperty("trade_id");
		e.addStringProperty("area_id");
		e.addStringProperty("area_name");
		e.addStringProperty("bg_url");
		e.addStringProperty("activity_url");
		e.addStringProperty("status");
		e.addStringProperty("start_time");
		e.addStringProperty("end_time");
		e.addStringProperty("create_time");
		e.addStringProperty("update_time");
		// Without notNull this is a nullable Integer, so a row saved without it reads back null
		// rather than 0.
		e.addIntProperty("is_subcribe");
	}
	
	/**
	 * 生成名片数据管理器
	 * @param schema
	 */
	private static void addUserECardList(Schema schema) {
		// The generated class and DAO take the entity name UserECard. There is no primary key, and
		// counters such as click and share are strings, so any arithmetic on them needs parsing
		// first.
		Entity e = schema.addEntity("UserECard");
		e.addStringProperty("card_id");
		e.addStringProperty("photo");
		e.addStringProperty("name");
		e.addStringProperty("company");
		e.addStringProperty("duty");
		e.addStringProperty("click");
		e.addStringProperty("share");
		e.addStringProperty("toshare");
		e.addStringProperty("favorite");
		e.addStringProperty("qrcode");
		e.addStringProperty("thumb");
		e.addStringProperty("card_type");
		e.addStringProperty("create_time");
		e.addStringProperty("url");
	}

	/**
	 * 生成IM消息
	 * 
	 * @param schema
	 */
	private static void addIMConversationMessage(Schema schema) {
		Entity e = schema.addEntity("IMMessage");
		// Apart from id, no IMMessage column is notNull, so each int field is a nullable Integer.
		e.addIdProperty().autoincrement().index();
		// refId is a nullable Long with no index or relation, so filtering messages by it scans
		// the table.
		e.addLongProperty("refId");
		e.addStringProperty("content");
		// time is stored as milliseconds, so ordering by this column sorts messages
		// chronologically.
		e.addDateProperty("time");
		e.addIntProperty("read");
		e.addIntProperty("radioRead");
		e.addIntProperty("type");
		e.addIntProperty("radioLength");
		e.addStringProperty("messageId");
	}

	/**
	 * 生成IM会话与用户关系表
	 * 
	 * @param schema
	 */
	private static void addIMCURef(Schema schema) {
		Entity e = schema.addEntity("IMCURef");
		e.addIdProperty().autoincrement().index();
		// cid and uid are unindexed, nullable Longs. No constraint covers the pair, so the same
		// pair can be stored more than once.
		e.addLongProperty("cid");
		e.addLongProperty("uid");
		e.addIntProperty("status");
	}

	/**
	 * IM会话列表
	 * 
	 * @param schema
	 */
	private static void addIMConversation(Schema schema) {
		Entity e = schema.addEntity("IMConversation");
		e.addIdProperty().autoincrement().index();
		// unique adds a UNIQUE constraint on conversationId. A plain insert with an existing value
		// fails with a constraint error, while insertOrReplace replaces the row already holding
		// it.
		e.addStringProperty("conversationId").unique();
		e.addStringProperty("avatar");
		e.addStringProperty("name");
		e.addDateProperty("ctime");
		e.addDateProperty("utime");
		e.addIntProperty("type");
		e.addLongProperty("cuid");
		// As primitive non-null ints, isTop and isMute are 0 on a conversation that never sets
		// them.
		e.addIntProperty("isTop").notNull();
		e.addIntProperty("isMute").notNull();
	}

	/**
	 * IM好友
	 * 
	 * @param schema
	 */
	private static void addIMUser(Schema schema) {
		Entity e = schema.addEntity("IMUser");
		e.addIdProperty().autoincrement().index();
		// userId is a nullable Long kept apart from the autoincrement id, so the two numbers are
		// independent.
		e.addLongProperty("userId");
		e.addStringProperty("userPortrail");
		e.addStringProperty("userMobile");
		e.addStringProperty("realName");
		e.addStringProperty("remark");
		e.addStringProperty("userTrade");
	}

	/**
	 * 生成联系人数据管理器
	 * 
	 * @param schema
	 */
	private static void addKContact(Schema schema) {
		Entity e = schema.addEntity("KMContact");
		e.addIdProperty().autoincrement().index();
		e.addStringProperty("contactid");
		e.addStringProperty("name");
		e.addStringProperty("nickname");
		e.addStringProperty("organization");
		e.addStringProperty("avatar");
		e.addStringProperty("networkPhone");
		// isLook is a boolean here, stored as 0 or 1, whereas KMOcrCard keeps its isLook as an
		// int.
		e.addBooleanProperty("isLook").notNull();
		// lastUpdate is a nullable Long rather than a Date, so it holds whatever raw number the
		// caller writes.
		e.addLongProperty("lastUpdate");
	}

	/**
	 * 生成名片数据管理器
	 * 
	 * @param schema
	 */
	private static void addKMOcrCard(Schema schema) {
		Entity e = schema.addEntity("KMOcrCard");
		e.addIdProperty().autoincrement().index();
		e.addStringProperty("UUID").index();
		e.addStringProperty("name");
		e.addStringProperty("duty");
		e.addStringProperty("email");
		e.addStringProperty("address");
		e.addStringProperty("mobile1");
		e.addStringProperty("mobile2");
		e.addStringProperty("tel1");
		e.addStringProperty("tel2");
		e.addStringProperty("fax");
		e.addStringProperty("cname");
		e.addStringProperty("website");
		e.addStringProperty("logo");
		e.addStringProperty("fields");
		e.addIntProperty("audit").notNull();
		e.addIntProperty("isLook").notNull();
		e.addIntProperty("isRead").notNull();
		e.addIntProperty("type").notNull();
		// createtime and updatetime are primitive longs, unlike the Date or String times
		// elsewhere, so they are read back with no conversion.
		e.addLongProperty("createtime").notNull();
		e.addLongProperty("updatetime").notNull();
		// Status is a nullable String here and in VisitingCard, while most other entities use a
		// non-null int Status. Code shared across entities cannot treat Status the same way for
		// all of them.
		e.addStringProperty("Status");
	}

	/**
	 * 声明名片数据管理器
	 * 
	 * @param schema
	 */
	private static void addVisitingCard(Schema schema) {
		Entity e = schema.addEntity("VisitingCard");
		e.addIdProperty().autoincrement().index();
		e.addStringProperty("UUID").index();
		e.addStringProperty("Cardpath");
		e.addStringProperty("Status");
	}

	/**
	 * 声明附件数据管理器
	 * 
	 * @param schema
	 */
	private static void addAttachment(Schema schema) {
		Entity e = schema.addEntity("Attachment");
		e.addIdProperty().autoincrement().index();
		e.addStringProperty("UUID").index();
		e.addStringProperty("AttachURL");
		// AttachType and Status are primitive ints, so unset values are stored as 0.
		e.addIntProperty("AttachType").notNull();
		e.addIntProperty("Status").notNull();
	}

	/**
	 * 声明用户数据管理器
	 * 
	 * @param schema
	 */
	private static void addUser(Schema schema) {
		Entity e = schema.addEntity("KMUser");
		e.addIdProperty().autoincrement().index();
		e.addStringProperty("CoreID");
		e.addStringProperty("UserID");
		e.addStringProperty("UserMobile");
		e.addStringProperty("RealName");
		e.addStringProperty("UserPortrail");
		// UserAge, UserGender and IsScan are primitive ints, so an unknown age or gender is stored
		// as 0, not null.
		e.addIntProperty("UserAge").notNull();
		e.addIntProperty("UserGender").notNull();
		e.addIntProperty("IsScan").notNull();
		e.addStringProperty("ProvideType");
		e.addStringProperty("ProvideID");
		e.addStringProperty("UserCompany");
		e.addStringProperty("UserTrade");
		e.addStringProperty("UserPost");
		e.addStringProperty("UserLocation");
		e.addStringProperty("UserContacts");
		e.addStringProperty("CardUrl");
		e.addStringProperty("Extend");
		// CreateTime, LastTime and Version are strings, while ContactVersion and ContactLastTime
		// below are non-null int and long values.
		e.addStringProperty("CreateTime");
		e.addStringProperty("LastTime");
		e.addStringProperty("Version");
		e.addIntProperty("ContactVersion").notNull();
		e.addLongProperty("ContactLastTime").notNull();
	}

	/**
	 * 声明客户数据管理器
	 * 
	 * @param schema
	 */
	private static void addKMCustomer(Schema schema) {
		Entity e = schema.addEntity("KMCustomer");
		e.addIdProperty().autoincrement().index();
		e.addStringProperty("UUID").index();
		e.addStringProperty("LastName");
		e.addStringProperty("FirstName");
		e.addStringProperty("NickName");
		e.addStringProperty("Company");
		e.addStringProperty("Department");
		e.addStringProperty("Post");
		e.addStringProperty("Avatar");
		// Besides the string Birthday, BirthdayYear, BirthdayMonth and BirthdayDay are nullable
		// Integers. An unset part reads back null, and nothing keeps these fields consistent with
		// the string.
		e.addStringProperty("Birthday");
		e.addIntProperty("BirthdayYear");
		e.addIntProperty("BirthdayMonth");
		e.addIntProperty("BirthdayDay");
		e.addStringProperty("FullName");
		e.addStringProperty("NameSpell");
		e.addStringProperty("CompanySpell");
		e.addStringProperty("Hobby");
		e.addStringProperty("Tags");
		e.addStringProperty("CardUUID");
		e.addStringProperty("CardImgUrl");
		e.addStringProperty("Extend");
		e.addStringProperty("ExtendUrl");
		e.addIntProperty("Priority").notNull();
		e.addIntProperty("Gender").notNull();
		e.addStringProperty("AbRecordID");
		e.addStringProperty("NoteUpdateTime");
		e.addStringProperty("Telephone");
		e.addStringProperty("Email");
		e.addStringProperty("URL");
		e.addStringProperty("Anniversary");
		e.addStringProperty("Relation");
		e.addStringProperty("SocialProfile");
		e.addStringProperty("InstantMessage");
		// selected is a non-null boolean column, so it is persisted with the row like any other
		// field.
		e.addBooleanProperty("selected").notNull();
		e.addStringProperty("CarName");
		e.addIntProperty("Disposition").notNull();
		e.addIntProperty("Horoscope").notNull();
		e.addIntProperty("Cycle").notNull();
		e.addIntProperty("Category").notNull();
		e.addIntProperty("AddMethod").notNull();
		// CreateTime and UpdateTime are strings, while LCreateTime and LUpdateTime are nullable
		// Dates stored as milliseconds. The same four time columns recur in every customer, tag,
		// note and location entity below.
		e.addStringProperty("CreateTime");
		e.addStringProperty("UpdateTime");
		e.addDateProperty("LCreateTime");
		e.addDateProperty("LUpdateTime");
		e.addIntProperty("Status").notNull();
	}

	/**
	 * 声明 客户地址数据管理器
	 * 
	 * @param schema
	 */
	private static void addKMCustomerAddress(Schema schema) {
		Entity e = schema.addEntity("KMCustomerAddress");
		e.addIdProperty().autoincrement().index();
		e.addStringProperty("UUID").index();
		// CustomerID is indexed, so fetching all addresses of one customer uses that index. It is
		// a plain string with no foreign key, so deleting a customer leaves these rows in place.
		e.addStringProperty("CustomerID").index();
		e.addStringProperty("Label");
		e.addStringProperty("Country");
		e.addStringProperty("State");
		e.addStringProperty("City");
		e.addStringProperty("District");
		e.addStringProperty("Street");
		e.addStringProperty("Postcode");
		e.addIntProperty("IsDefault").notNull();
		e.addStringProperty("CreateTime");
		e.addStringProperty("UpdateTime");
		e.addDateProperty("LCreateTime");
		e.addDateProperty("LUpdateTime");
		e.addIntProperty("Status").notNull();
	}

	/**
	 * 声明客户备用生日数据管理器
	 * 
	 * @param schema
	 */
	private static void addKMCustomerAlternateBirthday(Schema schema) {
		Entity e = schema.addEntity("KMCustomerAlternateBirthday");
		e.addIdProperty().autoincrement().index();
		e.addStringProperty("UUID").index();
		e.addStringProperty("CustomerID").index();
		e.addStringProperty("Label");
		e.addIntProperty("Era").notNull();
		e.addIntProperty("Year").notNull();
		e.addIntProperty("Month").notNull();
		e.addIntProperty("Day").notNull();
		// Era, Year, Month, Day and IsLeap are primitive ints, so a date part never set is stored
		// as 0.
		e.addIntProperty("IsLeap").notNull();
		e.addStringProperty("CreateTime");
		e.addStringProperty("UpdateTime");
		e.addDateProperty("LCreateTime");
		e.addDateProperty("LUpdateTime");
		e.addIntProperty("Status").notNull();
	}

	/**
	 * 声明客户重要日期数据管理器
	 * 
	 * @param schema
	 */
	private static void addKMCustomerImportant(Schema schema) {
		Entity e = schema.addEntity("KMCustomerImportant");
		e.addIdProperty().autoincrement().index();
		e.addStringProperty("UUID").index();
		e.addStringProperty("CustomerID").index();
		e.addStringProperty("Label");
		e.addStringProperty("Title");
		// ImportantDate is free text, with no date type or format enforced by the column.
		e.addStringProperty("ImportantDate");
		e.addStringProperty("CreateTime");
		e.addStringProperty("UpdateTime");
		e.addDateProperty("LCreateTime");
		e.addDateProperty("LUpdateTime");
		e.addIntProperty("Status").notNull();
	}

	/**
	 * 声明客户关系数据管理器
	 * 
	 * @param schema
	 */
	private static void addKMCustomerRelationShip(Schema schema) {
		Entity e = schema.addEntity("KMCustomerRelationShip");
		e.addIdProperty().autoincrement().index();
		e.addStringProperty("UUID").index();
		e.addStringProperty("CustomerID").index();
		// Both CustomerID and SrcCustomerID are indexed, so lookups from either side of a
		// relationship use an index.
		e.addStringProperty("SrcCustomerID").index();
		e.addStringProperty("Title");
		e.addStringProperty("Content");
		e.addStringProperty("CreateTime");
		e.addStringProperty("UpdateTime");
		e.addDateProperty("LCreateTime");
		e.addDateProperty("LUpdateTime");
		e.addIntProperty("Status").notNull();
	}

	/**
	 * 声明日程安排数据管理器
	 * 
	 * @param schema
	 */
	private static void addKMSchedule(Schema schema) {
		Entity e = schema.addEntity("KMSchedule");
		e.addIdProperty().autoincrement().index();
		e.addStringProperty("UUID").index();
		e.addStringProperty("CustomerID").index();
		// NoteUUID is indexed as well, so schedules can be found by the note they carry as quickly
		// as by customer.
		e.addStringProperty("NoteUUID").index();
		e.addStringProperty("ScheduleTitle");
		e.addStringProperty("ScheduleLocation");
		e.addIntProperty("IsAllDay").notNull();
		e.addStringProperty("StartTime");
		e.addStringProperty("EndTime");
		e.addStringProperty("Reminders");
		e.addIntProperty("RepeatType").notNull();
		e.addIntProperty("MarkType").notNull();
		e.addStringProperty("ScheduleRemarks");
		// IsReadAlert is a non-null boolean stored as 0 or 1, while AlertTime below is a non-null
		// int.
		e.addBooleanProperty("IsReadAlert").notNull();
		e.addIntProperty("AlertTime").notNull();
		e.addStringProperty("CreateTime");
		e.addStringProperty("UpdateTime");
		e.addDateProperty("LCreateTime");
		e.addDateProperty("LUpdateTime");
		e.addIntProperty("Status").notNull();
	}

	/**
	 * 声明 联系人标签数据管理器
	 * 
	 * @param schema
	 */
	private static void addCTTag(Schema schema) {
		Entity e = schema.addEntity("CTTag");
		e.addIdProperty().autoincrement().index();
		e.addStringProperty("UUID").index();
		e.addStringProperty("Name");
		e.addStringProperty("Spell");
		// CustomerCount is a stored number. Nothing here recomputes it when CTRelationship rows
		// are added or removed, so callers must keep it in step.
		e.addIntProperty("CustomerCount").notNull();
		e.addStringProperty("CreateTime");
		e.addStringProperty("UpdateTime");
		e.addDateProperty("LCreateTime");
		e.addDateProperty("LUpdateTime");
		e.addIntProperty("Status").notNull();
	}

	/**
	 * 客户标签关系数据管理器
	 * 
	 * @param schema
	 */
	private static void addCTRelationship(Schema schema) {
		Entity e = schema.addEntity("CTRelationship");
		e.addIdProperty().autoincrement().index();
		e.addStringProperty("UUID").index();
		// TagID and CustomerID are indexed separately, with no uniqueness on the pair, so the same
		// tag can be linked to the same customer twice.
		e.addStringProperty("TagID").index();
		e.addStringProperty("CustomerID").index();
		e.addStringProperty("CreateTime");
		e.addStringProperty("UpdateTime");
		e.addDateProperty("LCreateTime");
		e.addDateProperty("LUpdateTime");
		e.addIntProperty("Status").notNull();
	}

	/**
	 * 客户提醒数据管理器
	 * 
	 * @param schema
	 */
	private static void addKMContactReminder(Schema schema) {
		Entity e = schema.addEntity("KMContactReminder");
		e.addIdProperty().autoincrement().index();
		e.addStringProperty("UUID").index();
		e.addStringProperty("CustomerID").index();
		e.addStringProperty("ContactCycle");
		e.addIntProperty("ReminderStatus").notNull();
		e.addStringProperty("NextContactTime");
		// IsAutoAdd and IsRead are non-null booleans here, unlike the int flags of Cycle.
		e.addBooleanProperty("IsAutoAdd").notNull();
		e.addBooleanProperty("IsRead").notNull();
		e.addIntProperty("ReminderDay").notNull();
		e.addIntProperty("AddContactSource").notNull();
		e.addStringProperty("CreateTime");
		e.addStringProperty("UpdateTime");
		e.addDateProperty("LCreateTime");
		e.addDateProperty("LUpdateTime");
		e.addIntProperty("Status").notNull();
	}

	/**
	 * 客户随记数据管理器
	 * 
	 * @param schema
	 */
	private static void addKMNote(Schema schema) {
		Entity e = schema.addEntity("KMNote");
		e.addIdProperty().autoincrement().index();
		e.addStringProperty("UUID").index();
		e.addStringProperty("CustomerID").index();
		e.addStringProperty("NoteContent");
		e.addIntProperty("NoteType").notNull();
		// UnionBit and InclusionBit are primitive ints, so each is 0 when never assigned.
		e.addIntProperty("UnionBit").notNull();
		e.addIntProperty("InclusionBit").notNull();
		e.addStringProperty("CreateTime");
		e.addStringProperty("UpdateTime");
		e.addDateProperty("LCreateTime");
		e.addDateProperty("LUpdateTime");
		e.addIntProperty("Status").notNull();
	}

	/**
	 * 随记收费数据管理器
	 * 
	 * @param schema
	 */
	private static void addKMNoteCharge(Schema schema) {
		Entity e = schema.addEntity("KMNoteCharge");
		e.addIdProperty().autoincrement().index();
		e.addStringProperty("UUID").index();
		e.addStringProperty("NoteID").index();
		// notNull on a String adds NOT NULL to the column but keeps the Java type String.
		// Inserting a charge whose ChargeCost is null therefore fails.
		e.addStringProperty("ChargeCost").notNull();
		e.addIntProperty("ChargeType").notNull();
		e.addStringProperty("CreateTime");
		e.addStringProperty("UpdateTime");
		e.addDateProperty("LCreateTime");
		e.addDateProperty("LUpdateTime");
		e.addIntProperty("Status").notNull();
	}

	/**
	 * 位置数据管理器
	 * 
	 * @param schema
	 */
	private static void addKMLocation(Schema schema) {
		Entity e = schema.addEntity("KMLocation");
		e.addIdProperty().autoincrement().index();
		e.addStringProperty("UUID").index();
		// RelativeID is an indexed string paired with the non-null RelativeType, so one table can
		// hold locations for several kinds of owner. The values of RelativeType are not defined
		// here.
		e.addStringProperty("RelativeID").index();
		e.addStringProperty("City");
		e.addStringProperty("Street");
		e.addStringProperty("Detail");
		e.addStringProperty("Country");
		e.addStringProperty("StreetNo");
		e.addStringProperty("District");
		e.addStringProperty("Province");
		e.addStringProperty("CountryCode");
		e.addIntProperty("State").notNull();
		// Latitude and Longitude are nullable Doubles, so a location without coordinates reads
		// back null rather than 0.0.
		e.addDoubleProperty("Latitude");
		e.addDoubleProperty("Longitude");
		e.addIntProperty("RelativeType").notNull();
		e.addStringProperty("CreateTime");
		e.addStringProperty("UpdateTime");
		e.addDateProperty("LCreateTime");
		e.addDateProperty("LUpdateTime");
		e.addIntProperty("Status").notNull();
	}

	/**
	 * 随记附件管理器
	 * 
	 * @param schema
	 */
	private static void addKMNoteAttachment(Schema schema) {
		Entity e = schema.addEntity("KMNoteAttachment");
		e.addIdProperty().autoincrement().index();
		e.addStringProperty("UUID").index();
		e.addStringProperty("NoteID").index();
		e.addStringProperty("AttachURL");
		e.addStringProperty("AttachName");
		e.addIntProperty("AttachType").notNull();
		e.addIntProperty("VoiceSecond").notNull();
		// AttachLength is a primitive long, and VoiceSecond a primitive int, so both are 0 for
		// attachments that never set them.
		e.addLongProperty("AttachLength").notNull();
		e.addStringProperty("CreateTime");
		e.addStringProperty("UpdateTime");
		e.addDateProperty("LCreateTime");
		e.addDateProperty("LUpdateTime");
		e.addIntProperty("Status").notNull();
	}

	/**
	 * 随记联系人类型管理器
	 * 
	 * @param schema
	 */
	private static void addKMNoteContact(Schema schema) {
		Entity e = schema.addEntity("KMNoteContact");
		e.addIdProperty().autoincrement().index();
		e.addStringProperty("UUID").index();
		e.addStringProperty("NoteID").index();
		// ContactType and IsAutomatic are primitive ints, so unset values are stored as 0.
		e.addIntProperty("ContactType").notNull();
		e.addIntProperty("IsAutomatic").notNull();
		e.addStringProperty("CreateTime");
		e.addStringProperty("UpdateTime");
		e.addDateProperty("LCreateTime");
		e.addDateProperty("LUpdateTime");
		e.addIntProperty("Status").notNull();
	}

}
