/*
 * Builds the greenDAO schema for the app's local SQLite database and writes the generated Java
 * code for it. main creates one Schema, passes it to a series of static add methods that each
 * register one entity and its columns, and then gives the finished schema to
 * DaoGenerator.generateAll. The Schema object is the only shared state, and each add method only
 * appends to it. Generation has to run after every add call, or later entities are left out of the
 * output. The order of the add calls also sets the order in which the generated DaoMaster creates
 * tables and DaoSession sets up DAOs.
 */
package com.elralix.kemai.db;

import de.greenrobot.daogenerator.DaoGenerator;
import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

/**
 * Holds only static helpers. Nothing here is instantiated except the DaoGenerator inside main, and
 * the class keeps no state between runs.
 */
public class KemaiGenerator {

    /**
     * Runs as a standalone command-line step, not inside the app. Nothing here catches exceptions,
     * so an error while building the schema or writing files ends the run with a stack trace.
     */
    public static void main(String[] args) throws Exception {

        // Schema version 18 becomes the schema version of the generated DaoMaster, and the second
        // argument is the Java package that all generated entity and DAO classes go into. Any
        // change to an entity below changes the table layout, so raise this number with it or
        // existing installs keep the old tables. The generated development open helper drops and
        // recreates every table when the stored version differs, so a bump deletes local data
        // unless the app uses its own upgrade path.
        Schema schema = new Schema(18, "kmt.sqlite.kemai");
        // 客户
        addKMCustomer(schema);
        // 客户生日
        addKMCustomerBirthday(schema);
        // 客户地址
        addKMCustomerAddress(schema);
        // 客户重要日期
        addKMCustomerImportant(schema);
        // 客户互动
        addKMCustomerRelation(schema);
        // 客户互动关系标签
        addKMCustomerRelationType(schema);
        // 客户(社交账号)
        addKMCustomerSocial(schema);
        // 客户(网址)
        addKMCustomerWeburl(schema);
        // 客户(手机号)
        addKMCustomerPhone(schema);
        // 客户(邮箱)
        addKMCustomerEmail(schema);
        // 客户动作
        addKMCustomerAction(schema);
        // 日程
        addKMSchedule(schema);
        // 客户标签
        addKMTag(schema);
        // 客户分组
        addKMGroup(schema);
        // 客户与标签的关系
        addCTRelation(schema);
        // 客户与分组的关系
        addCGRelation(schema);
        // 客户动态的提醒组
        addKMContactReminderGroup(schema);
        // 客户沟通提醒
        addKMContactReminder(schema);
        // 动态
        addKMNote(schema);
        // contact in note
        addKMNoteContact(schema);
        // charge in note
        addKMNoteCharge(schema);
        // attachment in note
        addKMNoteAttachment(schema);
        // location
        addKMLocation(schema);
        // 群发短信
        addKMBulkSMS(schema);
        // 个人相册
        addKMCustomerPicture(schema);
        // 个人工作经历
        addKMCustomerWorkExperience(schema);
        // 同行期待
        addKMCustomerPurpose(schema);
        // 服务和产品
        addKMCustomerService(schema);
        //生日提醒
        addLocalCustomerBirthday(schema);
        //日程提醒
        addLocalCustomerSchedule(schema);
        //用户信息
        addUser(schema);
        // KMUserRegion and KMUserFollowRegion have identical columns but are registered as two
        // entities. Each therefore gets its own class, DAO and table, and rows saved through one
        // are not visible through the other.
        addUserRegion(schema);
        addUserFollowRegion(schema);
        //用户主界面小插件
        addUserWidget(schema);
        // The OCR card entity sits between the widget and IM entities. Moving this call changes
        // only where its CREATE TABLE runs in the generated createAllTables, because no entity
        // declares a relation to it.
        addKMOcrCard(schema);
        //新增IM相关表
        addIMUser(schema);
        // IMConversation is added right after IMUser. The two are not linked by any declared
        // relation, so each DAO loads its rows on its own.
        addIMConversation(schema);
        //新增客户名片表
        addIMCustomerCardInfo(schema);
        //闪屏
        addSplashScreen(schema);
        // UserECard declares no id property, unlike most entities here. Its DAO has no primary key
        // to work with.
        addUserECardList(schema);
        addKMNoteAttachmentTemp(schema);
        // KMContact is registered last in this group. It has its own autoincrement id, separate
        // from the customer entities.
        addContact(schema);
        //新增关系发现推送实体
        addRelationDiscoveryPush(schema);
        //新增关系发现消息实体
        addRelationDiscoveryData(schema);
        //新增关系发现客户消息实体
        addRelationDiscoveryCustomer(schema);
        //新增关系发现消息介绍实体
        addRelationDiscoveryInfo(schema);
        //发现
        addRelationDiscoveryHelper(schema);

        //发现
        addCooperationPush(schema);
        // The cooperation industry entities form three levels, held together only by plain long
        // columns (bigid, gid) that the app matches by value. The order of these calls does not
        // affect how the generated code looks them up.
        addCooperationUser(schema);
        addCooperationIndustryBigGroup(schema);
        addCooperationIndustryGroup(schema);
        addCooperationIndustry(schema);
        addCooperationFilter(schema);
        // ServiceRegion is registered by a method whose name differs from the entity name.
        // Generated code uses the string passed to addEntity, not the method name.
        addServiceRegionSelect(schema);

        //增加短信模板
        addCommonBulkSMS(schema);
        //增加节日模板
        addFestivalCategory(schema);
        // FestivalContent is added after FestivalCategory, but no relation is declared between
        // them. Swapping the two calls would change only the order in which their tables are
        // created.
        addFestivalContent(schema);
        //附件
        addAttachment(schema);
        //客户标签(旧)与客户标签关系
        addCTTag(schema);
        // CTRelationship refers to CTTag rows by text values rather than by a declared relation.
        // Either call can come first.
        addCTRelationship(schema);
        //客户备用生日
        addKMCustomerAlternateBirthday(schema);
        //客户关系
        addKMCustomerRelationShip(schema);
        //联系周期与联系周期分组
        addCycle(schema);
        // Cycle and CycleGroup tie rows together through text UUID columns, not through the
        // numeric id. The order of the two calls does not matter to the generated code.
        addCycleGroup(schema);
        //订阅分类, 行业, 活动与用户的订阅
        addSubscribeCategory(schema);
        // The three subscribe entities after SubscribeCategory declare no id property and are made
        // mostly of text columns. Their DAOs, like the category's, have no primary key.
        addSubscribeTrade(schema);
        addSubscribeTradeDetail(schema);
        // UserSubscribe is the final entity added before generation, so its table is the last one
        // the generated createAllTables creates.
        addUserSubscribe(schema);
        // The output path is resolved against the working directory this program runs from, so it
        // must be started from the folder beside the Android project. The generator checks that
        // the target directory exists and fails otherwise. It rewrites every generated entity,
        // DAO, DaoMaster and DaoSession file there, so hand edits to those files are lost on each
        // run unless they sit in keep sections.
        // A first argument, when given, names the output directory instead (the build passes one).
        new DaoGenerator().generateAll(schema, args.length > 0 ? args[0] : "../kemai_android/app/src-gen");
    }

    /**
     * Registers Attachment, which is found by its UUID text value. The index on UUID speeds
     * lookups but does not make UUID unique, so two rows may share the same UUID.
     */
    private static void addAttachment(Schema schema) {
        Entity attachment = schema.addEntity("Attachment");
        // addIdProperty adds a Long primary key named id. With autoincrement, SQLite does not
        // reuse an id even after the row with the highest id is deleted, so inserting an entity
        // whose id is null gives it a fresh value, which greenDAO writes back into the entity.
        attachment.addIdProperty().autoincrement().index();
        attachment.addStringProperty("UUID").index();
        attachment.addStringProperty("AttachURL");
        // notNull makes the property a primitive int in the generated class and a NOT NULL column.
        // An entity built with the no-argument constructor therefore saves 0 here unless the app
        // sets a value.
        attachment.addIntProperty("AttachType").notNull();
        attachment.addIntProperty("Status").notNull();
    }

    /**
     * Registers CTTag, whose rows are referenced from CTRelationship by UUID text rather than by
     * the numeric id.
     */
    private static void addCTTag(Schema schema) {
        Entity ctTag = schema.addEntity("CTTag");
        ctTag.addIdProperty().autoincrement().index();
        ctTag.addStringProperty("UUID").index();
        ctTag.addStringProperty("Name");
        ctTag.addStringProperty("Spell");
        // CustomerCount is a stored number, not computed from CTRelationship rows. Nothing in the
        // schema keeps it in step when links are added or removed.
        ctTag.addIntProperty("CustomerCount").notNull();
        // Each timestamp is stored twice: CreateTime and UpdateTime as text, and LCreateTime and
        // LUpdateTime as java.util.Date, which greenDAO stores as INTEGER epoch milliseconds. All
        // four columns are nullable, so either form can be absent on a row.
        ctTag.addStringProperty("CreateTime");
        ctTag.addStringProperty("UpdateTime");
        ctTag.addDateProperty("LCreateTime");
        ctTag.addDateProperty("LUpdateTime");
        ctTag.addIntProperty("Status").notNull();
    }

    private static void addCTRelationship(Schema schema) {
        Entity ctRelationship = schema.addEntity("CTRelationship");
        ctRelationship.addIdProperty().autoincrement().index();
        ctRelationship.addStringProperty("UUID").index();
        ctRelationship.addStringProperty("TagID").index(); // CTTag UUID
        // CustomerID is text like TagID, so links are matched by string comparison. The schema
        // declares no foreign keys, so deleting a tag or a customer leaves these rows in place
        // until app code removes them.
        ctRelationship.addStringProperty("CustomerID").index();
        ctRelationship.addStringProperty("CreateTime");
        ctRelationship.addStringProperty("UpdateTime");
        ctRelationship.addDateProperty("LCreateTime");
        ctRelationship.addDateProperty("LUpdateTime");
        ctRelationship.addIntProperty("Status").notNull();
    }

