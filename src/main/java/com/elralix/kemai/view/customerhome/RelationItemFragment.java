/*
 * Shows one relation category of a customer as a grid: the fixed list of related customers, then
 * an add tile, then a remove tile once at least one relation exists. The uuid comes from the
 * arguments in build, because the adapter item needs it there, and the relation name is read in
 * initData before CustomerIBiz is asked for the list. Adds and deletes are sent to CustomerIBiz,
 * and their callbacks post UpdateRelationEvent instead of changing the grid directly. changeModel
 * inserts newly picked entries in front of the trailing tiles.
 */
package com.elralix.kemai.view.customerhome;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.CustomerIBiz;
import com.elralix.kemai.biz.callback.CustomerUI;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.model.db.AddCustomerModel;
import com.elralix.kemai.model.db.ModelClientListBean;
import com.elralix.kemai.model.view.MinusRelationModel;
import com.elralix.kemai.model.view.PlusRelationModel;
import com.elralix.kemai.view.customerhome.adapter.RelationAdapterItem;
import com.elralix.kemai.view.customerhome.event.UpdateRelationEvent;
import com.elralix.kemai.view.tags.layoutmanage.LabelEditManager;

import j2w.team.J2WHelper;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.List;

public class RelationItemFragment extends J2WFragment<AndroidIDisplay> implements CustomerUI.OnGetClientRelationListener,
        CustomerUI.OnAddClientRelationListener,CustomerUI.OnDeleteClientRelationListener {
    //客户UUID
    public static final String KEY_CUSTOMER_UUID_ITEM = "customer_uuid_item";
    //关系
    public static final String KEY_CUSTOMER_RELATION_ITEM = "customer_relation_item";
    /**
     * Holds the relation entries followed by the plus and minus tiles, which are RelationCustomer
     * subtypes because they are added to this list.
     */
    List<AddCustomerModel.RelationCustomer> clientRelation;
    String relation;//关系
    String uuid;
    PlusRelationModel plusRelationModel;//添加关系model
    MinusRelationModel minusRelationModel;//减去关系model

    public static RelationItemFragment getInstance(String clientId, String relation) {
        RelationItemFragment relationFragment = new RelationItemFragment();
        Bundle args = new Bundle();
        args.putString(KEY_CUSTOMER_UUID_ITEM, clientId);
        args.putString(KEY_CUSTOMER_RELATION_ITEM, relation);
        relationFragment.setArguments(args);
        return relationFragment;
    }

    @Override
    protected J2WBuilder build(final J2WBuilder builder) {
        builder.layoutId(R.layout.item_relation);
        builder.recyclerviewId(R.id.recyclerRelation);
        // Read here rather than in initData, since RelationAdapterItem is built with the uuid.
        uuid = getArguments().getString(KEY_CUSTOMER_UUID_ITEM);
        builder.recyclerviewAdapterItem(new RelationAdapterItem(uuid,this));
        builder.recyclerviewAnimator(new DefaultItemAnimator());
        builder.recyclerviewGridManager(new LabelEditManager(getActivity(), 5));
        return builder;
    }

    @Override
    protected void initData(Bundle bundle) {
        // With no bundle the relation name is unknown, so the screen is closed instead of loading.
        if (bundle == null) {
            onKeyBack();
            return;
        }
        relation = bundle.getString(KEY_CUSTOMER_RELATION_ITEM);
        biz(CustomerIBiz.class).getClientRelation(uuid,relation);

    }

    @Override
    public void getClientRelationBack(List<AddCustomerModel.RelationCustomer> relation) {
        clientRelation = relation;

        plusRelationModel = new PlusRelationModel();
        // The plus tile is always appended, so an empty result still shows a single add tile.
        clientRelation.add(plusRelationModel);

        // The minus tile appears only when real entries exist: two relations give [r1, r2, plus,
        // minus] and none gives [plus].
        if(clientRelation!=null&&clientRelation.size()>1){
            minusRelationModel = new MinusRelationModel();
            clientRelation.add(minusRelationModel);
        }
        adapterRecycler().setItems(clientRelation);
        recyclerView().getLayoutManager().requestLayout();
    }
    public void addData(List<ModelClientListBean> dataChoice) {
        biz(CustomerIBiz.class).addClientRelation(uuid,relation,dataChoice);
    }

    @Override
    public void addClientRelationBack() {
        J2WHelper.eventPost(new UpdateRelationEvent());
    }

    @Override
    public void deleteClientRelationBack() {
        J2WHelper.eventPost(new UpdateRelationEvent());
    }

    @Override
    public void changeModel(List<AddCustomerModel.RelationCustomer> objects) {
        // A count of 1 means only the plus tile is present, so the first added entries also bring
        // in the minus tile.
        if(adapterRecycler().getItemCount()==1&&objects.size()>0){
            minusRelationModel = new MinusRelationModel();
            adapterRecycler().add(adapterRecycler().getItemCount(),minusRelationModel);
        }
        // Inserts before the last two tiles: with [r1, plus, minus], count 3 puts new items at
        // index 1, between r1 and plus.
        adapterRecycler().addList(adapterRecycler().getItemCount()-2,objects);
        recyclerView().getLayoutManager().requestLayout();
    }
}
