/*
 * Groups two one-method listener interfaces for client map data: one receives a
 * ModelClientMapBean, the other a ModelClientCityListBean.
 */
package com.elralix.kemai.biz.callback;

import com.elralix.kemai.view.client.model.ModelClientCityListBean;
import com.elralix.kemai.view.client.model.ModelClientMapBean;

public interface ClientMapUI {

    public interface OnClientMapListListener{
        void getClientMapListCallBack(ModelClientMapBean clientMapBean);
    }

    public interface OnCityListListener{
        void getCityListCallBack(ModelClientCityListBean clientCityBean);
    }

}