    /**
     * Registers KMCustomerAlternateBirthday. It has the same text-plus-Date timestamp pairs as
     * CTTag, and links to a customer through the indexed CustomerID text.
     */
    private static void addKMCustomerAlternateBirthday(Schema schema) {
        Entity alternateBirthday = schema.addEntity("KMCustomerAlternateBirthday");
        alternateBirthday.addIdProperty().autoincrement().index();
        alternateBirthday.addStringProperty("UUID").index();
        alternateBirthday.addStringProperty("CustomerID").index();
        alternateBirthday.addStringProperty("Label");
        // Era, Year, Month, IsLeap and Day are all primitive ints with NOT NULL columns. An unset
        // part is saved as 0, and a date with no year cannot be told apart from year 0 by this
        // column alone.
        alternateBirthday.addIntProperty("Era").notNull();
        alternateBirthday.addIntProperty("Year").notNull();
        alternateBirthday.addIntProperty("Month").notNull();
        alternateBirthday.addIntProperty("IsLeap").notNull();
        alternateBirthday.addIntProperty("Day").notNull();
        alternateBirthday.addStringProperty("CreateTime");
        alternateBirthday.addStringProperty("UpdateTime");
        alternateBirthday.addDateProperty("LCreateTime");
        alternateBirthday.addDateProperty("LUpdateTime");
        alternateBirthday.addIntProperty("Status").notNull();
    }

    /**
     * Registers KMCustomerRelationShip, which joins two customer references held as text, with a
     * free-text Title and Content.
     */
    private static void addKMCustomerRelationShip(Schema schema) {
        Entity relationShip = schema.addEntity("KMCustomerRelationShip");
        relationShip.addIdProperty().autoincrement().index();
        relationShip.addStringProperty("UUID").index();
        // CustomerID and SrcCustomerID are both indexed, so queries starting from either customer
        // can use an index instead of scanning the table.
        relationShip.addStringProperty("CustomerID").index();
        relationShip.addStringProperty("SrcCustomerID").index(); // 关联客户
        relationShip.addStringProperty("Title");
        relationShip.addStringProperty("Content");
        relationShip.addStringProperty("CreateTime");
        relationShip.addStringProperty("UpdateTime");
        relationShip.addDateProperty("LCreateTime");
        relationShip.addDateProperty("LUpdateTime");
        relationShip.addIntProperty("Status").notNull();
    }

    /**
     * Registers Cycle, which mixes an indexed UUID with non-indexed text links and non-null Date
     * columns.
     */
    private static void addCycle(Schema schema) {
        Entity cycle = schema.addEntity("Cycle");
        cycle.addIdProperty().autoincrement().index();
        cycle.addStringProperty("UUID").index();
        // customerUUID and cycleGroupUUID are plain text columns with no index, so a query that
        // filters by either one reads the whole table.
        cycle.addStringProperty("customerUUID");
        cycle.addStringProperty("cycleGroupUUID");
        // cycletime is a non-null Date stored as epoch milliseconds. The column is NOT NULL, so a
        // Cycle cannot be saved while this field is null.
        cycle.addDateProperty("cycletime").notNull(); // 下次联系时间
        cycle.addIntProperty("isAutoAdd").notNull();
        cycle.addIntProperty("isLook").notNull();
        cycle.addIntProperty("addContactSource").notNull();
        // Unlike most entities here, Cycle keeps createtime and updatetime as non-null Dates
        // rather than longs. On disk both are INTEGER milliseconds; only the Java type differs.
        cycle.addDateProperty("createtime").notNull();
        cycle.addDateProperty("updatetime").notNull();
        cycle.addIntProperty("Status").notNull();
    }

    /**
     * Registers CycleGroup, the entity whose UUID the Cycle rows carry in cycleGroupUUID as plain
     * text.
     */
    private static void addCycleGroup(Schema schema) {
        Entity cycleGroup = schema.addEntity("CycleGroup");
        cycleGroup.addIdProperty().autoincrement().index();
        cycleGroup.addStringProperty("UUID").index();
        // cycle_day keeps its underscore. greenDAO uses the name as given for the Java field and
        // upper-cases it for the column, giving CYCLE_DAY.
        cycleGroup.addIntProperty("cycle_day").notNull(); // 联系周期天数
        cycleGroup.addDateProperty("createtime").notNull();
        cycleGroup.addDateProperty("updatetime").notNull();
        cycleGroup.addIntProperty("Status").notNull();
    }

    private static void addFestivalContent(Schema schema) {
        // The local variable name has no effect. Only the string passed to addEntity names the
        // generated class, its DAO and its table, which is also true of the other methods here
        // that reuse this variable name.
        Entity kmNoteAttachmentTemp = schema.addEntity("FestivalContent");
        kmNoteAttachmentTemp.addIdProperty().autoincrement().index();
        kmNoteAttachmentTemp.addLongProperty("sid").notNull().index(); // 群发短信内容ID
        // categoryId and categorySId are both indexed non-null longs, so a query by either value
        // can use an index.
        kmNoteAttachmentTemp.addLongProperty("categoryId").notNull().index(); // 对应节日ID
        kmNoteAttachmentTemp.addLongProperty("categorySId").notNull().index(); // 对应节日sID
        kmNoteAttachmentTemp.addStringProperty("content"); // 短信内容
        // isNew and status are primitive ints, so every row has a value. A field left unset on the
        // entity is saved as 0.
        kmNoteAttachmentTemp.addIntProperty("isNew").notNull(); // 是否新的短信
        kmNoteAttachmentTemp.addIntProperty("status").notNull(); // 短信状态-软删除
    }

    private static void addFestivalCategory(Schema schema) {
        // Registers FestivalCategory, the list of festival names with their own sid, new-message
        // flag and status.
        Entity kmNoteAttachmentTemp = schema.addEntity("FestivalCategory");
        kmNoteAttachmentTemp.addIdProperty().autoincrement().index();
        // sid is indexed but not unique. Saving the same category twice with insert gives two
        // rows, so repeated saves need an update or a lookup by sid first.
        kmNoteAttachmentTemp.addLongProperty("sid").notNull().index(); // 群发短信分类ID
        kmNoteAttachmentTemp.addStringProperty("content"); // 节日名称
        kmNoteAttachmentTemp.addIntProperty("isNew").notNull(); // 节日是否存在新短信
        kmNoteAttachmentTemp.addIntProperty("status").notNull(); // 节日状态-软删除
    }

    private static void addCommonBulkSMS(Schema schema) {
        // Registers CommonBulkSMS. Unlike the festival and KMBulkSMS entities, it has no status
        // column.
        Entity kmNoteAttachmentTemp = schema.addEntity("CommonBulkSMS");
        kmNoteAttachmentTemp.addIdProperty().autoincrement().index();
        kmNoteAttachmentTemp.addLongProperty("sid").notNull().index(); // 群发短信内容ID
        kmNoteAttachmentTemp.addStringProperty("content"); // 短信内容
        // type is a plain int without an index, so listing one category of messages reads the
        // whole table.
        kmNoteAttachmentTemp.addIntProperty("type").notNull(); // 短信分类ID
        kmNoteAttachmentTemp.addIntProperty("showType").notNull(); // 短信展示类型 0. 默认展示 1. 置顶展示 2. 底部展示
        kmNoteAttachmentTemp.addIntProperty("isNew").notNull(); // 是否新的短信
        // updateTime is a non-null long rather than a Date. Its unit is whatever the app writes,
        // so it should only be compared with values written the same way.
        kmNoteAttachmentTemp.addLongProperty("updateTime").notNull(); // 短信更新时间
    }

    private static void addKMBulkSMS(Schema schema) {
        // Registers KMBulkSMS, where createTime and updateTime are both non-null longs next to the
        // indexed sid.
        Entity kmNoteAttachmentTemp = schema.addEntity("KMBulkSMS");
        kmNoteAttachmentTemp.addIdProperty().autoincrement().index();
        kmNoteAttachmentTemp.addLongProperty("sid").notNull().index(); // 群发短信内容ID
        kmNoteAttachmentTemp.addStringProperty("content"); // 短信内容
        // Both time columns are NOT NULL longs, so an entity saved without setting them stores 0
        // for each.
        kmNoteAttachmentTemp.addLongProperty("createTime").notNull(); // 创建时间
        kmNoteAttachmentTemp.addLongProperty("updateTime").notNull(); // 最新修改状态时间
        kmNoteAttachmentTemp.addIntProperty("status").notNull(); // 短信状态-软删除
    }

