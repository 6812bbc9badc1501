/*
 * Holds an electronic card list as plain data with no logic. The top-level reinfo wraps one
 * ReinfoEntity, which wraps the cardlist. Each card entry carries display strings, counters kept
 * as text, and an optional nested share block. Setters store what they are given and getters
 * return it unchanged, so every field stays null until something sets it.
 */
package com.elralix.kemai.model;

import java.util.List;

public class ECardListModel extends BaseModel{

    /**
     * Null until setReinfo is called, so callers must check it before reaching the card list.
     */
    private ReinfoEntity reinfo;

    public void setReinfo(ReinfoEntity reinfo) {
        this.reinfo = reinfo;
    }

    public ReinfoEntity getReinfo() {
        return reinfo;
    }

    /**
     * Static nested class, so a ReinfoEntity can be created on its own without an outer
     * ECardListModel instance.
     */
    public static class ReinfoEntity {
        /**
         * The list is stored by reference: the setter keeps the caller's list and the getter hands
         * the same one back.
         */
        private List<CardlistEntity> cardlist;

        public void setCardlist(List<CardlistEntity> cardlist) {
            this.cardlist = cardlist;
        }

        /**
         * Returns the stored list itself rather than a copy, so a caller that adds or removes
         * entries changes this model.
         */
        public List<CardlistEntity> getCardlist() {
            return cardlist;
        }

        /**
         * One card entry. All fields except toshare are Strings, and none of them is checked or
         * converted here.
         */
        public static class CardlistEntity {

            private String card_id;
            private String photo;
            private String name;
            private String company;
            private String duty;
            /**
             * The click, share and favorite counts are Strings, so arithmetic needs a parse first,
             * and a value such as "" or "n/a" would fail at that point.
             */
            private String click;
            private String share;
            private String favorite;
            private String qrcode;
            private String thumb;
            private String card_type;
            private String background;
            /**
             * Kept as text; any date ordering or formatting is left to the caller.
             */
            private String create_time;
            private String url;
            /**
             * Share details for this card. They may be null, in which case reading its title or
             * links needs a null check first.
             */
            private ToshareEntity toshare;

            public void setCard_id(String card_id) {
                this.card_id = card_id;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public void setDuty(String duty) {
                this.duty = duty;
            }

            public void setClick(String click) {
                this.click = click;
            }

            public void setShare(String share) {
                this.share = share;
            }

            public void setFavorite(String favorite) {
                this.favorite = favorite;
            }

            public void setQrcode(String qrcode) {
                this.qrcode = qrcode;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public void setCard_type(String card_type) {
                this.card_type = card_type;
            }

            public void setBackground(String background) {
                this.background = background;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setToshare(ToshareEntity toshare) {
                this.toshare = toshare;
            }

            public String getCard_id() {
                return card_id;
            }

            public String getPhoto() {
                return photo;
            }

            public String getName() {
                return name;
            }

            public String getCompany() {
                return company;
            }

            public String getDuty() {
                return duty;
            }

            public String getClick() {
                return click;
            }

            public String getShare() {
                return share;
            }

            public String getFavorite() {
                return favorite;
            }

            public String getQrcode() {
                return qrcode;
            }

            public String getThumb() {
                return thumb;
            }

            public String getCard_type() {
                return card_type;
            }

            public String getBackground() {
                return background;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getUrl() {
                return url;
            }

            public ToshareEntity getToshare() {
                return toshare;
            }

            /**
             * Four Strings (title, summary, targetUrl, imgUrl) with plain accessors; there is no
             * validation of the link values.
             */
            public static class ToshareEntity {

                private String title;
                private String summary;
                private String targetUrl;
                private String imgUrl;

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setSummary(String summary) {
                    this.summary = summary;
                }

                public void setTargetUrl(String targetUrl) {
                    this.targetUrl = targetUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public String getTitle() {
                    return title;
                }

                public String getSummary() {
                    return summary;
                }

                public String getTargetUrl() {
                    return targetUrl;
                }

                public String getImgUrl() {
                    return imgUrl;
                }
            }
        }
    }
}
