/*
 * Screen for creating a tag or editing one, with the tag's clients shown in a five-column recycler
 * grid. The getInstance overloads store STATE_ADD with a parcelable client list, or STATE_EDIT
 * with a tag uuid. initData then either wraps the given clients in a new TagClientsModel or asks
 * TagsIBiz for the tag's clients, and both paths end in onGetTagClient. That method appends a
 * PlusModel and a MinusModel, so the last two grid items are these controls. Clients added through
 * AddLabelClientEvent are inserted ahead of them, and saving strips them out before editTags. A
 * successful save reaches onEditCallback, which posts refresh events and pops back; deleting goes
 * through a confirm dialog.
 */
package com.elralix.kemai.view.tags;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.TagsIBiz;
import com.elralix.kemai.biz.callback.TagsUI;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.event.ClientEvent;
import com.elralix.kemai.model.db.ModelClientListBean;
import com.elralix.kemai.model.db.TagClientsModel;
import com.elralix.kemai.model.db.TagsModel;
import com.elralix.kemai.model.view.MinusModel;
import com.elralix.kemai.model.view.PlusModel;
import com.elralix.kemai.view.tags.adapter.LabelEditAdapterItem;
import com.elralix.kemai.view.tags.layoutmanage.LabelEditManager;

import j2w.team.J2WHelper;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.ArrayList;
import java.util.List;

public class LabelEditFragment extends J2WFragment<AndroidIDisplay> implements Toolbar.OnMenuItemClickListener, TagsUI.OnGetTagClientListener, TagsUI.OnEditListener, TextWatcher {

    @BindView(R.id.edit_label_name)
    EditText edit_label_name;
    @BindView(R.id.btn_delete_tag)
    TextView btn_delete_tag;
    @BindView(R.id.iv_clearText)
    ImageView iv_clearText;