    private static void addCooperationFilter(Schema schema) {
        // Registers CooperationFilter, which has no timestamps and no status, only the selected
        // filter values.
        Entity kmNoteAttachmentTemp = schema.addEntity("CooperationFilter");
        kmNoteAttachmentTemp.addIdProperty().autoincrement().index();
        kmNoteAttachmentTemp.addStringProperty("cityName"); //所在地
        // tradeId and genderId are primitive ints, while isIdentify is a nullable Boolean.
        // greenDAO stores the Boolean as INTEGER 1 or 0 and reads a null column back as null, so
        // only isIdentify can hold an unset state here.
        kmNoteAttachmentTemp.addIntProperty("tradeId").notNull(); //行业id
        kmNoteAttachmentTemp.addStringProperty("tradeName"); //行业
        kmNoteAttachmentTemp.addBooleanProperty("isIdentify"); //是否通过名片认证
        // Each Ids, Names and Colors property is a single text column that holds several values.
        // The schema does not define how the values are joined, so the code that writes these
        // columns and the code that reads them must use the same format.
        kmNoteAttachmentTemp.addStringProperty("serviceIds"); //服务产品ID（多个）
        kmNoteAttachmentTemp.addStringProperty("serviceNames"); //服务产品（多个）
        kmNoteAttachmentTemp.addIntProperty("genderId").notNull(); //性别
        kmNoteAttachmentTemp.addStringProperty("purposeIds"); //同行期待ID（多个）
        kmNoteAttachmentTemp.addStringProperty("purposeNames"); //同行期待（多个）
        kmNoteAttachmentTemp.addStringProperty("purposeColors"); //同行期待颜色（多个）
    }

    private static void addKMCustomerService(Schema schema) {
        // Although the method name mentions customers, the entity it registers is KMUserService,
        // and the generated class, DAO and table follow that string.
        Entity kmCustomerService = schema.addEntity("KMUserService");
        kmCustomerService.addIdProperty().autoincrement().index();
        kmCustomerService.addLongProperty("userId").notNull().index();
        // serviceName is a non-null String, so the column is TEXT NOT NULL and saving a row
        // without a name fails at insert time.
        kmCustomerService.addStringProperty("serviceName").notNull();
        kmCustomerService.addIntProperty("serviceType").notNull();
        kmCustomerService.addLongProperty("time").notNull();
    }

    private static void addKMCustomerPurpose(Schema schema) {
        // Registers KMUserPurpose, one row per purpose entry, with its display name, color and
        // optional URL.
        Entity kmCustomerPurpose = schema.addEntity("KMUserPurpose");
        kmCustomerPurpose.addIdProperty().autoincrement().index();
        kmCustomerPurpose.addLongProperty("userId").notNull().index();
        // unique applies to purposeSId on its own, not paired with userId, so no two rows can
        // share a purposeSId even for different users. A plain insert of a duplicate throws a
        // constraint error, while insertOrReplace deletes the old row and keeps the new one.
        kmCustomerPurpose.addLongProperty("purposeSId").notNull().unique().index();
        kmCustomerPurpose.addStringProperty("purposeName").notNull();
        kmCustomerPurpose.addStringProperty("purposeColor").notNull();
        kmCustomerPurpose.addStringProperty("purposeUrl");
        // isCheck is a primitive int, so an unchecked or unset entry is saved as 0.
        kmCustomerPurpose.addIntProperty("isCheck").notNull();
        kmCustomerPurpose.addLongProperty("time").notNull();
    }

    private static void addKMCustomerWorkExperience(Schema schema) {
        // Registers KMUserWorkExperience. It ends with a status column, which the picture, purpose
        // and service entities next to it do not have.
        Entity kmCustomerWorkExperience = schema.addEntity("KMUserWorkExperience");
        kmCustomerWorkExperience.addIdProperty().autoincrement().index();
        kmCustomerWorkExperience.addLongProperty("userId").notNull().index();
        // workSId is unique across the whole table, as purposeSId is, so a second row with the
        // same value is rejected by insert and replaces the first under insertOrReplace.
        kmCustomerWorkExperience.addLongProperty("workSId").notNull().index().unique();
        kmCustomerWorkExperience.addStringProperty("workCompany");
        // The start and end dates are split into year and month ints with no day part. All four
        // are NOT NULL, so an entry without an end date still needs a number in endYear and
        // endMonth.
        kmCustomerWorkExperience.addIntProperty("startYear").notNull();
        kmCustomerWorkExperience.addIntProperty("startMonth").notNull();
        kmCustomerWorkExperience.addIntProperty("endYear").notNull();
        kmCustomerWorkExperience.addIntProperty("endMonth").notNull();
        kmCustomerWorkExperience.addStringProperty("wordDuty");
        kmCustomerWorkExperience.addStringProperty("workExperience");
        kmCustomerWorkExperience.addLongProperty("time").notNull();
        kmCustomerWorkExperience.addIntProperty("status").notNull();
    }

    private static void addKMCustomerPicture(Schema schema) {
        // Registers KMUserPicture, holding one picture URL per row for a userId.
        Entity kmUserPicture = schema.addEntity("KMUserPicture");
        kmUserPicture.addIdProperty().autoincrement().index();
        kmUserPicture.addLongProperty("userId").notNull().index();
        // picSId is indexed but not unique, unlike workSId and purposeSId, so the same value can
        // appear on more than one row.
        kmUserPicture.addLongProperty("picSId").notNull().index();
        kmUserPicture.addStringProperty("picUrl");
        kmUserPicture.addLongProperty("time").notNull();
    }

    private static void addCGRelation(Schema schema) {
        // Registers CGRelation, a link table with two long columns for each side of the link.
        Entity cgRelation = schema.addEntity("CGRelation");
        cgRelation.addIdProperty().autoincrement().index();
        // cid with cSid and gid with groupSid each name the same side of the link, and all of them
        // are indexed. The schema does not tie a pair together, so the app must keep both values
        // of a pair consistent when either side is saved again.
        cgRelation.addLongProperty("sid").notNull().index();
        cgRelation.addLongProperty("cid").notNull().index();
        cgRelation.addLongProperty("cSid").notNull().index();
        cgRelation.addLongProperty("gid").notNull().index();
        cgRelation.addLongProperty("groupSid").notNull().index();
        cgRelation.addLongProperty("createTime").notNull();
        cgRelation.addLongProperty("updateTime").notNull();
        cgRelation.addIntProperty("status").notNull();
    }

    private static void addKMGroup(Schema schema) {
        // Registers KMGroup, with a sid, a display name, a separate spell string and a type.
        Entity kmGroup = schema.addEntity("KMGroup");
        kmGroup.addIdProperty().autoincrement().index();
        kmGroup.addLongProperty("sid").notNull().index();
        kmGroup.addStringProperty("name");
        // spell is a separate text column set by the app. The database does not derive it from
        // name, so renaming a group needs both columns updated.
        kmGroup.addStringProperty("spell");
        kmGroup.addIntProperty("type").notNull();
        kmGroup.addLongProperty("createTime").notNull();
        kmGroup.addLongProperty("updateTime").notNull();
        kmGroup.addIntProperty("status").notNull();
    }

    private static void addUserWidget(Schema schema) {
        // Registers KMWidget, a small table of named widgets with a position, a visibility flag
        // and a type.
        Entity kmWidget = schema.addEntity("KMWidget");
        kmWidget.addIdProperty().autoincrement().index();
        kmWidget.addStringProperty("name");
        // The trailing underscore keeps the column name ORDER_ rather than the SQL keyword ORDER.
        // The Java field keeps the underscore as well.
        kmWidget.addIntProperty("order_").notNull();
        // isShow is a primitive int, so a widget saved without setting it gets 0.
        kmWidget.addIntProperty("isShow").notNull();
        kmWidget.addIntProperty("type").notNull();
    }

    private static void addLocalCustomerSchedule(Schema schema) {
        // Registers LocalCustomerSchedule, a table of local reminders with no sid or customer
        // columns.
        Entity localCustomerSchedule = schema.addEntity("LocalCustomerSchedule");

        localCustomerSchedule.addIdProperty().autoincrement().index();
        localCustomerSchedule.addStringProperty("readTime");
        localCustomerSchedule.addIntProperty("isRead").notNull();
        // reminderTime is text and NOT NULL, while readTime is nullable text and createTime is a
        // long. Time values in this table come in two formats.
        localCustomerSchedule.addStringProperty("reminderTime").notNull();
        localCustomerSchedule.addLongProperty("createTime").notNull();
    }

    private static void addLocalCustomerBirthday(Schema schema) {
        // Registers LocalCustomerBirthday, which is linked to a customer only through the indexed
        // cid value.
        Entity localCustomerBirthday = schema.addEntity("LocalCustomerBirthday");

        localCustomerBirthday.addIdProperty().autoincrement().index();
        localCustomerBirthday.addLongProperty("cid").notNull().index();
        // headerType and birthdayType are primitive ints. The birthdayType values 0, 1 and 2 are
        // listed in the comment that follows.
        localCustomerBirthday.addIntProperty("headerType").notNull();
        // 0 阳历, 1阴历, 2闰月
        localCustomerBirthday.addIntProperty("birthdayType").notNull();
        // birthdayTime is nullable text, so the displayed date format is whatever the app stores.
        localCustomerBirthday.addStringProperty("birthdayTime");
        // laterAge and laterDay are stored ints, not computed by the database, so they stay fixed
        // until the row is written again.
        localCustomerBirthday.addIntProperty("laterAge").notNull();
        localCustomerBirthday.addIntProperty("laterDay").notNull();

        //是否已读
        localCustomerBirthday.addIntProperty("isRead").notNull();
        //是否添加提醒
        localCustomerBirthday.addIntProperty("isReminder").notNull();
        localCustomerBirthday.addLongProperty("createTime").notNull();
    }

    /**
     * IM 客户名片
     *
     * @param schema
     */
    private static void addIMCustomerCardInfo(Schema schema) {
        // cardId and myCardId are both indexed non-null longs, so rows can be selected by either
        // card id without a table scan.
        Entity customerCardInfo = schema.addEntity("IMCustomerCardInfo");
        customerCardInfo.addIdProperty().autoincrement().index();
        customerCardInfo.addLongProperty("cardId").notNull().index();
        customerCardInfo.addLongProperty("myCardId").notNull().index();
        customerCardInfo.addStringProperty("label");
        customerCardInfo.addStringProperty("content");
        customerCardInfo.addIntProperty("type").notNull();
        // time is a NOT NULL long, so a row saved without it records 0.
        customerCardInfo.addLongProperty("time").notNull();
    }

