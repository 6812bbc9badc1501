/*
 * Screen contract for company search: it shows the company list, owns the input box and clear
 * button, and keeps the row position.
 */
package com.elralix.kemai.view.addcustomer;

import android.widget.EditText;

import j2w.team.core.Impl;

import java.util.List;

@Impl(SearchCompanyActivity.class)
interface ISearchCompanyActivity {

    void getCompanyListener(List<String> list, int position);

    EditText getInputEdit();

    void setDefaultCompany(String defaultCompany);

    void showClearBtn();

    void hideClearBtn();

    SearchCompanyActivity getSearchCompanyActivity();

    void setPosition(int position);



}
