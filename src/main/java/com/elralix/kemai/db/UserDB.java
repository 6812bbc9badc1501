/*
 * Keeps the app's local record of one current user and the data that hangs off it in SQLite,
 * through the greenDAO session returned by KMHelper. The user table is used as a single-row table:
 * save wipes it before inserting, and getUser reads the first row, or creates a placeholder row
 * when it is empty and nobody is logged in. Most field setters share one pattern: fetch the sole
 * user with queryBuilder().unique(), change one column, call update, and do nothing when no row
 * exists. The same session also stores service regions, followed regions, widgets and user
 * pictures, some replaced wholesale and some merged row by row.
 */
package com.elralix.kemai.db;

import com.elralix.kemai.ICommon;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.common.utils.TimeUtils;
import com.elralix.kemai.kmhelper.KMHelper;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import kmt.sqlite.kemai.KMUser;
import kmt.sqlite.kemai.KMUserFollowRegion;
import kmt.sqlite.kemai.KMUserFollowRegionDao;
import kmt.sqlite.kemai.KMUserPicture;
import kmt.sqlite.kemai.KMUserPictureDao;
import kmt.sqlite.kemai.KMUserRegion;
import kmt.sqlite.kemai.KMUserRegionDao;
import kmt.sqlite.kemai.KMWidget;
import kmt.sqlite.kemai.KMWidgetDao;
import kmt.sqlite.kemai.ServiceRegion;

import org.joda.time.LocalDateTime;

/**
 * Stateless: every method asks KMHelper for the session again, so nothing is cached between calls.
 */
class UserDB implements IUserDB {

	@Override
	public KMUser getUser() {
		KMUser user = null;
		// Only the first loaded row counts; save keeps the table at one row, so normally there is
		// no other.
		List<KMUser> all = KMHelper.kmDBSession().getKMUserDao().loadAll();
		if(all != null && all.size() >= 1) {
			user = all.get(0);
		} else {
			//如果已登录；不做处理
			if(KMHelper.common(ICommon.class).isLogin()) {
				
			} else {
				//如果没登录则存入数据库
				user = new KMUser();
				// Stamps the creation time as a string in the TimeUtils year-to-second format.
				user.setCreateTime(LocalDateTime.now().toString(TimeUtils.FORMAT_YMDHMS));
				user.setVersion(-1);
				// Goes through save, so any existing rows are deleted before this placeholder is
				// inserted.
				save(user);
			}
		}
		return user;
	}

	@Override
	public KMUser loginUser() {
		// Same lookup as getUser but never creates a row, so it returns null whenever the table is
		// empty.
		KMUser user = null;
		List<KMUser> userList = KMHelper.kmDBSession().getKMUserDao().loadAll();
		if(userList != null && userList.size() >= 1) {
			user = userList.get(0);
		} 
		return user;
	}

	@Override
	public boolean isUser() {
		// True as soon as at least one user row exists, whether it is a real login or a
		// placeholder.
		if(KMHelper.kmDBSession().getKMUserDao().count() > 0) {
			return true;
		}
		return false;
	}

	@Override
	public void save(KMUser kmUser) {
		if(kmUser == null || KMHelper.kmDBSession().getKMUserDao() == null) {
			return;
		}
		// Deleting first makes the inserted user the only row, which every unique() lookup below
		// relies on; greenDAO's unique() throws if a query matches more than one row.
		KMHelper.kmDBSession().getKMUserDao().deleteAll();
		KMHelper.kmDBSession().getKMUserDao().insertOrReplace(kmUser);
	}

	@Override
	public void saveUserTrade(long value, String content) {
		// Returns the single user row or null; a null result turns this method into a no-op.
		KMUser user = KMHelper.kmDBSession().getKMUserDao().queryBuilder().unique();
		if(user != null) {
			user.setUserTradeId(value);
			user.setUserTrade(content);
			KMHelper.kmDBSession().getKMUserDao().update(user);
		}
	}

	@Override
	public void saveRealname(String name) {
		KMUser user = KMHelper.kmDBSession().getKMUserDao().queryBuilder().unique();
		if(user != null) {
			user.setRealName(name);
			KMHelper.kmDBSession().getKMUserDao().update(user);
		}
	}

