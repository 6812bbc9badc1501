/*
 * Mutable bean describing a friend entry: identity fields for user id, name, portrait string and
 * remark, plus the integer codes position, fromWhere, keySource and keyStatus. Every getter and
 * setter reads or writes its private field directly, with no validation or conversion. Until set,
 * the ints and the long id stay 0 and the strings null.
 */
package com.elralix.kemai.view.cooperation.model;

public class FriendBaseInfo {

    private int position;
    private int fromWhere;
    private long userId;
    private String userName;
    private String userPortrail;
    private int keySource;
    private int keyStatus;
    private String remark;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getFromWhere() {
        return fromWhere;
    }

    public void setFromWhere(int fromWhere) {
        this.fromWhere = fromWhere;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPortrail() {
        return userPortrail;
    }

    public void setUserPortrail(String userPortrail) {
        this.userPortrail = userPortrail;
    }

    public int getKeySource() {
        return keySource;
    }

    public void setKeySource(int keySource) {
        this.keySource = keySource;
    }

    public int getKeyStatus() {
        return keyStatus;
    }

    public void setKeyStatus(int keyStatus) {
        this.keyStatus = keyStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
