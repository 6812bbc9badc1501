package com.elralix.kemai.model;

/**
 * 个推消息推送Model
 */
public class GetuiPushModel {
    //服务端系统消息ID
    public static final String ID = "otherId";
    //个推消息标题
    public String title;
    //个推消息内容
    public String content;
    //个推消息邀请人id
    public String user_id;
    //个推消息类型
    public int type;
    //是否为喜欢制作者推送
    public static final String TYPE_KEMAI = "is_kemai";
    //喜欢制作者跳转URL
    public static final String TYPE_BANNER_URL = "banner_url";


    //是否为个人推送
    public static final String TYPE_KEMAI_PERSONAL = "is_personal";
    //邀请人ID
    public static final String TYPE_APPLY = "is_apply";
    //是否为VIP
    public static final String TYPE_VIP = "is_vip";
    //是否为打开名片的消息
    public static final String TYPE_KEMAI_MYCARD = "is_mycard";
    //是否为careme消息
    public static final String TYPE_KEMAI_CAREME = "is_careme";
    //个推消息类型【不同消息类型进入不同页面】
    public static final String TYPE = "type";
    //是否为新的朋友邀请
    public static final String TYPE_NEW_FRIEND = "is_newfriend";
    //喜欢制作者消息跳转类型
    public static final String TYPE_MESSAGE_INFORMATION = "is_kemai_information";
    //是否为新的消息邀请
    public static final String TYPE_MESSAGE = "is_message";
    //是否为新的近期上显示
    public static final String TYPE_RECENT = "is_recent";
    //是否为新的客户详情邀请人
    public static final String TYPE_CUSTOMER = "is_customer";
    //是否为日程详情邀请人id
    public static final String TYPE_SCHEDULE_SID = "schedule_sid";
    //是否为新的联盟邀请人id
    public static final String TYPE_COOPERATE = "is_cooperate";
    //是否为新的群组邀请人id
    public static final String TYPE_GROUP = "is_group";
    //是否为地图详情邀请人id
    public static final String TYPE_MAP = "is_customer_map";
    //是否为提醒详情邀请人id
    public static final String TYPE_REMINDER = "is_reminder";
    //是否为日程详情邀请人id
    public static final String TYPE_CALENDAR = "is_calendar";


    //自定义key
    public String custom_key;
    //自定义value
    public String custom_value;
    //系统消息ID
    public String other_id;

    //退出消息类型
    public static final int TYPE_SCHEDULE_FORCE_LOGOUT = 1;
    //查看 日程详情 （自定义）
    public static final int TYPE_SCHEDULE_DETAIL = 2;
    //开始同步 数据
    public static final int TYPE_START_SYNC = 3;
    //开始 版本更新 VIP信息
    public static final int TYPE_UPDATE_USER_VIP = 5;
    //加载配置
    public static final int TYPE_LOAD_CONFIG = 6;
    //开始 实名认证信息
    public static final int TYPE_START_AUTHENTICATION = 7;
    //更新系统消息显示标签
    public static final int TYPE_DISPLAY = 9;
}