	@Override
	public void saveCompanyAndPosition(String name, String company, String position) {
		KMUser user = KMHelper.kmDBSession().getKMUserDao().queryBuilder().unique();
		if(user != null) {
			// The name is only overwritten when it is not blank, but company and position are
			// always overwritten, even with null.
			if(StringUtils.isNotBlank(name)){
				user.setRealName(name);
			}
			user.setUserCompany(company);
			user.setUserPost(position);
			KMHelper.kmDBSession().getKMUserDao().update(user);
		}
	}

	@Override
	public void saveCompany(String company) {
		KMUser user = KMHelper.kmDBSession().getKMUserDao().queryBuilder().unique();
		if(user != null) {
			user.setUserCompany(company);
			KMHelper.kmDBSession().getKMUserDao().update(user);
		}
	}

	@Override
	public void saveUserPortrail(String id) {
		KMUser user = KMHelper.kmDBSession().getKMUserDao().queryBuilder().unique();
		if(user != null) {
			user.setUserPortrail(id);
			KMHelper.kmDBSession().getKMUserDao().update(user);
		}
	}

	@Override
	public void updatePhoneNumber(String mobile) {
		KMUser user = KMHelper.kmDBSession().getKMUserDao().queryBuilder().unique();
		if(user != null) {
			user.setUserMobile(mobile);
			KMHelper.kmDBSession().getKMUserDao().update(user);
		}
	}

	@Override
	public void updateDBVersion(int userVersion) {
		// Uses getUser rather than a direct query, so when logged out with an empty table a
		// placeholder row is inserted first and then gets this version.
		KMUser user = getUser();
		if(user != null) {
			user.setVersion(userVersion);
			KMHelper.kmDBSession().getKMUserDao().update(user);
		}
	}

	@Override
	public void addRegion(final List<KMUserRegion> kmUserRegions) {
		// All inserts run in one transaction, so a failure part-way leaves none of the batch
		// committed; rows whose key already exists are replaced, not duplicated.
		KMHelper.kmDBSession().runInTx(new Runnable() {
			@Override
			public void run() {
				for(KMUserRegion item :kmUserRegions){
					KMHelper.kmDBSession().getKMUserRegionDao().insertOrReplace(item);
				}
			}
		});
	}

	@Override
	public KMUserRegion getRegion(long id) {
		QueryBuilder<KMUserRegion> builder = KMHelper.kmDBSession().getKMUserRegionDao().queryBuilder();
		// Matches on Sid; unique() returns null when no region has that id.
		builder.where(KMUserRegionDao.Properties.Sid.eq(id));
		return builder.unique();
	}

	@Override
	public KMUserRegion getRegion(String name) {
		QueryBuilder<KMUserRegion> builder = KMHelper.kmDBSession().getKMUserRegionDao().queryBuilder();
		// Lookup by exact name; the result is null when nothing matches.
		builder.where(KMUserRegionDao.Properties.Name.eq(name));
		return builder.unique();
	}

	@Override
	public List<KMUserRegion> getRegions() {
		return KMHelper.kmDBSession().getKMUserRegionDao().loadAll();
	}

	/***
	 * 修改真实姓名
	 * @param contentVal
	 */
	@Override
	public void updateTrueName(String contentVal) {
		final KMUser user = KMHelper.kmDBSession().getKMUserDao().queryBuilder().unique();
		if(user != null){
			user.setTrueName(contentVal);
			KMHelper.kmDBSession().getKMUserDao().update(user);
		}
	}

	/***
	 * 修改性别
	 * @param index
	 */
	@Override
	public void updateGender(int index) {
		KMUser user = KMHelper.kmDBSession().getKMUserDao().queryBuilder().unique();
		if(user != null){
			user.setUserGender(index);
			KMHelper.kmDBSession().getKMUserDao().update(user);
		}
	}

	/***
	 * 用户登录进来，更新客户名片New小红点为是否展示的状态
	 * @param show 传入false，更新为0
	 * 			传入true，更新为1
	 */
	@Override
	public void updateCustomerCard(boolean show) {
		KMUser user = KMHelper.kmDBSession().getKMUserDao().queryBuilder().unique();
		if(user != null){
			// Maps the flag to the stored integer, e.g. true becomes 1 and false becomes 0.
			user.setIsShowCustomerCardNew(show ? 1 : 0);
			KMHelper.kmDBSession().getKMUserDao().update(user);
		}
	}

