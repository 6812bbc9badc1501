/*
 * Response model whose reinfo holds one card's fields, every one a String, including sex, tag and
 * extend.
 */
package com.elralix.kemai.http.returnModel;

import com.elralix.kemai.model.BaseModel;

public class MyCardInfoModel extends BaseModel {

	public Reinfo reinfo;

	public static class Reinfo {
		public String name;
		public String sex;
		public String telephone;
		public String email;
		public String hoscope;
		// ## 地址
		public String address;
		// ## 公司
		public String company;
		// ## 头衔
		public String duty;
		public String photo;
		public String tag;
		public String extend;
		// ## 背景图片
		public String background;
	}
}
