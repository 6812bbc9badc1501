package com.elralix.kemai.view.client.model;

public class ModelCompanyClient {
//	clientId	客户ID
//	clientName	 客户姓名
//	avatar	客户头像
//	type	类型，0：个人，1: 客户 ，2:卡片/名片，3: 企业
//  flag 0：个人，1：客户
	public long clientId;
	public String clientName;
	public String avatar;
	public int type;
	public int flag;

}
