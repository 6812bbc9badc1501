/*
 * Model holding a list of card entries under reinfo.cardlist, with private fields behind getters
 * and setters at every level. Each CardlistEntity keeps contact details, display strings and a
 * nested ToshareEntity with a title, summary, target URL and image URL. No @SerializedName
 * annotations appear here, so a mapper that matches keys by field name, as Gson does by default,
 * looks up keys such as card_id and create_time exactly as the fields are spelled.
 */
package com.elralix.kemai.http.returnModel;

import com.elralix.kemai.model.BaseModel;

import java.util.List;

public class ECardListModel extends BaseModel {

	/**
	 * Private and reached only through getReinfo and setReinfo; null until set.
	 */
	private ReinfoEntity reinfo;

	public void setReinfo(ReinfoEntity reinfo) {
		this.reinfo = reinfo;
	}

	public ReinfoEntity getReinfo() {
		return reinfo;
	}

	public static class ReinfoEntity {
		/**
		 * Has no initializer, so getCardlist returns null until setCardlist is called or the field
		 * is filled during parsing.
		 */
		private List<CardlistEntity> cardlist;

		public void setCardlist(List<CardlistEntity> cardlist) {
			this.cardlist = cardlist;
		}

		public List<CardlistEntity> getCardlist() {
			return cardlist;
		}

		/**
		 * Every field is a String, card_id and create_time included, so callers must parse them
		 * before any numeric or date use.
		 */
		public static class CardlistEntity {
			private String background;
			private String telephone;
			private String share;
			private String url;
			/**
			 * Nested share payload; null until setToshare is called or parsing fills it.
			 */
			private ToshareEntity toshare;
			private String click;
			private String duty;
			private String qrcode;
			private String photo;
			private String company;
			private String card_id;
			private String favorite;
			private String name;
			private String email;
			private String address;
			private String thumb;
			private String card_type;
			private String create_time;

			/**
			 * The accessors read and write the field directly with no copying or validation, and a
			 * setter for a nested entity stores the caller's reference as given.
			 */
			public String getTelephone() {
				return telephone;
			}

			public void setTelephone(String telephone) {
				this.telephone = telephone;
			}

			public String getEmail() {
				return email;
			}

			public void setEmail(String email) {
				this.email = email;
			}

			public String getAddress() {
				return address;
			}

			public void setAddress(String address) {
				this.address = address;
			}

			/**
			 * Accessor names mirror the underscored field names, for example setCard_id and
			 * getCreate_time.
			 */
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
			 * Plain holder of four strings, each null until its setter runs.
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