    private static void addServiceRegionSelect(Schema schema) {
        // The entity is named ServiceRegion even though the method and local variable say region
        // select; code generated from this uses ServiceRegion.
        Entity regionSelect = schema.addEntity("ServiceRegion");
        regionSelect.addIdProperty().autoincrement().index();
        regionSelect.addStringProperty("regionSpell");
        regionSelect.addStringProperty("regionCode");
        regionSelect.addStringProperty("regionName");
        // isHot is a primitive int, so every region row has a value, 0 when unset.
        regionSelect.addIntProperty("isHot").notNull();
    }

    private static void addCooperationPush(Schema schema) {
        // Registers CooperationPush, holding a message count, a message text and an update time.
        Entity cooperationPush = schema.addEntity("CooperationPush");
        cooperationPush.addIdProperty().autoincrement().index();
        // msgCount is a primitive int, so it reads back as 0 when never set, and updateTime is a
        // NOT NULL long.
        cooperationPush.addIntProperty("msgCount").notNull();
        cooperationPush.addStringProperty("msg");
        cooperationPush.addLongProperty("updateTime").notNull();
    }

    private static void addCooperationIndustryBigGroup(Schema schema) {
        // Registers the top level of the cooperation industry hierarchy, named
        // CooperationBigGroupIndustry.
        Entity cooperationIndustry = schema.addEntity("CooperationBigGroupIndustry");
        cooperationIndustry.addIdProperty().autoincrement().index();
        // sid is not indexed here, unlike the bigid and gid columns that refer to the levels
        // above, so lookups by sid scan the table.
        cooperationIndustry.addLongProperty("sid").notNull();
        cooperationIndustry.addStringProperty("icon");
        cooperationIndustry.addStringProperty("name");
        cooperationIndustry.addIntProperty("isOpen").notNull();
    }

    private static void addCooperationIndustryGroup(Schema schema) {
        Entity cooperationIndustry = schema.addEntity("CooperationGroupIndustry");
        cooperationIndustry.addIdProperty().autoincrement().index();
        // bigid is indexed and NOT NULL. Calling index() before notNull() sets the same two flags
        // as the reverse order.
        cooperationIndustry.addLongProperty("bigid").index().notNull();
        cooperationIndustry.addLongProperty("sid").notNull();
        cooperationIndustry.addStringProperty("name");
    }

    private static void addCooperationIndustry(Schema schema) {
        Entity cooperationIndustry = schema.addEntity("CooperationIndustry");
        cooperationIndustry.addIdProperty().autoincrement().index();
        // gid is indexed and NOT NULL, which matches bigid in the middle level. Each row of this
        // lowest level holds one gid value.
        cooperationIndustry.addLongProperty("gid").index().notNull();
        cooperationIndustry.addLongProperty("sid").notNull();
        cooperationIndustry.addStringProperty("name");
    }

    private static void addCooperationUser(Schema schema) {
        // Registers CooperationUser, where sid is indexed and userId is a separate, non-indexed
        // long.
        Entity cooperationUser = schema.addEntity("CooperationUser");
        cooperationUser.addIdProperty().autoincrement().index();
        cooperationUser.addLongProperty("sid").index().notNull();
        cooperationUser.addLongProperty("userId").notNull();
        cooperationUser.addStringProperty("realName");
        cooperationUser.addStringProperty("avatar");
        cooperationUser.addStringProperty("reason");
        // identify, vip and status are primitive ints, so each row has a value for all three, 0
        // when unset.
        cooperationUser.addIntProperty("identify").notNull();
        cooperationUser.addIntProperty("vip").notNull();
        cooperationUser.addIntProperty("status").notNull();
    }

    private static void addRelationDiscoveryHelper(Schema schema) {
        // Registers RDHelper, holding text content and a URL and nothing else.
        Entity rdHelper = schema.addEntity("RDHelper");
        rdHelper.addIdProperty().autoincrement().index();
        rdHelper.addStringProperty("content");
        rdHelper.addStringProperty("url");
    }

    private static void addRelationDiscoveryInfo(Schema schema) {
        // Registers RDInfo. Its rdId is the only indexed column besides the key.
        Entity rdInfo = schema.addEntity("RDInfo");
        rdInfo.addIdProperty().autoincrement().index();
        rdInfo.addLongProperty("rdId").index().notNull();
        rdInfo.addStringProperty("icon");
        rdInfo.addStringProperty("content");
    }

    /**
     * Registers RDCustomer, made up of display fields found by the indexed cSid.
     */
    private static void addRelationDiscoveryCustomer(Schema schema) {
        Entity relationDiscoveryCustomer = schema.addEntity("RDCustomer");
        relationDiscoveryCustomer.addIdProperty().autoincrement().index();
        // cSid is indexed and NOT NULL, so every RDCustomer row carries a value for it.
        relationDiscoveryCustomer.addLongProperty("cSid").index().notNull();
        relationDiscoveryCustomer.addStringProperty("fullName");
        relationDiscoveryCustomer.addStringProperty("avatar");
        relationDiscoveryCustomer.addStringProperty("company");
    }

    private static void addRelationDiscoveryData(Schema schema) {
        // Registers RDData, where each row refers to two values, leftCid and rightCid, together
        // with a relation type.
        Entity relationDiscoveryData = schema.addEntity("RDData");
        relationDiscoveryData.addIdProperty().autoincrement().index();
        relationDiscoveryData.addLongProperty("sid").notNull();
        // leftCid and rightCid are NOT NULL but not indexed, so looking up every row that names
        // one value must check both columns with a full scan.
        relationDiscoveryData.addLongProperty("leftCid").notNull();
        relationDiscoveryData.addLongProperty("rightCid").notNull();
        relationDiscoveryData.addIntProperty("isRead").notNull();
        relationDiscoveryData.addIntProperty("isSave").notNull();
        relationDiscoveryData.addIntProperty("relationType").notNull();
        // relationDesc is a NOT NULL String, so an RDData row cannot be saved without a
        // description, while extend may be null.
        relationDiscoveryData.addStringProperty("relationDesc").notNull();
        relationDiscoveryData.addStringProperty("extend");
    }

    private static void addRelationDiscoveryPush(Schema schema) {
        // The local variable's name does not matter; the entity registered here is RDPush.
        Entity splashScreen = schema.addEntity("RDPush");
        splashScreen.addIdProperty().autoincrement().index();
        // newCount and groupAllCount are primitive ints, so both read back as 0 until the app
        // writes them.
        splashScreen.addIntProperty("newCount").notNull();
        splashScreen.addIntProperty("groupAllCount").notNull();
    }

    private static void addSplashScreen(Schema schema) {
        // Registers KMSplashScreen, with its start and end times, URL, probability and loading
        // flag.
        Entity kmNoteAttachment = schema.addEntity("KMSplashScreen");
        kmNoteAttachment.addIdProperty().autoincrement().index();
        // startTime and endTime are nullable text, so any comparison with the current time has to
        // parse them in app code.
        kmNoteAttachment.addStringProperty("startTime");
        kmNoteAttachment.addStringProperty("endTime");
        kmNoteAttachment.addStringProperty("url");
        // probability and isLoading are primitive ints, so a screen saved without them stores 0
        // for each.
        kmNoteAttachment.addIntProperty("probability").notNull();
        kmNoteAttachment.addIntProperty("isLoading").notNull();
    }

    private static void addContact(Schema schema) {
        // Registers KMContact, holding a text contactId with a name and its spell form.
        Entity kmNoteAttachment = schema.addEntity("KMContact");
        kmNoteAttachment.addIdProperty().autoincrement().index();
        // contactId is nullable text with no index, so finding a contact by it scans the table.
        kmNoteAttachment.addStringProperty("contactId");
        kmNoteAttachment.addStringProperty("name");
        kmNoteAttachment.addStringProperty("nameSpell");
    }

    private static void addKMNoteAttachmentTemp(Schema schema) {
        // Registers KMNoteAttachmentTemp, a short version of KMNoteAttachment with only an aid, a
        // type and a URL.
        Entity kmNoteAttachmentTemp = schema.addEntity("KMNoteAttachmentTemp");
        kmNoteAttachmentTemp.addIdProperty().autoincrement().index();
        // aid has no notNull, so the generated field is a Long that can be null, unlike the long
        // ids of KMNoteAttachment.
        kmNoteAttachmentTemp.addLongProperty("aid");
        kmNoteAttachmentTemp.addIntProperty("attachType").notNull();
        kmNoteAttachmentTemp.addStringProperty("attachURL");
    }

    private static void addSubscribeCategory(Schema schema) {
        Entity subscribeCategory = schema.addEntity("SubscribeCategory");
        // With no addIdProperty, this entity has no primary key. Key-based DAO calls such as load
        // or deleteByKey have no key to use, so rows are reached through queries on their columns.
        subscribeCategory.addStringProperty("category_id");
        subscribeCategory.addStringProperty("category_name");
    }

    private static void addSubscribeTrade(Schema schema) {
        // Registers SubscribeTrade, which also has no primary key and uses text for every column,
        // including create_time.
        Entity subscribeTrade = schema.addEntity("SubscribeTrade");
        subscribeTrade.addStringProperty("trade_id");
        subscribeTrade.addStringProperty("trade_title");
        subscribeTrade.addStringProperty("trade_desc");
        // category_id has the same name as the SubscribeCategory column, but no index or relation
        // is declared, so matching rows between the two tables means a full scan of each.
        subscribeTrade.addStringProperty("category_id");
        subscribeTrade.addStringProperty("bg_url");
        subscribeTrade.addStringProperty("create_time");
    }

