/*
 * Action report body: an int action type plus user, card and version strings.
 */
package com.elralix.kemai.http.postBody;

public class UmengDataModel {

    /**
     * 动作类型
     */
    public int action_id;
    /**
     * 用户id
     */
    public String user_id;
    /**
     * 名片id
     */
    public String card_id;

    /**
     * 用户版本类型
     */
    public String user_version;
}
