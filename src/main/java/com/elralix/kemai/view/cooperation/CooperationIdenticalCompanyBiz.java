/*
 * Loads the companies shared with the user in userSId from the server and keeps only those that
 * match customers in the local database. When any match, the list ends with the LoadMoreModel
 * sentinel and is sent to setData. An empty result goes to emptyData, and a failure goes to
 * httpError. The finally block closes the loading state on every path.
 */
package com.elralix.kemai.view.cooperation;

import android.os.Bundle;

import com.elralix.kemai.db.ICustomerDB;
import com.elralix.kemai.http.CooperationHttp;
import com.elralix.kemai.http.postBody.IdenticalPostModel;
import com.elralix.kemai.http.returnModel.IdenticalCompanyModel;
import com.elralix.kemai.view.cooperation.model.CooperationCompany;

import java.util.ArrayList;
import java.util.List;

class CooperationIdenticalCompanyBiz extends CooperationListBiz<ICooperationIdenticalCompanyActivity> implements ICooperationIdenticalCompanyBiz {
    long userSId;
    CooperationIdenticalCompanyActivity.LoadMoreModel loadMoreModel;
    @Override
    public void init(Bundle savedInstanceState){
        // Reads the id written under key_uid. If the key is absent, Bundle.getLong returns 0.
        userSId = savedInstanceState.getLong("key_uid");
        loadMoreModel = new CooperationIdenticalCompanyActivity.LoadMoreModel();
    }

    @Override
    public void loadList(){
        try {
            IdenticalPostModel identicalPostModel = new IdenticalPostModel();
            identicalPostModel.uid = userSId;
            // lastId 0 requests from the start, so each load replaces the whole list.
            identicalPostModel.lastId = 0L;
            IdenticalCompanyModel identicalCompanyModel = http(CooperationHttp.class).getUserDataCommonCompany( identicalPostModel );
            if (identicalCompanyModel.errcode != 0 || identicalCompanyModel.reinfo == null){
                // A nonzero errcode or a missing reinfo is thrown so the catch block shows the
                // network-error layout; a null response reaches the same place through a
                // NullPointerException.
                throw new Exception();
            }
            List<IdenticalCompanyModel.ReinfoEntity> identicalCompanyList = identicalCompanyModel.reinfo;
            if (identicalCompanyList.size() > 0) {
                ICustomerDB customerDB = impl(ICustomerDB.class);
                List<CooperationCompany> list = new ArrayList<>();
                for (IdenticalCompanyModel.ReinfoEntity identicalCompany : identicalCompanyList) {
                    CooperationCompany cooperationCompany = new CooperationCompany();
                    cooperationCompany.companyName = identicalCompany.companyName;
                    // Companies with no local customers are dropped. For three companies with
                    // counts 2, 0 and 5, two are kept, and with the sentinel the list has 3 rows.
                    long count = customerDB.getCustomerFromCompanyCount( identicalCompany.companyName );
                    if (count > 0){
                        cooperationCompany.count = count;
                        list.add( cooperationCompany );
                    }
                }
                if (list.size() <= 0) {
                    ui().emptyData();
                }// 没有数据了
                else {
                    // The same sentinel instance is reused on every load and always ends the list.
                    loadMoreModel.type = CooperationIdenticalCompanyActivity.LoadMoreModel.TYPE_NOT_MORE;
                    list.add(loadMoreModel);
                    ui().setData( list );
                }
            }
            else {
                ui().emptyData();
            }
        }
        catch (Exception e) {
            ui().httpError();
        }
        finally {
            // Runs after emptyData, setData or httpError alike, so the loading indicator always
            // stops.
            ui().closeLoading();
        }
    }
}