    private static void addSubscribeTradeDetail(Schema schema) {
        // Registers SubscribeTradeDetail, which has fifteen text columns and no key.
        Entity subscribeTradeDetail = schema.addEntity("SubscribeTradeDetail");
        subscribeTradeDetail.addStringProperty("activity_id");
        subscribeTradeDetail.addStringProperty("title");
        subscribeTradeDetail.addStringProperty("address");
        subscribeTradeDetail.addStringProperty("content");
        subscribeTradeDetail.addStringProperty("category_id");
        subscribeTradeDetail.addStringProperty("trade_id");
        subscribeTradeDetail.addStringProperty("area_id");
        subscribeTradeDetail.addStringProperty("area_name");
        subscribeTradeDetail.addStringProperty("bg_url");
        subscribeTradeDetail.addStringProperty("activity_url");
        // status, start_time and end_time are text, so comparing them as numbers or dates needs
        // parsing or a cast in the query.
        subscribeTradeDetail.addStringProperty("status");
        subscribeTradeDetail.addStringProperty("start_time");
        subscribeTradeDetail.addStringProperty("end_time");
        subscribeTradeDetail.addStringProperty("create_time");
        subscribeTradeDetail.addStringProperty("update_time");
    }

    private static void addUserSubscribe(Schema schema) {
        // UserSubscribe repeats the fifteen SubscribeTradeDetail columns in the same order and
        // adds one more at the end.
        Entity userSubscribe = schema.addEntity("UserSubscribe");
        userSubscribe.addStringProperty("activity_id");
        userSubscribe.addStringProperty("title");
        userSubscribe.addStringProperty("address");
        userSubscribe.addStringProperty("content");
        userSubscribe.addStringProperty("category_id");
        userSubscribe.addStringProperty("trade_id");
        userSubscribe.addStringProperty("area_id");
        userSubscribe.addStringProperty("area_name");
        userSubscribe.addStringProperty("bg_url");
        userSubscribe.addStringProperty("activity_url");
        userSubscribe.addStringProperty("status");
        userSubscribe.addStringProperty("start_time");
        userSubscribe.addStringProperty("end_time");
        userSubscribe.addStringProperty("create_time");
        userSubscribe.addStringProperty("update_time");
        // is_subcribe is the only non-text column in this entity. It has no notNull, so the
        // generated field is an Integer that can be null.
        userSubscribe.addIntProperty("is_subcribe");
    }

    private static void addUserECardList(Schema schema) {
        // Registers UserECard, which has no primary key, so rows can only be reached through
        // queries on its columns.
        Entity userECard = schema.addEntity("UserECard");
        userECard.addStringProperty("card_id");
        userECard.addStringProperty("photo");
        userECard.addStringProperty("name");
        userECard.addStringProperty("company");
        userECard.addStringProperty("duty");
        // All seventeen columns are text, including click, share, toshare and favorite. Sorting on
        // them compares strings, so '10' comes before '9' unless the query casts them to numbers.
        userECard.addStringProperty("click");
        userECard.addStringProperty("share");
        userECard.addStringProperty("toshare");
        userECard.addStringProperty("favorite");
        userECard.addStringProperty("qrcode");
        userECard.addStringProperty("thumb");
        userECard.addStringProperty("card_type");
        userECard.addStringProperty("create_time");
        userECard.addStringProperty("telephone");
        userECard.addStringProperty("email");
        userECard.addStringProperty("address");
        userECard.addStringProperty("url");
    }

    /**
     * IM 用户
     *
     * @param schema
     */
    private static void addIMUser(Schema schema) {
        // Registers IMUser. The userType and vip meanings are given by the comments further down.
        Entity imUser = schema.addEntity("IMUser");
        imUser.addIdProperty().autoincrement().index();
        // userId is indexed and NOT NULL but not unique, so saving the same user twice with insert
        // gives two rows.
        imUser.addLongProperty("userId").notNull().index();
        // The user's portrait, mobile number, names and trade are all nullable text.
        imUser.addStringProperty("userPortrail");
        imUser.addStringProperty("userMobile");
        imUser.addStringProperty("realName");
        imUser.addStringProperty("remark");
        imUser.addStringProperty("userTrade");
        imUser.addStringProperty("nameSpell");
        //是否好友
        imUser.addIntProperty("isFriend").notNull();
        // 用户类型 0停用1初始化（未启动）2启用（普通用户）3启用（管理用户）
        imUser.addIntProperty("userType").notNull();
        // 是否名片认证
        imUser.addIntProperty("vip").notNull();
    }

    private static void addIMConversation(Schema schema) {
        Entity imConversation = schema.addEntity("IMConversation");
        imConversation.addIdProperty().autoincrement().index();
        // conversationId is nullable text with no index, so finding a conversation by it reads the
        // whole table.
        imConversation.addStringProperty("conversationId");
        imConversation.addStringProperty("avatar");
        // The counters, cuid, isTop, isMute, ctime and utime declared next are NOT NULL, but type
        // is not, so its generated field is an Integer that can be null while the others are
        // primitives.
        imConversation.addStringProperty("name");
        //新的消息数量
        imConversation.addIntProperty("newFCount").notNull();
        //所有消息数量
        imConversation.addIntProperty("allFCount").notNull();
        //会话类型（1. 单聊 2.群聊）
        imConversation.addIntProperty("type");
        //对方ID
        imConversation.addLongProperty("cuid").notNull();
        //是否置顶（0.否 1.是）
        imConversation.addIntProperty("isTop").notNull();
        //是否静音（0.否 1.是）
        imConversation.addIntProperty("isMute").notNull();
        //创建时间
        imConversation.addLongProperty("ctime").notNull();
        //更新时间
        imConversation.addLongProperty("utime").notNull();
    }

    private static void addKMOcrCard(Schema schema) {
        // Registers KMOcrCard even though the local variable is named kmUser. Only the addEntity
        // string decides the class and table.
        Entity kmUser = schema.addEntity("KMOcrCard");
        kmUser.addIdProperty().autoincrement().index();

        // UUID is indexed for lookups but not unique, so the same UUID can be saved on more than
        // one card.
        kmUser.addStringProperty("UUID").index();
        kmUser.addStringProperty("name");
        kmUser.addStringProperty("duty");
        kmUser.addStringProperty("email");
        kmUser.addStringProperty("address");
        // The card has two fixed slots each for mobile and telephone numbers. A card with a third
        // number has no column for it.
        kmUser.addStringProperty("mobile1");
        kmUser.addStringProperty("mobile2");
        kmUser.addStringProperty("tel1");
        kmUser.addStringProperty("tel2");
        kmUser.addStringProperty("fax");
        kmUser.addStringProperty("cname");
        kmUser.addStringProperty("website");
        kmUser.addStringProperty("logo");
        kmUser.addStringProperty("fields");
        // audit, isLook, isRead and type are primitive ints, and createtime and updatetime are NOT
        // NULL longs, so each of them saves 0 when unset.
        kmUser.addIntProperty("audit").notNull();

        kmUser.addIntProperty("isLook").notNull();
        kmUser.addIntProperty("isRead").notNull();
        kmUser.addIntProperty("type").notNull();
        kmUser.addLongProperty("createtime").notNull();
        kmUser.addLongProperty("updatetime").notNull();
        // Status is a text column here, so generated code reads and writes it as a String.
        kmUser.addStringProperty("Status");
    }

    private static void addUser(Schema schema) {
        // Registers KMUser, one wide row of the user's profile, settings and sync counters.
        Entity kmUser = schema.addEntity("KMUser");
        kmUser.addIdProperty().autoincrement().index();

        // CoreID, UserID and UserMobile are nullable text with no index, so lookups by any of them
        // scan the table.
        kmUser.addStringProperty("CoreID");
        kmUser.addStringProperty("UserID");
        kmUser.addStringProperty("UserMobile");
        kmUser.addStringProperty("RealName");
        kmUser.addStringProperty("UserPortrail");
        // UserAge, UserGender and IsScan are primitive ints, so a profile saved before these are
        // known stores 0.
        kmUser.addIntProperty("UserAge").notNull();
        kmUser.addIntProperty("UserGender").notNull();
        kmUser.addIntProperty("IsScan").notNull();
        kmUser.addStringProperty("ProvideType");
        kmUser.addStringProperty("ProvideID");
        kmUser.addStringProperty("UserCompany");
        // userTradeId is a long, tradeId further down is an int, and UserTrade and tradeName are
        // text. They are separate columns, so writing one does not change the others.
        kmUser.addLongProperty("userTradeId").notNull();
        kmUser.addStringProperty("UserTrade");
        kmUser.addStringProperty("UserPost");
        kmUser.addStringProperty("UserLocation");
        kmUser.addStringProperty("UserContacts");
        kmUser.addStringProperty("CardUrl");
        kmUser.addStringProperty("Extend");
        // CreateTime, LastTime and updateTime are text, while ContactLastTime below is a NOT NULL
        // long. The two kinds must be parsed differently.
        kmUser.addStringProperty("CreateTime");
        kmUser.addStringProperty("LastTime");
        // The two isShow flags are primitive ints, so both are 0 on a freshly built entity.
        kmUser.addIntProperty("isShowCustomerCardNew").notNull();
        kmUser.addIntProperty("isShowMyCardNew").notNull();
        kmUser.addStringProperty("updateTime");
        kmUser.addStringProperty("userGrcode");
        kmUser.addStringProperty("trueName");
        kmUser.addIntProperty("tradeId").notNull();
        kmUser.addStringProperty("tradeName");
        // serviceInit is a primitive int stored as 0 when unset.
        kmUser.addIntProperty("serviceInit").notNull();
        kmUser.addIntProperty("Version").notNull();//总版本号
        kmUser.addIntProperty("ContactVersion").notNull();//名片版本号
        kmUser.addLongProperty("ContactLastTime").notNull();//名片的同步时间
        kmUser.addStringProperty("vipCustomer");
        kmUser.addStringProperty("business_desc");
        // vip and userType are NOT NULL ints, which matches the IMUser columns of the same names.
        kmUser.addIntProperty("vip").notNull();
        //用户类型 0停用1初始化（未启动）2启用（普通用户）3启用（管理用户）
        kmUser.addIntProperty("userType").notNull();
        // SmsSign is nullable text, so a user with no SMS signature stores null.
        kmUser.addStringProperty("SmsSign");
    }

