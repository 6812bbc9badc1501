/*
 * Builds the company index. For each company from the customer database it derives an uppercase
 * spelling key and a customer count, collects the distinct first letters for the side bar, and
 * then shows either the list or the empty layout. scrollList later walks the adapter's items to
 * find the first company under a touched letter.
 */
package com.elralix.kemai.view.client;

import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.ICustomerDB;
import com.elralix.kemai.view.client.model.ModelCompanyList;

import j2w.team.core.J2WBiz;
import j2w.team.view.adapter.recycleview.J2WRVAdapterItem;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMCustomer;

/**
 * 客户的头部企业
 */
class CompanyListBiz extends J2WBiz<ICompanyListActivity> implements ICompanyListBiz {

    @Override
    public void getCompanyList() {
        List<KMCustomer> customers = impl(ICustomerDB.class).getCompanyA_Z();
        // No companies means no letters or items are pushed; only the empty layout, index 1, is
        // shown.
        if (customers.size() > 0) {
            List<ModelCompanyList> companyLists = new ArrayList<>();
            List<String> sectionLetters = new ArrayList<>();
            for (KMCustomer customer : customers) {
                ModelCompanyList bean = new ModelCompanyList();

                bean.companyName = customer.getCompany();
                // Blank spellings and spellings not starting with A to Z both map to #, so "beta"
                // gives BETA and "1abc" gives #.
                if (StringUtils.isBlank(customer.getCompanySpell())){
                    bean.companyNamePinYin = "#";
                }else{
                    bean.companyNamePinYin = customer.getCompanySpell().toUpperCase();
                    if (!StringUtils.isA_Z(bean.companyNamePinYin.charAt(0))) {
                        bean.companyNamePinYin = "#";
                    }
                }
                String firstLetter = bean.companyNamePinYin.charAt(0) + "";
                // Letters keep their first-seen order without duplicates: keys BETA, #, BRAVO,
                // ALPHA give B, #, A.
                if (!sectionLetters.contains(firstLetter))
                    sectionLetters.add(firstLetter);
                // One count query runs per company.
                long count = impl(ICustomerDB.class).getCustomerFromCompanyCount(customer.getCompany());
                bean.clientCount = count;
                companyLists.add(bean);
            }
            String[] letters = new String[sectionLetters.size()];
            sectionLetters.toArray(letters);
            ui().setABC(letters);
            ui().setItems(companyLists);
            ui().showLayout(0);
        } else {
            ui().showLayout(1);
        }
    }

    @Override
    public void scrollList(String s) {
        J2WRVAdapterItem adapter = ui().getRecyclerAdapter();
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            ModelCompanyList bean = (ModelCompanyList) adapter.getItem(i);
            // Items from getCompanyList never have a blank key, so # normally matches through the
            // first-letter check below instead.
            if (s.equals("#") && StringUtils.isBlank(bean.companyNamePinYin)) {
                ui().scrollToPosition(i, 0);
                break;
            }
            if (StringUtils.isNotBlank(bean.companyNamePinYin)){
                String pinYin = bean.companyNamePinYin.charAt(0) + "";
                if (s.equals(pinYin)) {
                    ui().scrollToPosition(i, 0);
                    break;
                }
            }
        }
    }
}
