/*
 * Lists clients in one RecyclerView adapter whose items are either ManageClientModel (recent) or
 * ModelClientList (all clients). newViewHolder inflates a single row layout for both kinds.
 * bindData branches on the item's type to pick the name, avatar, flag and subtitle. The section
 * label comes from comparing each item's letter with the item before it, so the list must already
 * be ordered with equal letters next to each other. Each row's click listener reads the picker and
 * birthday flags from IClientListBiz when tapped, and uses the stored activity to return a picked
 * client.
 */
package com.elralix.kemai.view.client.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.CircleTransform;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.model.common.CommonContans;
import com.elralix.kemai.view.birthday.BirthdaySettingActivity;
import com.elralix.kemai.view.client.ClientListActivity;
import com.elralix.kemai.view.client.IClientListBiz;
import com.elralix.kemai.view.customerhome.CustomerHomeActivity;
import com.elralix.kemai.view.home.model.ManageClientModel;
import com.elralix.kemai.view.home.model.ModelClientList;

import j2w.team.J2WHelper;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

/**
 * 客户列表: the customers contacted lately (ManageClientModel) under "最近", then every customer
 * (ModelClientList) in pinyin order, each letter opening its section. A tap opens the customer's
 * home page, or, when the list was opened to pick a customer, hands the customer back, or, when it
 * was opened from the birthday reminders, opens the customer's birthday setting.
 */
public class AdapterClientList extends J2WRVAdapter<Object, J2WHolder> {

    /**
     * Kept to call setResultBack when the list is used as a picker.
     */
    private ClientListActivity activity;

    public AdapterClientList(ClientListActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public J2WHolder newViewHolder(ViewGroup parent, int viewType) {
        // One layout serves both item kinds, so viewType is ignored.
        return new ClientHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_client_list, parent, false));
    }

    /** the section a row opens, or null when it is in the section of the row before */
    private String section(int position) {
        // Example: items [recent, recent, "zhang…", "zhao…"] give "最近", null, "z", null. If the
        // same letter appears again further down, after another letter, it gets a second header.
        String letter = letter(getItem(position));
        return position > 0 && letter.equals(letter(getItem(position - 1))) ? null : letter;
    }

    private static String letter(Object item) {
        // Any item that is not a ModelClientList counts as "最近". For a client, the first character
        // of the pinyin is used as is, so the pinyin must have at least one character and its case
        // decides the label.
        return item instanceof ModelClientList ? ((ModelClientList) item).clientNamePinYin.substring(0, 1) : "最近";
    }

    class ClientHolder extends J2WHolder<Object> {

        TextView number, clientName, clientCompany;

        ImageView clientHead, isStar;

        /**
         * The views are looked up once per holder and reused each time the holder is bound again.
         */
        ClientHolder(View itemView) {
            super(itemView);
            number = ButterKnife.findById(itemView, R.id.number);
            clientName = ButterKnife.findById(itemView, R.id.clientName);
            clientCompany = ButterKnife.findById(itemView, R.id.clientCompany);
            clientHead = ButterKnife.findById(itemView, R.id.clientHead);
            isStar = ButterKnife.findById(itemView, R.id.isStar);
        }

        @Override
        public void bindData(Object model, int position) {
            final long clientId;
            final String name;
            String avatar;
            int flag;
            if (model instanceof ModelClientList) {
                ModelClientList client = (ModelClientList) model;
                clientId = client.clientId;
                avatar = client.avatar;
                flag = client.flag;
                name = client.clientName;
                clientCompany.setText(client.company);
            } else {
                // Every item that is not a ModelClientList is cast here, so any other type in the
                // list throws ClassCastException.
                ManageClientModel recent = (ManageClientModel) model;
                clientId = recent.clientId;
                avatar = recent.avatar;
                flag = recent.flag;
                name = recent.clientName;
                // Recent rows show the last contact content where client rows show the company.
                clientCompany.setText(recent.contactContent);
            }
            clientName.setText(name);
            String section = section(position);
            // A null section hides the label. setText(null) then leaves it empty.
            number.setVisibility(section == null ? View.GONE : View.VISIBLE);
            number.setText(section);
            // flag is used directly as an index into flagRes, so it must lie within that array.
            isStar.setBackgroundResource(CommonContans.flagRes[flag]);
            if (TextUtils.isEmpty(avatar)) {
                // Cancelling matters because the row may be recycled. Without it, a pending load
                // for the previous client could later replace the default head.
                J2WHelper.picassoHelper().cancelRequest(clientHead);
                clientHead.setImageResource(R.mipmap.head_default);
            } else {
                J2WHelper.picassoHelper().load(ImageUtils.getImageUri(avatar, 1, 0))
                        .placeholder(R.mipmap.head_default)
                        .error(R.mipmap.head_default)
                        .transform(new CircleTransform())
                        .into(clientHead);
            }
            // A new listener is set on every bind, so it holds this row's clientId and name and
            // replaces the one from the row's previous use.
            ButterKnife.findById(itemView, R.id.itemLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flags are read when tapped, not when bound, and the picker check comes
                    // first, so it wins if both flags are set.
                    if (biz(IClientListBiz.class).getIsPicker()) {
                        activity.setResultBack(clientId);
                    } else if (biz(IClientListBiz.class).getIsFromBirthday()) {
                        // 0: IBirthdaySettingActivity.FROM_CLIENT_LIST
                        BirthdaySettingActivity.intent(clientId, name, 0);
                    } else {
                        // This is the default case: a normal list opens the client's home page.
                        CustomerHomeActivity.intent(clientId);
                    }
                }
            });
        }
    }
}