    private static void addUserRegion(Schema schema) {
        // Registers KMUserRegion with a non-indexed sid and a name.
        Entity kmUser = schema.addEntity("KMUserRegion");
        kmUser.addIdProperty().autoincrement().index();
        // sid is NOT NULL but not indexed, so a lookup by sid scans the table.
        kmUser.addLongProperty("sid").notNull();
        kmUser.addStringProperty("name");
    }

    private static void addUserFollowRegion(Schema schema) {
        // Registers KMUserFollowRegion with the same columns as KMUserRegion but in a separate
        // table.
        Entity kmUser = schema.addEntity("KMUserFollowRegion");
        kmUser.addIdProperty().autoincrement().index();
        // sid here is not indexed either, and duplicates are allowed, so saving the same region
        // twice with insert gives two rows.
        kmUser.addLongProperty("sid").notNull();
        kmUser.addStringProperty("name");
    }

    /**
     * 客户
     *
     * @param schema
     */
    private static void addKMCustomer(Schema schema) {
        // Registers KMCustomer, the widest customer table. Many other entities carry a cid or cSid
        // column whose value comes from it.
        Entity kmCustomer = schema.addEntity("KMCustomer");
        kmCustomer.addIdProperty().autoincrement().index();
        // sid is indexed but not unique, so two customers can be saved with the same sid unless
        // the app checks first.
        kmCustomer.addLongProperty("sid").notNull().index(); // SID
        kmCustomer.addStringProperty("lastName");
        kmCustomer.addStringProperty("firstName");
        kmCustomer.addStringProperty("nickName");
        kmCustomer.addStringProperty("fullName");
        // gender, addMethod, horoscope, disposition, reminderStatus, category, userType and vip
        // are primitive ints, so each is stored as 0 when unset.
        kmCustomer.addIntProperty("gender").notNull();
        kmCustomer.addStringProperty("hobby");
        kmCustomer.addStringProperty("avatar");
        kmCustomer.addStringProperty("company");
        kmCustomer.addStringProperty("department");
        kmCustomer.addStringProperty("post");
        // nameSpell and companySpell are stored next to the name and company they come from. The
        // database does not keep them in step, so editing a name needs the spell column rewritten
        // too.
        kmCustomer.addStringProperty("nameSpell");
        kmCustomer.addStringProperty("companySpell");
        kmCustomer.addIntProperty("addMethod").notNull();
        kmCustomer.addStringProperty("cardUUID");
        kmCustomer.addStringProperty("carName");
        kmCustomer.addIntProperty("horoscope").notNull();
        kmCustomer.addIntProperty("disposition").notNull();
        kmCustomer.addIntProperty("reminderStatus").notNull();
        // abRecordID is nullable text with no index, so matching a customer by it scans the table.
        kmCustomer.addStringProperty("abRecordID");
        kmCustomer.addStringProperty("cardImgUrl");
        kmCustomer.addStringProperty("extend");
        kmCustomer.addStringProperty("extendUrl");
        kmCustomer.addIntProperty("category").notNull();
        // createTime and updateTime are NOT NULL longs, unlike the text and Date timestamps of the
        // CT entities.
        kmCustomer.addLongProperty("createTime").notNull();
        kmCustomer.addLongProperty("updateTime").notNull();
        kmCustomer.addIntProperty("status").notNull();
        kmCustomer.addStringProperty("workExtend");
        // benchMarkingCId is a NOT NULL long, so a customer saved without it stores 0.
        kmCustomer.addLongProperty("benchMarkingCId").notNull();
        kmCustomer.addIntProperty("userType").notNull();
        kmCustomer.addIntProperty("vip").notNull();
        // qrCode and trade are nullable text columns added at the end. Like every column, they
        // come last in the generated constructor, in declaration order.
        kmCustomer.addStringProperty("qrCode");
        kmCustomer.addStringProperty("trade");
    }

    /**
     * 客户生日
     *
     * @param schema
     */
    private static void addKMCustomerBirthday(Schema schema) {
        // Registers KMCustomerBirthday, where each row carries three indexed references plus the
        // date parts.
        Entity kmCustomerBirthday = schema.addEntity("KMCustomerBirthday");

        kmCustomerBirthday.addIdProperty().autoincrement().index();
        kmCustomerBirthday.addLongProperty("sid").notNull().index(); // SID
        // cid and cSid are both indexed and NOT NULL, so every birthday row must carry both values
        // and can be found by either.
        kmCustomerBirthday.addLongProperty("cid").notNull().index();
        kmCustomerBirthday.addLongProperty("cSid").notNull().index(); // 客户SID
        // localBirthdayId is indexed and NOT NULL, so a row with no matching local entry still
        // stores 0.
        kmCustomerBirthday.addLongProperty("localBirthdayId").notNull().index(); // 本地的ID
        // year and realYear are separate ints, so a row can hold two different year values. Both,
        // like month, day, IsLeap and type, save 0 when unset.
        kmCustomerBirthday.addIntProperty("year").notNull();
        kmCustomerBirthday.addIntProperty("realYear").notNull();
        kmCustomerBirthday.addIntProperty("month").notNull();
        kmCustomerBirthday.addIntProperty("day").notNull();
        // IsLeap keeps its capital first letter as the Java field name, while the column name is
        // upper-cased as usual.
        kmCustomerBirthday.addIntProperty("IsLeap").notNull();
        kmCustomerBirthday.addIntProperty("type").notNull();
        kmCustomerBirthday.addLongProperty("createTime").notNull();
        kmCustomerBirthday.addLongProperty("updateTime").notNull();
        kmCustomerBirthday.addIntProperty("status").notNull();
    }

    /**
     * 客户地址
     *
     * @param schema
     */
    private static void addKMCustomerAddress(Schema schema) {
        // Registers KMCustomerAddress, one row per address, with text parts, a label, a default
        // flag and coordinates.
        Entity kmCustomerAddress = schema.addEntity("KMCustomerAddress");
        kmCustomerAddress.addIdProperty().autoincrement().index();
        kmCustomerAddress.addLongProperty("sid").notNull().index(); // SID
        kmCustomerAddress.addLongProperty("cid").notNull().index();
        kmCustomerAddress.addLongProperty("cSid").notNull().index(); // 客户SID
        kmCustomerAddress.addStringProperty("country");
        kmCustomerAddress.addStringProperty("state");
        kmCustomerAddress.addStringProperty("city");
        kmCustomerAddress.addStringProperty("district");
        kmCustomerAddress.addStringProperty("street");
        kmCustomerAddress.addStringProperty("postcode");
        kmCustomerAddress.addStringProperty("label");
        // isDefault is a per-row int. The schema does not stop several addresses of one customer
        // from all having it set, so choosing a new default means clearing the old one in app
        // code.
        kmCustomerAddress.addIntProperty("isDefault").notNull();
        // latitude and longitude are NOT NULL doubles, so an address saved without coordinates
        // reads back as 0.0 and 0.0.
        kmCustomerAddress.addDoubleProperty("latitude").notNull();
        kmCustomerAddress.addDoubleProperty("longitude").notNull();
        kmCustomerAddress.addStringProperty("location");
        kmCustomerAddress.addLongProperty("createTime").notNull();
        kmCustomerAddress.addLongProperty("updateTime").notNull();
        kmCustomerAddress.addIntProperty("status").notNull();
    }

    /**
     * 客户重要日期
     *
     * @param schema
     */
    private static void addKMCustomerImportant(Schema schema) {
        // Registers KMCustomerImportant, one dated entry per row, with the same sid, cid and cSid
        // columns as the other customer detail tables.
        Entity kmCustomerImportant = schema.addEntity("KMCustomerImportant");
        kmCustomerImportant.addIdProperty().autoincrement().index();
        kmCustomerImportant.addLongProperty("sid").notNull().index(); // SID
        kmCustomerImportant.addLongProperty("cid").notNull().index();
        kmCustomerImportant.addLongProperty("cSid").notNull().index(); // 客户SID
        // importantDate is NOT NULL text, so the date format is set by the app and an entry cannot
        // be saved without it.
        kmCustomerImportant.addStringProperty("importantDate").notNull();
        kmCustomerImportant.addStringProperty("label");
        kmCustomerImportant.addStringProperty("title");
        kmCustomerImportant.addLongProperty("createTime").notNull();
        kmCustomerImportant.addLongProperty("updateTime").notNull();
        kmCustomerImportant.addIntProperty("status").notNull();
    }

