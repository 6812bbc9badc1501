/*
 * Holds one push message's title, content, numeric type and two ids, plus the type codes 1, 2, 3
 * and 3001 and the strings "type" and "otherId".
 */
package com.elralix.kemai.model;

public class KeMaiPushModel {
   public String title;
   public String content;
   public int type;//1:强制退出 2:日程详情 3:添加好友
   public String user_id;
   public String other_id;//关联对象id

   public static final int TYPE_SCHEDULE_FORCE_LOGOUT = 1;
   public static final int TYPE_IM_ADDFRIEND = 3;
   public static final int TYPE_SCHEDULE_DETAIL = 2;
   public static final String TYPE = "type";
   public static final String ID = "otherId";
   public static final int TYPE_IM_SINGLE = 3001;
}