	/***
	 * 用户登录进来，更新我的名片New小红点为是否展示的状态
	 * @param show 传入false，更新为0
	 * 			传入true，更新为1
	 */
	@Override
	public void updateMyCard(boolean show) {
		KMUser user = KMHelper.kmDBSession().getKMUserDao().queryBuilder().unique();
		if(user != null){
			user.setIsShowMyCardNew(show ? 1 : 0);
			KMHelper.kmDBSession().getKMUserDao().update(user);
		}
	}

	/***
	 * 修改职业
	 * @param contentVal
	 */
	@Override
	public void updatePost(String contentVal) {
		final KMUser user = KMHelper.kmDBSession().getKMUserDao().queryBuilder().unique();
		if(user != null){
			user.setUserPost(contentVal);
			KMHelper.kmDBSession().getKMUserDao().update(user);
		}
	}

	@Override
	public void saveRegion(ServiceRegion serviceRegion) {
		KMUserRegionDao dao = KMHelper.kmDBSession().getKMUserRegionDao();
		// Clears every stored region first, so afterwards the table holds only the region built
		// from this argument.
		dao.deleteAll();
		KMUserRegion region = new KMUserRegion();
		region.setName(serviceRegion.getRegionName());
		// The region code is converted with Long.valueOf to fill the numeric Sid used by
		// getRegion(long).
		region.setSid(Long.valueOf(serviceRegion.getRegionCode()));
		dao.insertOrReplace(region);
	}

	@Override
	public void saveCardUrl(String id) {
		KMUser user = KMHelper.kmDBSession().getKMUserDao().queryBuilder().unique();
		if (user != null) {
			user.setCardUrl(id);
			KMHelper.kmDBSession().getKMUserDao().update(user);
		}
	}

	@Override
	public void updateServiceInit(int status) {
		KMUser user = KMHelper.kmDBSession().getKMUserDao().queryBuilder().unique();
		if (user != null) {
			user.setServiceInit(status);
			KMHelper.kmDBSession().getKMUserDao().update(user);
		}
	}

	@Override
	public List<KMUserFollowRegion> getFollowRegions() {
		return KMHelper.kmDBSession().getKMUserFollowRegionDao().loadAll();
	}

	@Override
	public void saveFollowRegion(KMUserFollowRegion kmUserFollowRegion) {
		// Replace-all like saveRegion: after this call the followed-region table has exactly this
		// one row, added with a plain insert.
		KMHelper.kmDBSession().getKMUserFollowRegionDao().deleteAll();
		KMHelper.kmDBSession().getKMUserFollowRegionDao().insert(kmUserFollowRegion);
	}

	@Override
	public void updateRealName(String name) {
		KMUser user = KMHelper.kmDBSession().getKMUserDao().queryBuilder().unique();
		if (user != null) {
			user.setRealName(name);
			KMHelper.kmDBSession().getKMUserDao().update(user);
		}
	}

	@Override
	public void updateCompany(String company) {
		KMUser user = KMHelper.kmDBSession().getKMUserDao().queryBuilder().unique();
		if (user != null) {
			user.setUserCompany(company);
			KMHelper.kmDBSession().getKMUserDao().update(user);
		}
	}

	@Override
	public void saveWidget(KMWidget kmWidget) {
		// Inserts a new widget or replaces the one with the same key; visibility is not checked
		// here.
		KMHelper.kmDBSession().getKMWidgetDao().insertOrReplace(kmWidget);
	}

	@Override
	public List<KMWidget> getWidget() {
		QueryBuilder<KMWidget> widget = KMHelper.kmDBSession().getKMWidgetDao().queryBuilder();
		// Only widgets whose IsShow column equals 1 are returned; others stay stored but hidden.
		widget.where(KMWidgetDao.Properties.IsShow.eq(1));
		return widget.list();
	}

	@Override
	public void updateBusiness(String business) {
		KMUser user = KMHelper.kmDBSession().getKMUserDao().queryBuilder().unique();
		if (user != null) {
			user.setBusiness_desc(business);
			KMHelper.kmDBSession().getKMUserDao().update(user);
		}
	}

