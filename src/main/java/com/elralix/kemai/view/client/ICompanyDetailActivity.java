/*
 * View contract for the company detail screen; key_company_name is the bundle key that
 * CompanyDetailActivity.intent writes and initData reads.
 */
package com.elralix.kemai.view.client;

import com.elralix.kemai.view.client.model.ModelCompanyClient;

import j2w.team.core.Impl;

import java.util.List;

@Impl(CompanyDetailActivity.class)
interface ICompanyDetailActivity {

    String key_company_name = "key_company_name";

    String getCompanyName();

    /**
     * 显示数据
     *
     * @param items
     */
    void setItems(List<ModelCompanyClient> items);
}