    /**
     * 客户互动
     *
     * @param schema
     */
    private static void addKMCustomerRelation(Schema schema) {
        // Registers KMCustomerRelation, linking one customer to another under a relation label,
        // with all link columns indexed.
        Entity kmCustomerRelation = schema.addEntity("KMCustomerRelation");
        kmCustomerRelation.addIdProperty().autoincrement().index();
        kmCustomerRelation.addLongProperty("sid").notNull().index(); // SID
        kmCustomerRelation.addLongProperty("cid").notNull().index();
        kmCustomerRelation.addLongProperty("cSid").notNull().index(); // 客户SID
        // relateCid and relateCSid are indexed like cid and cSid, so queries can start from either
        // customer of the link.
        kmCustomerRelation.addLongProperty("relateCid").notNull().index();
        kmCustomerRelation.addLongProperty("relateCSid").notNull().index(); // 关联客户SID
        // relateGid and relateGSid point at a KMCustomerRelationType row only by value; no
        // relation is declared, so deleting a type leaves these rows in place.
        kmCustomerRelation.addLongProperty("relateGid").notNull().index(); // 互动关系标签ID
        kmCustomerRelation.addLongProperty("relateGSid").notNull().index(); // 互动关系标签SID
        kmCustomerRelation.addStringProperty("content"); // 备注
        kmCustomerRelation.addLongProperty("createTime").notNull();
        kmCustomerRelation.addLongProperty("updateTime").notNull();
        kmCustomerRelation.addIntProperty("status").notNull();
    }



    /**
     * 客户互动关系标签
     *
     * @param schema
     */
    private static void addKMCustomerRelationType(Schema schema) {
        // Registers KMCustomerRelationType, the labels used by KMCustomerRelation rows.
        Entity kmCustomerRelationType = schema.addEntity("KMCustomerRelationType");
        kmCustomerRelationType.addIdProperty().autoincrement().index();
        kmCustomerRelationType.addLongProperty("sid").notNull().index();
        // content holds the label text and spell its spelled form. Both are nullable text and are
        // not kept in step by the database.
        kmCustomerRelationType.addStringProperty("content");
        kmCustomerRelationType.addStringProperty("spell");
        kmCustomerRelationType.addIntProperty("type").notNull(); // 0 通用 1 自定义
        kmCustomerRelationType.addLongProperty("createTime").notNull();
        kmCustomerRelationType.addLongProperty("updateTime").notNull();
        kmCustomerRelationType.addIntProperty("status").notNull();
    }

    /**
     * 客户(社交账号)
     *
     * @param schema
     */
    private static void addKMCustomerSocial(Schema schema) {
        // Registers KMCustomerSocial. KMCustomerSocial, KMCustomerWeburl, KMCustomerPhone and
        // KMCustomerEmail share the same column layout and differ only in entity name.
        Entity kmCustomerSocial = schema.addEntity("KMCustomerSocial");
        kmCustomerSocial.addIdProperty().autoincrement().index();
        kmCustomerSocial.addLongProperty("sid").notNull().index(); // SID
        kmCustomerSocial.addLongProperty("cid").notNull().index();
        kmCustomerSocial.addLongProperty("cSid").notNull().index(); // 客户SID
        // isDefault is a primitive int per row. Nothing in the schema limits a customer to one
        // default entry.
        kmCustomerSocial.addIntProperty("isDefault").notNull();
        kmCustomerSocial.addStringProperty("label");
        kmCustomerSocial.addStringProperty("content");
        kmCustomerSocial.addLongProperty("createTime").notNull();
        kmCustomerSocial.addLongProperty("updateTime").notNull();
        kmCustomerSocial.addIntProperty("status").notNull();
    }

    /**
     * 客户(网址)
     *
     * @param schema
     */
    private static void addKMCustomerWeburl(Schema schema) {
        // Registers KMCustomerWeburl with the shared layout, so code written for one of these four
        // entities fits the others column for column.
        Entity kmCustomerWeburl = schema.addEntity("KMCustomerWeburl");
        kmCustomerWeburl.addIdProperty().autoincrement().index();
        kmCustomerWeburl.addLongProperty("sid").notNull().index(); // SID
        kmCustomerWeburl.addLongProperty("cid").notNull().index();
        kmCustomerWeburl.addLongProperty("cSid").notNull().index(); // 客户SID
        kmCustomerWeburl.addIntProperty("isDefault").notNull();
        kmCustomerWeburl.addStringProperty("label");
        // content is nullable text, so an entry can be saved with no URL at all.
        kmCustomerWeburl.addStringProperty("content");
        kmCustomerWeburl.addLongProperty("createTime").notNull();
        kmCustomerWeburl.addLongProperty("updateTime").notNull();
        kmCustomerWeburl.addIntProperty("status").notNull();
    }

    /**
     * 客户(手机号)
     *
     * @param schema
     */
    private static void addKMCustomerPhone(Schema schema) {
        // Registers KMCustomerPhone with the shared layout. Numbers are stored as text in content.
        Entity kmCustomerPhone = schema.addEntity("KMCustomerPhone");
        kmCustomerPhone.addIdProperty().autoincrement().index();
        kmCustomerPhone.addLongProperty("sid").notNull().index(); // SID
        kmCustomerPhone.addLongProperty("cid").notNull().index();
        kmCustomerPhone.addLongProperty("cSid").notNull().index(); // 客户SID
        kmCustomerPhone.addIntProperty("isDefault").notNull(); // 是否主号码
        // label is nullable text with no fixed set of values in the schema.
        kmCustomerPhone.addStringProperty("label");
        kmCustomerPhone.addStringProperty("content"); // 手机号
        kmCustomerPhone.addLongProperty("createTime").notNull();
        kmCustomerPhone.addLongProperty("updateTime").notNull();
        kmCustomerPhone.addIntProperty("status").notNull();
    }

    /**
     * 客户(邮箱)
     *
     * @param schema
     */
    private static void addKMCustomerEmail(Schema schema) {
        // Registers KMCustomerEmail with the shared layout.
        Entity kmCustomerEmail = schema.addEntity("KMCustomerEmail");
        kmCustomerEmail.addIdProperty().autoincrement().index();
        kmCustomerEmail.addLongProperty("sid").notNull().index(); // SID
        kmCustomerEmail.addLongProperty("cid").notNull().index();
        kmCustomerEmail.addLongProperty("cSid").notNull().index(); // 客户SID
        // isDefault, like the timestamps and status, is NOT NULL, so unset values are saved as 0.
        kmCustomerEmail.addIntProperty("isDefault").notNull();
        kmCustomerEmail.addStringProperty("label");
        kmCustomerEmail.addStringProperty("content");
        kmCustomerEmail.addLongProperty("createTime").notNull();
        kmCustomerEmail.addLongProperty("updateTime").notNull();
        kmCustomerEmail.addIntProperty("status").notNull();
    }

    /**
     * 客户动作
     *
     * @param schema
     */
    private static void addKMCustomerAction(Schema schema) {
        // The variable is named kmCustomerEmail, but the entity registered here is
        // KMCustomerAction.
        Entity kmCustomerEmail = schema.addEntity("KMCustomerAction");
        kmCustomerEmail.addIdProperty().autoincrement().index();
        kmCustomerEmail.addLongProperty("sid").notNull().index(); // SID
        kmCustomerEmail.addLongProperty("cid").notNull().index();
        kmCustomerEmail.addLongProperty("cSid").notNull().index(); // 客户SID
        // actionID is a NOT NULL int with no index, so finding every customer with one action
        // reads the whole table.
        kmCustomerEmail.addIntProperty("actionID").notNull();
        kmCustomerEmail.addStringProperty("content");
        kmCustomerEmail.addLongProperty("createTime").notNull();
        kmCustomerEmail.addLongProperty("updateTime").notNull();
        kmCustomerEmail.addIntProperty("status").notNull();
    }

    /**
     * 日程
     *
     * @param schema
     */
    private static void addKMSchedule(Schema schema) {
        // Registers KMSchedule, linked both to a customer and to a note by id pairs.
        Entity kmSchedule = schema.addEntity("KMSchedule");
        kmSchedule.addIdProperty().autoincrement().index();
        kmSchedule.addLongProperty("sid").notNull().index(); // SID
        kmSchedule.addLongProperty("cid").notNull().index();
        kmSchedule.addLongProperty("cSid").notNull().index(); // 客户SID
        // localScheduleId is indexed and NOT NULL, so a schedule with no local entry still stores
        // 0.
        kmSchedule.addLongProperty("localScheduleId").notNull().index();
        // 动态的ID
        kmSchedule.addLongProperty("nid").notNull().index();
        // noteSid and nid are both indexed and NOT NULL. A schedule tied to no note must still
        // hold a number in each.
        kmSchedule.addLongProperty("noteSid").notNull().index();
        kmSchedule.addStringProperty("scheduleTitle");
        // isReadAlert and isAllDay are primitive ints, so both are 0 on a new entity.
        kmSchedule.addIntProperty("isReadAlert").notNull();
        kmSchedule.addIntProperty("isAllDay").notNull();
        // startTime and endTime are nullable text, unlike the long createTime, so range queries on
        // them compare strings.
        kmSchedule.addStringProperty("startTime");
        kmSchedule.addStringProperty("endTime");
        // reminders is a single text column that can hold several reminder times. The schema does
        // not set their format.
        kmSchedule.addStringProperty("reminders");
        kmSchedule.addIntProperty("repeatType").notNull();
        //备注

        kmSchedule.addStringProperty("scheduleRemarks");
        // markType, like repeatType above it, is a NOT NULL int saved as 0 when unset.
        kmSchedule.addIntProperty("markType").notNull(); // 未读标记
        kmSchedule.addLongProperty("createTime").notNull();
        kmSchedule.addLongProperty("updateTime").notNull();
        kmSchedule.addIntProperty("status").notNull();
    }

