/*
 * Card profile body that getBBSUrl posts to /user/loginBBS. Every field is a string, including sex
 * despite its numeric codes, and tag packs several labels into one value.
 */
package com.elralix.kemai.http.postBody;

public class MyCardInfoPostModel {

	/**
	 * 姓名
	 */
	public String name;
	/**
	 * 邮件
	 */
	public String email;

	/**
	 * 公司
	 */
	public String company;

	/**
	 * 自定义标签多个用#分割
	 */
	public String tag;

	/**
	 * 个性签名
	 */
	public String extend;

	/**
	 * 电话号码
	 */
	public String telephone;

	/**
	 * 头像
	 */
	public String photo;

	/**
	 * 地址
	 */
	public String address;

	/**
	 * 电子名片ID
	 */
	public String cardId;

	public String duty;

	public String hoscope;

	public String background;

	public String bgType;

	public String sex;//用户性别:0未录入,1男,2女,3其他'
	
}
