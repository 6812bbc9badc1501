/*
 * Response model that adds a list of user profiles to BaseModel's version and error fields. Both
 * levels keep their fields private and expose them through plain getter and setter pairs, with no
 * checks or conversions.
 */
package com.elralix.kemai.model.common;

import com.elralix.kemai.model.BaseModel;

import java.util.List;

public class ModelUsersInfos extends BaseModel {

    /**
     * No default is set, so this stays null until set; check for null before iterating.
     */
    private List<ReinfoEntity> reinfo;

    /**
     * Returns the stored list itself, so changes made to it also change this model.
     */
    public List<ReinfoEntity> getReinfo() {
        return reinfo;
    }

    /**
     * Stores the given reference as is; passing null clears the list.
     */
    public void setReinfo(List<ReinfoEntity> reinfo) {
        this.reinfo = reinfo;
    }

    /**
     * One user's profile; each field is read and written only through its accessor.
     */
    public static class ReinfoEntity {
        /**
         * Defaults to 0 when never set, while the String fields default to null.
         */
        private int vip;

        public int getVip() {
            return vip;
        }


        public void setVip(int vip) {
            this.vip = vip;
        }

        private String user_id;
        private String user_mobile;
        private String real_name;
        private String user_portrail;
        private String user_trade;
        private String user_qrcode;
        private String user_company;
        private String user_type;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_mobile() {
            return user_mobile;
        }

        public void setUser_mobile(String user_mobile) {
            this.user_mobile = user_mobile;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getUser_portrail() {
            return user_portrail;
        }

        public void setUser_portrail(String user_portrail) {
            this.user_portrail = user_portrail;
        }

        public String getUser_trade() {
            return user_trade;
        }

        public void setUser_trade(String user_trade) {
            this.user_trade = user_trade;
        }

        public String getUser_qrcode() {
            return user_qrcode;
        }

        public void setUser_qrcode(String user_qrcode) {
            this.user_qrcode = user_qrcode;
        }

        public String getUser_company() {
            return user_company;
        }

        public void setUser_company(String user_company) {
            this.user_company = user_company;
        }

        public String getUser_type() {
            return user_type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }
    }
}
