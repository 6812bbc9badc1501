/*
 * Implements the e-card operations directly on the greenDAO UserECardDao, fetched from the
 * application's database session on each call. It keeps no cache, transaction or state of its own.
 */
package com.elralix.kemai.db.impl;

import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.db.ECardIDB;

import java.util.List;

import kmt.sqlite.kemai.UserECard;
import kmt.sqlite.kemai.UserECardDao;

public class ECardDB implements ECardIDB {

    @Override
    public List<UserECard> getUserECardList() {
        UserECardDao dao = KemaiApplication.getKemaiDB().getUserECardDao();
        return dao.loadAll();
    }

    @Override
    public void delLocalUserECardList() {
        UserECardDao dao = KemaiApplication.getKemaiDB().getUserECardDao();
        dao.deleteAll();
    }


    @Override
    public void addLocalUserECardList(List<UserECard> list) {
        UserECardDao dao = KemaiApplication.getKemaiDB().getUserECardDao();
        // Inserts one row per element in list order. A null list throws NullPointerException, and
        // an empty list inserts nothing.
        for (int i = 0; i < list.size(); i++) {
            dao.insert(list.get(i));
        }
    }

    @Override
    public void updateLocalUserECard(UserECard card) {
        UserECardDao dao = KemaiApplication.getKemaiDB().getUserECardDao();
        dao.update(card);
    }

}
