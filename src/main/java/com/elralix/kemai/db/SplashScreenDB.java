/*
 * Stores splash-screen entries and tracks their download state in IsLoading. Rows at 0 are the
 * ones reported and listed as loading, and loadingComplete sets a row to 1 with its local url.
 * getSplashScreen picks the entries whose start and end values enclose a given time.
 */
package com.elralix.kemai.db;

import com.elralix.kemai.kmhelper.KMHelper;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import kmt.sqlite.kemai.KMSplashScreen;
import kmt.sqlite.kemai.KMSplashScreenDao;

class SplashScreenDB implements ISplashScreenDB {

	@Override
	public void addSplashScreen(final List<KMSplashScreen> splashScreens) {
		KMHelper.kmDBSession().runInTx(new Runnable() {
			
			@Override
			public void run() {
				// Uses insert rather than insertOrReplace, so an entity whose key already exists
				// makes the call throw, and the transaction rolls back the whole list.
				for (KMSplashScreen splashScreen:splashScreens) {
					KMHelper.kmDBSession().getKMSplashScreenDao().insert(splashScreen);
				}
			}
		});
	}

	@Override
	public boolean isLoadingSplashScreen() {
		QueryBuilder<KMSplashScreen> builder = KMHelper.kmDBSession().getKMSplashScreenDao().queryBuilder();
		builder.where(KMSplashScreenDao.Properties.IsLoading.eq(0));
		return builder.count()>0;
	}

	@Override
	public List<KMSplashScreen> getLoadingSplashScreen() {
		QueryBuilder<KMSplashScreen> builder = KMHelper.kmDBSession().getKMSplashScreenDao().queryBuilder();
		builder.where(KMSplashScreenDao.Properties.IsLoading.eq(0));
		return builder.list();
	}

	@Override
	public List<KMSplashScreen> getSplashScreen(String times) {
		QueryBuilder<KMSplashScreen> builder = KMHelper.kmDBSession().getKMSplashScreenDao().queryBuilder();
		// Both bounds are inclusive and compared directly against the argument, so times must use
		// the same format as the stored start and end values.
		builder.where(KMSplashScreenDao.Properties.StartTime.le(times));
		builder.where(KMSplashScreenDao.Properties.EndTime.ge(times));
		return builder.list();
	}

	@Override
	public void loadingComplete(long sId, String localUrl) {
		KMSplashScreen splashScreen = KMHelper.kmDBSession().getKMSplashScreenDao().load(sId);
		// An unknown sId is ignored without error.
		if (splashScreen != null) {
			splashScreen.setIsLoading(1);
			splashScreen.setUrl(localUrl);
			// 已经下载完成了 更新状态
			KMHelper.kmDBSession().getKMSplashScreenDao().update(splashScreen);
		}
	}

}