	@Override
	public void updateVipCustomer(String vipCustomer) {
		KMUser user = KMHelper.kmDBSession().getKMUserDao().queryBuilder().unique();
		if (user != null) {
			user.setVipCustomer(vipCustomer);
			KMHelper.kmDBSession().getKMUserDao().update(user);
		}
	}

	@Override
	public void updateCardUrl(String cardUrl) {
		KMUser user = KMHelper.kmDBSession().getKMUserDao().queryBuilder().unique();
		if (user != null) {
			user.setCardUrl(cardUrl);
			KMHelper.kmDBSession().getKMUserDao().update(user);
		}
	}

	@Override
	public void saveOrRepleaseUserPic(KMUserPicture kmUserPicture) {
		KMUserPictureDao kmUserPictureDao = KMHelper.kmDBSession().getKMUserPictureDao();
		QueryBuilder<KMUserPicture>builder = kmUserPictureDao.queryBuilder();
		// Finds an existing picture with the same PicSId so the upsert targets that row rather
		// than adding a second one.
		builder.where(KMUserPictureDao.Properties.PicSId.eq(kmUserPicture.getPicSId()));
		KMUserPicture userPicture = builder.unique();
		if (null!=userPicture) {
			// Copying the stored primary key makes insertOrReplace overwrite it, e.g. an incoming
			// PicSId 7 that matches stored row id 3 is written back as row 3.
			kmUserPicture.setId(userPicture.getId());
		}
		// Every save refreshes the timestamp with the current epoch milliseconds, whether the row
		// is new or replaced.
		kmUserPicture.setTime(System.currentTimeMillis());
		kmUserPictureDao.insertOrReplace(kmUserPicture);
	}

	@Override
	public KMUserPicture getUserPic(long pId) {
		// Loads by primary key, not by PicSId, and returns null when no row has that key.
		return KMHelper.kmDBSession().getKMUserPictureDao().load(pId);
	}

	@Override
	public void deleUserPic(long pId) {
		// Deletes by primary key; an unknown key removes nothing.
		KMHelper.kmDBSession().getKMUserPictureDao().deleteByKey(pId);
	}

	@Override
	public List<KMUserPicture> getUserPics(long user) {
		QueryBuilder<KMUserPicture> builder = KMHelper.kmDBSession().getKMUserPictureDao().queryBuilder();
		// Returns every picture whose UserId matches, possibly an empty list.
		builder.where(KMUserPictureDao.Properties.UserId.eq(user));
		return builder.list();
	}

	@Override
	public void saveSmsSuffix(String smsSuffix) {
		// Like updateDBVersion, this can create a placeholder user when logged out, so the sign is
		// then stored on that new row.
		KMUser user = getUser();
		if (user == null) {
			return;
		}
		user.setSmsSign(smsSuffix);
		KMHelper.kmDBSession().getKMUserDao().update(user);
	}

    @Override
    public KMUserFollowRegion getFollowRegion(long id) {
        QueryBuilder<KMUserFollowRegion> builder = KMHelper.kmDBSession().getKMUserFollowRegionDao().queryBuilder();
        // Followed-region counterpart of getRegion(long): matches on Sid and returns null when
        // absent.
        builder.where(KMUserFollowRegionDao.Properties.Sid.eq(id));
        return builder.unique();
    }

    @Override
    public KMUserFollowRegion getFollowRegion(String name) {
        QueryBuilder<KMUserFollowRegion> builder = KMHelper.kmDBSession().getKMUserFollowRegionDao().queryBuilder();
        // Exact-name match in the followed-region table; null when nothing matches.
        builder.where(KMUserFollowRegionDao.Properties.Name.eq(name));
        return builder.unique();
    }

    @Override
    public void addFollowRegion(final List<KMUserFollowRegion> kmUserFollowRegions) {
        // Merges into the followed regions in one transaction instead of clearing them the way
        // saveFollowRegion does.
        KMHelper.kmDBSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for(KMUserFollowRegion item :kmUserFollowRegions){
                    KMHelper.kmDBSession().getKMUserFollowRegionDao().insertOrReplace(item);
                }
            }
        });
    }

}