    /**
     * Tag id, set only in STATE_EDIT; it is used to load the tag's clients and to delete the tag.
     */
    String uuid;
    TagClientsModel tagClientsModel;
    /**
     * These exact instances are appended by onGetTagClient, and the save removes them by
     * reference, so they must be the ones currently in the list.
     */
    PlusModel plusModel;
    MinusModel minusModel;
    int state;
    public final static int STATE_ADD = 1;
    public final static int STATE_EDIT = 2;
    private static final String KEY_CHOICE_CLIENT = "key_choice_client";
    public static final String KEY_STATE = "key_state";
    public static final String KEY_TAG_UUID = "key_tag_uuid";

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.fragment_label_detail);
        j2WBuilder.tintColor(R.color.status_bar_color);//状态栏颜色
        j2WBuilder.toolbarIsOpen(true);
        j2WBuilder.toolbarIsBack(true);
        j2WBuilder.toolbarMenuListener(this);
        j2WBuilder.isOpenEventBus(true);
        j2WBuilder.toolbarMenuId(R.menu.menu_add_label_client);
        j2WBuilder.recyclerviewId(R.id.recyclerAddClientLabel);
        j2WBuilder.recyclerviewAdapterItem(new LabelEditAdapterItem(this));
        j2WBuilder.recyclerviewAnimator(new DefaultItemAnimator());
        j2WBuilder.recyclerviewGridManager(new LabelEditManager(getActivity(), 5));
        return j2WBuilder;
    }

    @Override
    protected void initData(@Nullable Bundle bundle) {
        // With no bundle there is no mode to show, so the screen leaves at once through onKeyBack.
        if (bundle == null) {
            this.onKeyBack();
        } else {
            toolbar().setTitle(R.string.tags);
            edit_label_name.addTextChangedListener(this);
            state = bundle.getInt(KEY_STATE);

            switch (state) {
                case STATE_ADD:
                    btn_delete_tag.setVisibility(View.GONE);
                    // Unlike the edit path, no network call is made here: a fresh TagsModel wraps
                    // the clients, and the result is fed straight into onGetTagClient.
                    List<ModelClientListBean> initialData = bundle.getParcelableArrayList(KEY_CHOICE_CLIENT);
                    if (initialData != null) {
                        TagClientsModel _tagClientsModel = new TagClientsModel();
                        _tagClientsModel.tagsModel = new TagsModel();
                        _tagClientsModel.modelClientListBeans = initialData;
                        onGetTagClient(_tagClientsModel);
                    }
                    break;
                case STATE_EDIT:
                    btn_delete_tag.setVisibility(View.VISIBLE);
                    uuid = bundle.getString(KEY_TAG_UUID);
                    // The loaded model arrives asynchronously in onGetTagClient.
                    biz(TagsIBiz.class).getTagClientList(uuid);
                    break;
                default:
                    break;
            }
        }
    }

    public static LabelEditFragment getInstance(String taguuid) {
        LabelEditFragment labelEditFragment = new LabelEditFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_STATE, STATE_EDIT);
        bundle.putString(KEY_TAG_UUID, taguuid);
        labelEditFragment.setArguments(bundle);
        return labelEditFragment;
    }

    public static LabelEditFragment getInstance(List<ModelClientListBean> dataChoice) {
        LabelEditFragment labelEditFragment = new LabelEditFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_STATE, STATE_ADD);
        // The list is cast to ArrayList for the bundle, so a caller must pass an ArrayList, or a
        // ClassCastException is thrown here.
        bundle.putParcelableArrayList(KEY_CHOICE_CLIENT, (ArrayList<? extends Parcelable>) dataChoice);
        labelEditFragment.setArguments(bundle);
        return labelEditFragment;
    }

    /**
     * Wraps a single client in a one-element list and then takes the same STATE_ADD path as the
     * list overload.
     */
    public static LabelEditFragment getInstance(ModelClientListBean dataChoice) {
        List<ModelClientListBean> modelClientListBeans = new ArrayList<ModelClientListBean>();
        modelClientListBeans.add(dataChoice);
        LabelEditFragment labelEditFragment = new LabelEditFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_STATE, STATE_ADD);
        bundle.putParcelableArrayList(KEY_CHOICE_CLIENT, (ArrayList<? extends Parcelable>) modelClientListBeans);
        labelEditFragment.setArguments(bundle);
        return labelEditFragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Refuses to save while the name is empty or the grid holds no items; it shows a toast and
        // returns true so the menu click counts as handled.
        if (TextUtils.isEmpty(edit_label_name.getText().toString()) || adapterRecycler().getAdapter().getItems().size() < 1) {
            J2WHelper.toast().show("请输入标签名称");
            return true;
        }
        // The loading dialog opened here is closed in onEditCallback.
        display().dialogLoading(R.string.dialog_create);
        tagClientsModel.tagsModel.name = edit_label_name.getText().toString();
        tagClientsModel.modelClientListBeans = adapterRecycler().getAdapter().getItems();
        // Removes the two control models so that only real clients are sent to editTags.
        tagClientsModel.modelClientListBeans.remove(minusModel);
        tagClientsModel.modelClientListBeans.remove(plusModel);
        biz(TagsIBiz.class).editTags(tagClientsModel);
        return true;
    }

    @OnClick(R.id.btn_delete_tag)
    public void onDeleteTag() {
        display(DialogIDisplay.class).dialogOKorCancel(R.string.hint, R.string.deleteTags, R.string.confirm, R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        display().dialogLoading(R.string.dialog_delete);
                        biz(TagsIBiz.class).deleteTag(uuid);
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.cancel();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public boolean onKeyBack() {
        // If a LabelFragment is in the stack, it pops back to it; otherwise it pops only this
        // screen.
        LabelFragment fragment = findFragment(LabelFragment.class);
        if (null != fragment) {
            display().popBackStack(LabelFragment.class);
        } else {
            display().popBackStack();
        }
        return true;
    }

    @Override
    public void onGetTagClient(TagClientsModel tagClientsModel) {
        this.tagClientsModel = tagClientsModel;
        edit_label_name.setText(tagClientsModel.tagsModel.name);

        // New control models are made on each call, and the fields keep track of the newest pair
        // for the save.
        plusModel = new PlusModel();
        minusModel = new MinusModel();
        tagClientsModel.modelClientListBeans.add(plusModel);
        tagClientsModel.modelClientListBeans.add(minusModel);
        adapterRecycler().setItems(tagClientsModel.modelClientListBeans);
        // The item count has changed, so the custom grid manager is asked to lay out again.
        recyclerView().getLayoutManager().requestLayout();
    }

    public void onEvent(ClientEvent.AddLabelClientEvent event) {
        // Inserts before the two controls: with 3 clients plus the controls there are 5 items, so
        // the new clients go in at index 3, ahead of PlusModel.
        adapterRecycler().addList(adapterRecycler().getItemCount() - 2, event.dataChoice);
        recyclerView().getLayoutManager().requestLayout();
    }

    @Override
    public void onEditCallback() {
        // Tells the tag list and client screens to refresh before this screen closes.
        J2WHelper.eventPost(new LabelFragment.LabelEvent());
        J2WHelper.eventPost(new ClientEvent.EditTags());
        display().dialogCloseLoading();
        onKeyBack();
    }

    @OnClick(R.id.iv_clearText)
    public void onClearText() {
        // setText also fires afterTextChanged, which hides the icon too; the explicit call keeps
        // the icon hidden regardless.
        edit_label_name.setText("");
        iv_clearText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // INVISIBLE rather than GONE keeps the icon's space, so the field does not shift as text
        // appears or disappears.
        if (TextUtils.isEmpty(edit_label_name.getText().toString())) {
            iv_clearText.setVisibility(View.INVISIBLE);
        } else {
            iv_clearText.setVisibility(View.VISIBLE);
        }
    }

}