    /**
     * 客户标签
     *
     * @param schema
     */
    private static void addKMTag(Schema schema) {
        // Registers KMTag, with a sid, a name, its spell form and a tagType.
        Entity kmTag = schema.addEntity("KMTag");
        kmTag.addIdProperty().autoincrement().index();
        kmTag.addLongProperty("sid").notNull().index(); // SID
        kmTag.addStringProperty("name");
        kmTag.addStringProperty("spell");
        // tagType is a NOT NULL int with no index, so listing tags of one type scans the table.
        kmTag.addIntProperty("tagType").notNull();
        kmTag.addLongProperty("createTime").notNull();
        kmTag.addLongProperty("updateTime").notNull();
        kmTag.addIntProperty("status").notNull();
    }

    /**
     * 客户与标签的关系
     *
     * @param schema
     */
    private static void addCTRelation(Schema schema) {
        // Registers CTRelation, the numeric link between customers and KMTag rows, with every link
        // column indexed.
        Entity ctRelation = schema.addEntity("CTRelation");
        ctRelation.addIdProperty().autoincrement().index();
        ctRelation.addLongProperty("sid").notNull().index(); // SID
        ctRelation.addLongProperty("cid").notNull().index();
        ctRelation.addLongProperty("cSid").notNull().index(); // 客户SID
        // tid and tagSid are a pair for the tag side, like cid and cSid for the customer side. The
        // app must keep both values of each pair consistent.
        ctRelation.addLongProperty("tid").notNull().index();
        ctRelation.addLongProperty("tagSid").notNull().index(); // 标签SID
        ctRelation.addLongProperty("createTime").notNull();
        ctRelation.addLongProperty("updateTime").notNull();
        ctRelation.addIntProperty("status").notNull();
    }

    /**
     * 客户动态提醒组
     *
     * @param schema
     */
    private static void addKMContactReminderGroup(Schema schema) {
        // Registers KMContactReminderGroup, holding a day count per group.
        Entity kmContactReminderGroup = schema.addEntity("KMContactReminderGroup");
        kmContactReminderGroup.addIdProperty().autoincrement().index();
        kmContactReminderGroup.addLongProperty("sid").notNull().index(); // SID
        // days is a NOT NULL int, so a group saved without it has a count of 0.
        kmContactReminderGroup.addIntProperty("days").notNull();
        kmContactReminderGroup.addLongProperty("createTime").notNull();
        kmContactReminderGroup.addLongProperty("updateTime").notNull();
        kmContactReminderGroup.addIntProperty("status").notNull();
    }

    /**
     * 客户沟通提醒
     *
     * @param schema
     */
    private static void addKMContactReminder(Schema schema) {
        // Registers KMContactReminder, which ties a customer to a reminder group.
        Entity kmContactReminder = schema.addEntity("KMContactReminder");
        kmContactReminder.addIdProperty().autoincrement().index();
        kmContactReminder.addLongProperty("sid").notNull().index(); // SID
        kmContactReminder.addLongProperty("cid").notNull().index();
        kmContactReminder.addLongProperty("cSid").notNull().index(); // 客户SID
        kmContactReminder.addLongProperty("gid").notNull().index();
        // groupSid is not indexed, unlike gid, so looking up reminders by groupSid scans the
        // table.
        kmContactReminder.addLongProperty("groupSid").notNull(); // 提醒组SID
        // isRead, isTodayRead, isAutoAdd and addContactSource are primitive ints saved as 0 when
        // unset.
        kmContactReminder.addIntProperty("isRead").notNull();
        kmContactReminder.addIntProperty("isTodayRead").notNull();
        kmContactReminder.addIntProperty("isAutoAdd").notNull();
        kmContactReminder.addIntProperty("addContactSource").notNull();
        // nextContactTime is nullable text here, while Cycle keeps a similar value as a NOT NULL
        // Date, so the two must be converted when compared.
        kmContactReminder.addStringProperty("nextContactTime"); // 下次联系时间
        kmContactReminder.addLongProperty("createTime").notNull();
        kmContactReminder.addLongProperty("updateTime").notNull();
        kmContactReminder.addIntProperty("status").notNull();
    }

    /**
     * 动态
     *
     * @param schema
     */
    private static void addKMNote(Schema schema) {
        // Registers KMNote. The note contact, charge and attachment entities refer to a note by
        // their nid and noteSid values.
        Entity kmNote = schema.addEntity("KMNote");
        kmNote.addIdProperty().autoincrement().index();
        kmNote.addLongProperty("sid").notNull().index(); // SID
        kmNote.addLongProperty("cid").notNull().index();
        kmNote.addLongProperty("cSid").notNull().index(); // 客户SID
        kmNote.addIntProperty("noteType").notNull(); // 动态类型
        kmNote.addStringProperty("noteContent");
        // isSystem is a NOT NULL int, so notes saved without setting it are stored as 0.
        kmNote.addIntProperty("isSystem").notNull();
        kmNote.addLongProperty("createTime").notNull();
        kmNote.addLongProperty("updateTime").notNull();
        kmNote.addIntProperty("status").notNull();
    }

    /**
     * Note Contact
     *
     * @param schema
     */
    private static void addKMNoteContact(Schema schema) {
        // Registers KMNoteContact, which apart from its link and time columns holds only a contact
        // type.
        Entity kmNoteContact = schema.addEntity("KMNoteContact");
        kmNoteContact.addIdProperty().autoincrement().index();
        kmNoteContact.addLongProperty("sid").notNull().index(); // SID
        kmNoteContact.addLongProperty("nid").notNull().index();
        kmNoteContact.addLongProperty("noteSid").notNull().index(); // KMNote SID
        // contactType is a NOT NULL int with no index, so it is read after rows are selected by
        // nid or noteSid.
        kmNoteContact.addIntProperty("contactType").notNull(); // 联系人类型

        kmNoteContact.addLongProperty("createTime").notNull();
        kmNoteContact.addLongProperty("updateTime").notNull();
        kmNoteContact.addIntProperty("status").notNull();
    }

    /**
     * Note Charge
     *
     * @param schema
     */
    private static void addKMNoteCharge(Schema schema) {
        // Registers KMNoteCharge, one amount per row for a note.
        Entity kmNoteCharge = schema.addEntity("KMNoteCharge");
        kmNoteCharge.addIdProperty().autoincrement().index();
        kmNoteCharge.addLongProperty("sid").notNull().index(); // SID
        kmNoteCharge.addLongProperty("nid").notNull().index();
        kmNoteCharge.addLongProperty("noteSid").notNull().index(); // KMNote SID
        kmNoteCharge.addIntProperty("chargeType").notNull(); // 单位
        // The amount is NOT NULL text rather than a number, so it keeps the exact digits written:
        // '12.50' reads back as '12.50' where a double would give 12.5. Arithmetic needs parsing
        // first.
        kmNoteCharge.addStringProperty("chargeCost").notNull(); // 金额

        kmNoteCharge.addLongProperty("createTime").notNull();
        kmNoteCharge.addLongProperty("updateTime").notNull();
        kmNoteCharge.addIntProperty("status").notNull();
    }

    /**
     * Note Attachment
     *
     * @param schema
     */
    private static void addKMNoteAttachment(Schema schema) {
        // Registers KMNoteAttachment, the full attachment record of a note.
        Entity kmNoteAttachment = schema.addEntity("KMNoteAttachment");
        kmNoteAttachment.addIdProperty().autoincrement().index();
        kmNoteAttachment.addLongProperty("sid").notNull().index(); // SID
        kmNoteAttachment.addLongProperty("nid").notNull().index();
        kmNoteAttachment.addLongProperty("noteSid").notNull().index(); // KMNote SID
        kmNoteAttachment.addIntProperty("attachType").notNull();
        kmNoteAttachment.addStringProperty("attachName"); // 附件名称
        // attachLength is a NOT NULL long, so an attachment whose size is not known is saved with
        // 0.
        kmNoteAttachment.addLongProperty("attachLength").notNull(); // 附件大小
        kmNoteAttachment.addStringProperty("attachURL"); // 附件URL
        // voiceSecond is NOT NULL, so attachments that are not voice still store a number here, 0
        // when unset.
        kmNoteAttachment.addIntProperty("voiceSecond").notNull(); // 语音动态需要
        kmNoteAttachment.addLongProperty("createTime").notNull();
        kmNoteAttachment.addLongProperty("updateTime").notNull();
        kmNoteAttachment.addIntProperty("status").notNull();
    }

    /**
     * Registers KMLocation, which can belong to rows of different entities.
     */
    private static void addKMLocation(Schema schema) {
        Entity kmLocation = schema.addEntity("KMLocation");
        kmLocation.addIdProperty().autoincrement().index();
        kmLocation.addLongProperty("sid").notNull().index(); // SID
        // relateId, relateSid and relativeType together name the owning row. The schema does not
        // say which entity each relativeType value refers to.
        kmLocation.addLongProperty("relateId").notNull().index();
        kmLocation.addLongProperty("relateSid").notNull().index(); // SID
        kmLocation.addIntProperty("relativeType").notNull();
        // longitude is declared before latitude here, the reverse of KMCustomerAddress. Generated
        // constructors take properties in declaration order, so positional constructor calls must
        // follow this order.
        kmLocation.addDoubleProperty("longitude").notNull();
        kmLocation.addDoubleProperty("latitude").notNull();
        kmLocation.addStringProperty("country");
        kmLocation.addStringProperty("province");
        kmLocation.addStringProperty("city");
        kmLocation.addStringProperty("district");
        kmLocation.addStringProperty("street");
        kmLocation.addStringProperty("streetNo");
        kmLocation.addStringProperty("detail");
        // countryCode, like the other address parts, is nullable text, so a location can be saved
        // with coordinates only.
        kmLocation.addStringProperty("countryCode");
        kmLocation.addLongProperty("createTime").notNull();
        kmLocation.addLongProperty("updateTime").notNull();
        kmLocation.addIntProperty("status").notNull();

    }
}
