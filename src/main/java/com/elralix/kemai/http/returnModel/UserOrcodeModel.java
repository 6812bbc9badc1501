/*
 * Holds a response whose reinfo entry carries a qrcode string and a qrcode_url string. Both are
 * reached through getters and setters rather than public fields.
 */
package com.elralix.kemai.http.returnModel;

import com.elralix.kemai.model.BaseModel;

public class UserOrcodeModel extends BaseModel {

    private ReinfoEntity reinfo;

    public void setReinfo(ReinfoEntity reinfo) {
        this.reinfo = reinfo;
    }

    public ReinfoEntity getReinfo() {
        return reinfo;
    }

    public static class ReinfoEntity {

        private String qrcode;
        /**
         * The accessors keep the snake_case spelling, getQrcode_url and setQrcode_url, to match
         * the field name.
         */
        private String qrcode_url;

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public void setQrcode_url(String qrcode_url) {
            this.qrcode_url = qrcode_url;
        }

        public String getQrcode() {
            return qrcode;
        }

        public String getQrcode_url() {
            return qrcode_url;
        }
    }
}
