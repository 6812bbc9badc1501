/*
 * Shows one client on a map pager page: getInstance packs a ClientMap parcelable under the key
 * "clientMap", and initData reads that key from the bundle it is given. initData then fills the
 * avatar, star, name and street views. A tap on the item layout logs an analytics event and opens
 * the client detail screen. The click handler only uses the client id and name stored by initData,
 * so those stay null unless initData found a ClientMap first.
 */
package com.elralix.kemai.view.client.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.CircleTransform;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.UmengEventConstants;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.display.IntentIDisplay;
import com.elralix.kemai.view.client.model.ModelClientMapBean;

import j2w.team.J2WHelper;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

public class ClientMapPagerItemFragment extends J2WFragment<AndroidIDisplay>{


    @BindView(R.id.clientHead)
    ImageView clientHead;
    @BindView(R.id.isStar)
    ImageView isStar;
    @BindView(R.id.clientName)
    TextView clientName;
    @BindView(R.id.clientAddress)
    TextView clientAddress;

    //保存客户信息
    private String clientIdVal;
    private String clientNameVal;

    /**
     * The "clientMap" key must match the one initData reads; renaming only one side leaves the
     * page empty.
     */
    public static ClientMapPagerItemFragment getInstance(ModelClientMapBean.ClientMap clientMap) {
        ClientMapPagerItemFragment frag = new ClientMapPagerItemFragment();
        Bundle b = new Bundle();
        b.putParcelable("clientMap",clientMap);
        frag.setArguments(b);
        return frag;
    }
    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        return builder.layoutId(R.layout.fragment_map_pager_item)
                ;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A null bundle only shows a toast, so the views keep their layout defaults and the stored
        // id and name stay null.
        if(savedInstanceState==null){
            J2WHelper.toast().show("数据传递错误");
        }else {
            ModelClientMapBean.ClientMap clientMap = savedInstanceState.getParcelable("clientMap");
            // If the key is missing, nothing is filled in and a later tap passes a null id and
            // name.
            if(clientMap!=null){
                clientIdVal = clientMap.CustomerID;
                clientNameVal= clientMap.FullName;
                //设置数据
                if (TextUtils.isEmpty(clientMap.Avatar)) {
                    clientHead.setImageResource(R.mipmap.head_default);
                } else {
                    // A non-empty Avatar is resolved through ImageUtils and cropped round by
                    // CircleTransform; head_default shows while loading and again if the load
                    // fails.
                    J2WHelper.picassoHelper().load(ImageUtils.getImageUri(clientMap.Avatar,1))
                            .placeholder(R.mipmap.head_default)
                            .error(R.mipmap.head_default)
                            .transform(new CircleTransform())
                            .into(clientHead);
                }
                // Priority 0 hides the star; any other value, for example 2, shows it.
                if (clientMap.Priority == 0) {
                    isStar.setVisibility(View.GONE);
                } else isStar.setVisibility(View.VISIBLE);
                clientName.setText(clientMap.FullName);
                clientAddress.setText(clientMap.Street);
            }

        }

    }

    @OnClick(R.id.itemLayout)
    public void intentDetail(){
        KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_MAP_CHECK_CUSTOMER_HOME);
        // Passes whatever initData stored, which is null when no ClientMap was read.
        display(IntentIDisplay.class).intentClientDetailActivity(clientIdVal,clientNameVal);
    }
}
