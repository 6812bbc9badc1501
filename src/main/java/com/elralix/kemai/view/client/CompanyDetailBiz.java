/*
 * Loads one company's customers from the customer database, turns them into grid items framed by a
 * header, an add-client item and a footer, and pushes the list to the detail screen. It then asks
 * the identical-company cooperation biz, when one is found, to reload its list.
 */
package com.elralix.kemai.view.client;

import com.elralix.kemai.db.ICustomerDB;
import com.elralix.kemai.view.client.model.ModelCompanyClient;
import com.elralix.kemai.view.cooperation.ICooperationAddFriendBiz;
import com.elralix.kemai.view.cooperation.ICooperationIdenticalCompanyBiz;

import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMCustomer;

/**
 * 企业客户详情
 */
class CompanyDetailBiz extends J2WBiz<ICompanyDetailActivity> implements ICompanyDetailBiz {


    @Override
    public void getCompanyClient(String company) {
        List<KMCustomer> kmCustomers = impl(ICustomerDB.class).getCustomerFromCompany(company);
        List<ModelCompanyClient> clients = new ArrayList<>();

        for (KMCustomer kmCustomer : kmCustomers) {
            ModelCompanyClient clientBean = new ModelCompanyClient();

            clientBean.clientId = kmCustomer.getId();
            clientBean.clientName = kmCustomer.getFullName();
            clientBean.avatar = kmCustomer.getAvatar();
            clientBean.flag = kmCustomer.getCategory();
            clients.add(clientBean);
        }
        //添加头
        ModelCompanyClient headItem = new ModelCompanyClient();
        // The head item, marked type -100, goes in front, so two customers give five entries:
        // head, customer, customer, add item, foot.
        headItem.type = -100;
        clients.add(0,headItem);
        //增加客户增加item
        ModelCompanyClient addClientItem = new ModelCompanyClient();
        // The add-client item gets no type, only an empty name.
        addClientItem.clientName = "";
        clients.add(addClientItem);
        //增加尾item

        ModelCompanyClient footItem = new ModelCompanyClient();
        footItem.type = 100;
        clients.add(footItem);

        ui().setItems(clients);

        ICooperationIdenticalCompanyBiz iCooperationIdenticalCompanyBiz= biz(ICooperationIdenticalCompanyBiz.class);
        // Guarded because the lookup may yield null.
        if (iCooperationIdenticalCompanyBiz!=null)
        iCooperationIdenticalCompanyBiz.loadList();

        ICooperationAddFriendBiz iCooperationAddFriendBiz= biz(ICooperationAddFriendBiz.class);
    }


    @Override
    public String getCompanyName() {
        return ui().getCompanyName();
    }
}
