/*
 * Business contract for company search: it fetches companies, checks input, handles cancel and
 * builds adapter beans.
 */
package com.elralix.kemai.view.addcustomer;

import android.os.Bundle;
import android.widget.EditText;

import com.elralix.kemai.view.addcustomer.model.ModelCompanyBean;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;

import java.util.List;

@Impl(SearchCompanyBiz.class)
public interface ISearchCompanyBiz extends J2WIBiz {

    /**
     * Runs on a background thread, so the list reaches the screen through getCompanyListener.
     */
    @Background
    void getCompanyList(String company,int position);

    void checkIsBlank(String id);

    void popInputMethod(EditText editText);

    void checkCancel(String currentCompany, String preCompany, int position);

    void getBundle(Bundle savedInstanceState);

    List<ModelCompanyBean> setAdapterData(List<String> companyListFroServer);
}
