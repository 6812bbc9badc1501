/*
 * Keeps the local IM tables through greenDAO: IM user rows matched by userId, and conversation
 * rows picked out by their Type value. Each user write first derives a pinyin NameSpell from the
 * remark, or from the real name when the remark is blank. getIMUsers sorts by that column and both
 * searches match against it. The Type 3 conversation is handled as one row that updateNFCon
 * creates or updates in place and getNewFCount reads.
 */
package com.elralix.kemai.db;

import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.common.utils.PinYinUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.kmhelper.KMHelper;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import kmt.sqlite.kemai.IMConversation;
import kmt.sqlite.kemai.IMConversationDao;
import kmt.sqlite.kemai.IMUser;
import kmt.sqlite.kemai.IMUserDao;
import kmt.sqlite.kemai.KMUser;

import org.joda.time.LocalDateTime;

/**
 * Holds no state: each method fetches its DAO from KMHelper.kmDBSession() on every call, and only
 * the batch upsert runs in a transaction.
 */
class IMDBNew implements IIMDBNew {
	/**
	 * Returns null when no Type 3 row exists; greenDAO's unique() throws if more than one does.
	 */
	@Override
	public IMConversation getConversionNF() {
		IMConversationDao kmConversationDao = KMHelper.kmDBSession().getIMConversationDao();
		QueryBuilder<IMConversation> queryBuilder = kmConversationDao.queryBuilder();
		queryBuilder.where(IMConversationDao.Properties.Type.eq(3));
		return queryBuilder.unique();
	}

	@Override
	public List<IMConversation> getConversionsGroup() {
		IMConversationDao kmConversationDao = KMHelper.kmDBSession().getIMConversationDao();
		QueryBuilder<IMConversation> queryBuilder = kmConversationDao.queryBuilder();
		queryBuilder.where(IMConversationDao.Properties.Type.eq(1));
		return queryBuilder.list();
	}

	/**
	 * Upserts one user and returns its row id. Example: if userId 42 is already stored as id 7,
	 * the object gets id 7, overwrites that row and 7 is returned; otherwise insert returns the
	 * new id.
	 */
	@Override
	public Long addIMUser(IMUser user) {
		if(StringUtils.isNotBlank(user.getRemark())){
			user.setNameSpell(PinYinUtils.convertChineseToPinyin(user.getRemark()));
		}else{
			user.setNameSpell(PinYinUtils.convertChineseToPinyin(user.getRealName()));
		}
		IMUserDao kmUserDao = KMHelper.kmDBSession().getIMUserDao();
		QueryBuilder<IMUser> queryBuilder = kmUserDao.queryBuilder();
		queryBuilder.where(IMUserDao.Properties.UserId.eq(user.getUserId()));
		IMUser kmUser = queryBuilder.unique();
		long id;
		if (kmUser == null){
			id = kmUserDao.insert(user);
		}else{
			// update() finds the row by the entity's key, so the stored id is copied onto the
			// incoming object first.
			id = kmUser.getId();
			user.setId(id);
			kmUserDao.update(user);
		}
		return id;
	}

	/**
	 * Runs the addIMUser logic for the whole list in one transaction, so an exception part-way
	 * through rolls back every row of the batch.
	 */
	@Override
	public void addOrUpdateIMUser(final List<IMUser> users) {
		KMHelper.kmDBSession().runInTx(new Runnable() {
			@Override
			public void run() {
				IMUserDao kmUserDao = KMHelper.kmDBSession().getIMUserDao();
				QueryBuilder<IMUser> queryBuilder = kmUserDao.queryBuilder();
				// The 0 is a placeholder: the query is built once, and each user's id is bound to
				// parameter 0 inside the loop.
				queryBuilder.where(IMUserDao.Properties.UserId.eq(0));
				Query<IMUser> query = queryBuilder.build();
				for (IMUser user : users){
					//处理姓名全拼
					if(StringUtils.isNotBlank(user.getRemark())){
						user.setNameSpell(PinYinUtils.convertChineseToPinyin(user.getRemark()));
					}else{
						user.setNameSpell(PinYinUtils.convertChineseToPinyin(user.getRealName()));
					}
					query.setParameter(0, Long.valueOf(user.getUserId()));
					IMUser kmUser = query.unique();
					if (kmUser != null) {
						user.setId(kmUser.getId());
						kmUserDao.update(user);
					} else {
						kmUserDao.insert(user);
					}
				}
			}
		});
	}

	/**
	 * queryRaw appends this text after the SELECT, so it starts with WHERE; COLLATE NOCASE makes
	 * "Lin" and "li" order as if both were lower case.
	 */
	@Override
	public List<IMUser> getIMUsers() {
		String isFriend = IMUserDao.Properties.IsFriend.columnName;
		String nameSpell = IMUserDao.Properties.NameSpell.columnName;
		IMUserDao kmUserDao = KMHelper.kmDBSession().getIMUserDao();
		String sql="WHERE "+isFriend+" = 0 ORDER BY "+nameSpell+" COLLATE NOCASE";
		return kmUserDao.queryRaw(sql);
	}

