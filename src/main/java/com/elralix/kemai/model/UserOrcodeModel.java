/*
 * Holds a QR code reply: reinfo wraps the qrcode and qrcode_url strings, both null until set.
 */
package com.elralix.kemai.model;

public class UserOrcodeModel extends BaseModel{

    private ReinfoEntity reinfo;

    public void setReinfo(ReinfoEntity reinfo) {
        this.reinfo = reinfo;
    }

    public ReinfoEntity getReinfo() {
        return reinfo;
    }

    /**
     * Static nested holder with two plain String accessor pairs and no validation.
     */
    public static class ReinfoEntity {
        private String qrcode;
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
