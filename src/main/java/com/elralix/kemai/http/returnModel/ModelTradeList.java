/*
 * Model whose reinfo is a private list of ReinfoEntity items, each holding six string fields
 * behind plain getters and setters.
 */
package com.elralix.kemai.http.returnModel;

import com.elralix.kemai.model.BaseModel;

import java.util.List;

public class ModelTradeList extends BaseModel {

	/**
	 * Has no initializer, so getReinfo returns null until setReinfo runs or parsing fills it.
	 */
	private List<ReinfoEntity> reinfo;

	public void setReinfo(List<ReinfoEntity> reinfo) {
		this.reinfo = reinfo;
	}

	public List<ReinfoEntity> getReinfo() {
		return reinfo;
	}

	public static class ReinfoEntity {
		/**
		 * All fields, ids and create_time included, are strings, and accessor names keep the
		 * underscores, as in getTrade_id.
		 */
		private String bg_url;
		private String trade_id;
		private String create_time;
		private String trade_title;
		private String category_id;
		private String trade_desc;

		/**
		 * Setters store the value as given, with no trimming or checks.
		 */
		public void setTrade_id(String trade_id) {
			this.trade_id = trade_id;
		}

		public void setTrade_title(String trade_title) {
			this.trade_title = trade_title;
		}

		public void setTrade_desc(String trade_desc) {
			this.trade_desc = trade_desc;
		}

		public void setCategory_id(String category_id) {
			this.category_id = category_id;
		}

		public void setBg_url(String bg_url) {
			this.bg_url = bg_url;
		}

		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}

		public String getTrade_id() {
			return trade_id;
		}

		public String getTrade_title() {
			return trade_title;
		}

		public String getTrade_desc() {
			return trade_desc;
		}

		public String getCategory_id() {
			return category_id;
		}

		public String getBg_url() {
			return bg_url;
		}

		public String getCreate_time() {
			return create_time;
		}
	}
}