	/**
	 * Returns null when nothing matches. A row for the logged-in user is replaced by that user's
	 * KMUser from IUserDB, converted, with this row's id set on it.
	 */
	@Override
	public IMUser getIMUserFromSId(long userId) {
		IMUserDao kmUserDao = KMHelper.kmDBSession().getIMUserDao();
		QueryBuilder<IMUser> queryBuilder = kmUserDao.queryBuilder();
		queryBuilder.where(IMUserDao.Properties.UserId.eq(userId));
		IMUser user = queryBuilder.unique();
        //如果用户ID和登录用户相同,用登录用户的数据
        if(user!=null && user.getUserId() ==Long.valueOf(KMHelper.config().getUserId()).longValue()){
        	KMUser kmUser= KMHelper.impl(IUserDB.class).getUser();
        	IMUser loginUser = AppUtils.KMUtoIMU(kmUser);
            loginUser.setId(user.getId());
            user = loginUser;
        }
		return user;
	}

	/**
	 * Wrapping gives %term%, a substring LIKE, so % or _ in the term act as wildcards and a null
	 * term becomes %null%. Rows need IsFriend 0 and a match in any of the five columns.
	 */
	@Override
	public List<IMUser> searchIMUser(String searchName) {
		StringBuilder builder = new StringBuilder();
		builder.append("%");
		builder.append(searchName);
		builder.append("%");
		IMUserDao kmUserDao = KMHelper.kmDBSession().getIMUserDao();
		QueryBuilder<IMUser> queryBuilder = kmUserDao.queryBuilder();
		queryBuilder.where(IMUserDao.Properties.IsFriend.eq(0));
		queryBuilder.whereOr(IMUserDao.Properties.RealName.like(builder.toString()),
							 IMUserDao.Properties.Remark.like(builder.toString()),
							 IMUserDao.Properties.UserMobile.like(builder.toString()),
				             IMUserDao.Properties.UserTrade.like(builder.toString()),
							 IMUserDao.Properties.NameSpell.like(builder.toString()));
		return queryBuilder.list();
	}

	/**
	 * Same as searchIMUser without the mobile and trade columns.
	 */
	@Override
	public List<IMUser> searchIMUserByName(String searchName) {
		StringBuilder builder = new StringBuilder();
		builder.append("%");
		builder.append(searchName);
		builder.append("%");
		IMUserDao kmUserDao = KMHelper.kmDBSession().getIMUserDao();
		QueryBuilder<IMUser> queryBuilder = kmUserDao.queryBuilder();
		queryBuilder.where(IMUserDao.Properties.IsFriend.eq(0));
		queryBuilder.whereOr(IMUserDao.Properties.RealName.like(builder.toString()),
							 IMUserDao.Properties.Remark.like(builder.toString()),
							 IMUserDao.Properties.NameSpell.like(builder.toString()));
		return queryBuilder.list();
	}

	/**
	 * Example: with Utime 1000 stored, (2, 10, -1) sets the counts to 2 and 10 and keeps Utime at
	 * 1000; any other nonzero time is stored as given. A new row gets the stamp as both Ctime and
	 * Utime, while an existing row keeps its Ctime.
	 */
	@Override
	public IMConversation updateNFCon(int newF, int allFCount,long time) {
		IMConversationDao kmConversationDao = KMHelper.kmDBSession().getIMConversationDao();

		QueryBuilder<IMConversation> queryBuilder = kmConversationDao.queryBuilder();
		queryBuilder.where(IMConversationDao.Properties.Type.eq(3));
		IMConversation con = queryBuilder.unique();

		if (time == 0){//添加时间
			time = LocalDateTime.now().toDate().getTime();
		}else if(time == -1){//保留之前时间
			// With no type 3 row stored yet there is no earlier time, so the current time is used.
			time = con != null ? con.getUtime() : LocalDateTime.now().toDate().getTime();
		}

		if (con == null) {
			con = new IMConversation();
			con.setNewFCount(newF);
			con.setAllFCount(allFCount);
			con.setType(3);
			con.setCtime(time);
			con.setUtime(time);
			kmConversationDao.insert(con);
		}else {
			con.setNewFCount(newF);
			con.setAllFCount(allFCount);
			con.setUtime(time);
			kmConversationDao.update(con);
		}
		return con;
	}

	@Override
	public int getNewFCount() {
		IMConversationDao kmConversationDao = KMHelper.kmDBSession().getIMConversationDao();

		QueryBuilder<IMConversation> queryBuilder = kmConversationDao.queryBuilder();
		queryBuilder.where(IMConversationDao.Properties.Type.eq(3));
		IMConversation con = queryBuilder.unique();

		if(con != null){
			return con.getNewFCount();
		}
		return 0;
	}

	/**
	 * Does nothing when no user has that userId. A blank remark restores the real name's pinyin,
	 * as the add methods do.
	 */
	@Override
	public void setUserRemark(long SId,String remark) {
		IMUserDao dao = KMHelper.kmDBSession().getIMUserDao();
		QueryBuilder<IMUser> queryBuilder = dao.queryBuilder();
		queryBuilder.where(IMUserDao.Properties.UserId.eq(SId));
		IMUser user = queryBuilder.unique();

		if(user != null){
			user.setRemark(remark);
			if(StringUtils.isNotBlank(remark)){
				user.setNameSpell(PinYinUtils.convertChineseToPinyin(remark));
			}else{
				user.setNameSpell(PinYinUtils.convertChineseToPinyin(user.getRealName()));
			}
			dao.update(user);
		}
	}
}
