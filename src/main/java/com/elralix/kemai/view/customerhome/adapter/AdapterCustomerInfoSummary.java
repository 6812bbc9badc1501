/*
 * Shows a customer's summary as a list with two row types: items of CustomerInfoSummaryUpperModel
 * get the contact and classification row, and every other item gets the card, remark and relations
 * row. Each holder copies its model into views in bindData. On a click it re-reads its item from
 * the adapter at getAdapterPosition, then opens a screen, a dialog or an image picker, or calls
 * the summary biz. ViewHolderButtom keeps one piece of state, the type field, between a photo
 * click and the dialog's callback. It also saves the remark text on every edit through its own
 * text watcher.
 */
package com.elralix.kemai.view.customerhome.adapter;

import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elralix.kemai.ICommon;
import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.glide.CropCircleTransformation;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.common.utils.TagGroupWithImageShow;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.kmhelper.permission.IKMPermissionCallBack;
import com.elralix.kemai.view.addcustomer.AddLabelActivity;
import com.elralix.kemai.view.clientmap.GeoCodeSearchActivity;
import com.elralix.kemai.view.common.LookPicActivity;
import com.elralix.kemai.view.contactplan.UpdateContactPeriodActivity;
import com.elralix.kemai.view.customerhome.CustomerHomeActivity;
import com.elralix.kemai.view.customerhome.CustomerInfoSummaryFragment;
import com.elralix.kemai.view.customerhome.ICustomerInfoSummaryBiz;
import com.elralix.kemai.view.customerhome.model.CustomerInfoSummaryButtomModel;
import com.elralix.kemai.view.customerhome.model.CustomerInfoSummaryUpperModel;
import com.elralix.kemai.view.customerhome.model.RelationCustomer;
import com.elralix.kemai.view.group.SelectGroupActivity;
import com.elralix.kemai.view.relation.RelationDescribeEditActivity;
import com.elralix.kemai.view.relation.RelationEditActivity;
import com.elralix.kemai.view.selectphoto.KemaiMultiImageSelectorActivity;

import j2w.team.J2WHelper;
import j2w.team.view.J2WFragment;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMCustomerRelationType;

public class AdapterCustomerInfoSummary extends J2WRVAdapter<Object, J2WHolder> {

    /**
     * The owning fragment is kept in its concrete type because the image pickers and the call
     * permission request are started from it.
     */
    private CustomerInfoSummaryFragment fragment;

    /**
     * The cast throws ClassCastException if any other kind of J2WFragment is passed.
     */
    public AdapterCustomerInfoSummary(J2WFragment j2wFragment) {
        super(j2wFragment);
        this.fragment = (CustomerInfoSummaryFragment) j2wFragment;
    }

    /**
     * Returns 0 for the upper model and 1 for anything else; newViewHolder handles exactly these
     * two values.
     */
    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        return item instanceof CustomerInfoSummaryUpperModel ? 0 : 1;
    }

    /**
     * A view type other than 0 or 1 would return null, but getItemViewType produces only those
     * two.
     */
    @Override
    public J2WHolder newViewHolder(ViewGroup parent, int viewType) {
        View inflate;
        J2WHolder holder = null;
        switch (viewType) {
            case 0:
                // Inflating against the parent without attaching gives the row the parent's layout
                // params and leaves adding the row to the list.
                inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_summary_upper, parent, false);
                holder = new ViewHolderUpper(inflate);
                break;
            case 1:
                inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_summary_buttom, parent, false);
                holder = new ViewHolderButtom(inflate);
                break;
        }
        return holder;
    }


    class ViewHolderUpper extends J2WHolder<CustomerInfoSummaryUpperModel> {

        @BindView(R.id.tv_cell)
        TextView tvCell;
        @BindView(R.id.tv_email)
        TextView tvEmail;
        @BindView(R.id.tv_company_address)
        TextView tvCompanyAddress;
        @BindView(R.id.tv_group)
        TextView tvGroup;
        @BindView(R.id.iv_group_plus)
        ImageView ivGroupPlus;
        @BindView(R.id.tv_category)
        TextView tvGategory;
        @BindView(R.id.iv_category)
        ImageView ivGategory;
        @BindView(R.id.iv_category_plus)
        ImageView ivCategoryPlus;
        @BindView(R.id.tv_label)
        TextView tvLabel;
        @BindView(R.id.iv_label_plus)
        ImageView ivLabelPlus;
        @BindView(R.id.tv_contact_cycle)
        TextView tvContactCycle;
        @BindView(R.id.iv_contact_plus)
        ImageView ivContactsPlus;

        /**
         * Category flag images, indexed by category value minus one, so category values 1 to 5 map
         * to positions 0 to 4.
         */
        int[] flags = {R.mipmap.flag1, R.mipmap.flag2, R.mipmap.flag3, R.mipmap.flag4, R.mipmap.flag5};

        public ViewHolderUpper(View itemView) {
            super(itemView);
        }

        /**
         * The group, label and contact-cycle sections each show their plus icon only when the
         * model text is blank, and the text view is set either way.
         */
        @Override
        public void bindData(CustomerInfoSummaryUpperModel summaryUpperModel, int position) {

            // Contact fields are copied straight from the model; null text leaves the view empty.
            tvCell.setText(summaryUpperModel.tvCell);

            tvEmail.setText(summaryUpperModel.tvEmail);

            tvCompanyAddress.setText(summaryUpperModel.tvCompanyAddress);

            if (StringUtils.isBlank(summaryUpperModel.tvGroup)) {//分组为空
                ivGroupPlus.setVisibility(View.VISIBLE);
            } else {
                ivGroupPlus.setVisibility(View.GONE);
            }
            tvGroup.setText(summaryUpperModel.tvGroup);

            // Category values 0 and 6 both count as none. Any other value must be 1 to 5; for
            // example, 3 shows flags[2], while a value below 0 or above 6 would index outside
            // flags.
            if (summaryUpperModel.ivGategory == 0 || summaryUpperModel.ivGategory == 6) {//没有分类
                tvGategory.setVisibility(View.VISIBLE);
                ivGategory.setVisibility(View.GONE);
                ivCategoryPlus.setVisibility(View.VISIBLE);
            } else {//有分类
                tvGategory.setVisibility(View.GONE);
                ivGategory.setVisibility(View.VISIBLE);
                ivCategoryPlus.setVisibility(View.GONE);
                ivGategory.setImageResource(flags[summaryUpperModel.ivGategory - 1]);
            }

            if (StringUtils.isBlank(summaryUpperModel.tvLabel)) {//标签为空
                ivLabelPlus.setVisibility(View.VISIBLE);
            } else {
                ivLabelPlus.setVisibility(View.GONE);
            }
            tvLabel.setText(summaryUpperModel.tvLabel);

            if (StringUtils.isBlank(summaryUpperModel.tvContactCycle)) {//联系无周期
                ivContactsPlus.setVisibility(View.VISIBLE);
            } else {
                ivContactsPlus.setVisibility(View.GONE);
            }
            tvContactCycle.setText(summaryUpperModel.tvContactCycle);
        }

        /**
         * The customer id comes from the biz and the item from the adapter at the holder's current
         * position. Both are read before the switch, so every branch works on the same customer.
         */
        @OnClick({R.id.rel_address_edit, R.id.rel_cell_edit, R.id.iv_cell, R.id.iv_msg, R.id.iv_email, R.id.rel_email_edit,
                R.id.tv_guid, R.id.rel_group_plus, R.id.rel_group_child, R.id.rel_label_plus,
                R.id.rel_contact_cycle, R.id.rel_category_plus, R.id.iv_category_plus, R.id.tv_cell, R.id.tv_email,
                R.id.tv_company_address})
        public void onTvClick(View view) {
            // The id is held in a local that the permission callback below captures and uses after
            // this click handler has returned.
            long uuid = biz(ICustomerInfoSummaryBiz.class).getCustomerId();
            final CustomerInfoSummaryUpperModel item = (CustomerInfoSummaryUpperModel) AdapterCustomerInfoSummary.this.getItem(getAdapterPosition());
            // Clicks on ids without a case here, such as tv_cell, tv_email and tv_company_address,
            // fall through the switch with no effect.
            switch (view.getId()) {
                // Every category entry point opens one dialog. The six-entry string array, the
                // title and the numbers 12 and 0 are passed as they stand, and the item's current
                // category value is the last argument.
                case R.id.iv_category://1  2  3  4  5  分别表示不同的分类
                case R.id.rel_category_plus:
                case R.id.iv_category_plus:
                    String[] itemStrs_category = new String[]{"", "", "", "", "", ""};//第一个项 为空
                    display(DialogIDisplay.class).showCategoryDialog(itemStrs_category, "分类", 12, 0, item.ivGategory);
                    break;
                case R.id.rel_cell_edit://联系方式编辑
                case R.id.iv_cell://打电话
                    // A blank number shows a toast; otherwise the call is started from the
                    // permission callback rather than directly.
                    if (StringUtils.isBlank(item.tvCell)) {
                        J2WHelper.toast().show(KMHelper.getInstance().getString(R.string.client_info_phone));
                    } else {
                        KMHelper.kmPermission().requestCallPhonePermission(fragment, new IKMPermissionCallBack() {
                            @Override
                            public void callback() {
                                // The same helper serves calls, messages and email, told apart by
                                // the second argument: 1 here, 2 for the message icon and 4 for
                                // email.
                                KMHelper.common(ICommon.class).intentContactAndAddNoteByTeyp(item.tvCell, 1, uuid, item.fullName);
                            }
                        });
                    }
                    break;
                case R.id.iv_msg://发短信
                    // Sending a message goes to the helper directly, without the permission
                    // request made in the call branch.
                    if (StringUtils.isBlank(item.tvCell)) {
                        J2WHelper.toast().show(KMHelper.getInstance().getString(R.string.client_info_phone));
                    } else {
                        KMHelper.common(ICommon.class).intentContactAndAddNoteByTeyp(item.tvCell, 2, uuid, item.fullName);
                    }
                    break;
                case R.id.rel_email_edit://邮箱编辑
                case R.id.iv_email://发邮件
                    if (StringUtils.isBlank(item.tvEmail)) {
                        J2WHelper.toast().show(KMHelper.getInstance().getString(R.string.client_info_email));
                    } else {
                        KMHelper.common(ICommon.class).intentContactAndAddNoteByTeyp(item.tvEmail, 4, uuid, item.fullName);
                    }
                    break;
                case R.id.rel_address_edit://地址编辑
                case R.id.tv_guid:
                    // The address passed on is read from the tvCompanyAddress text view, which
                    // bindData filled from this same item field.
                    if (TextUtils.isEmpty(item.tvCompanyAddress)) {
                        J2WHelper.toast().show(KMHelper.getInstance().getString(R.string.client_info_address));
                    } else {
                        GeoCodeSearchActivity.intent(tvCompanyAddress.getText().toString(), "", true, String.valueOf(uuid), item.fullName, item.avatar);
                    }
                    break;
                case R.id.rel_group_plus://分组 无
                case R.id.rel_group_child://分组
                    // Both group rows open the group picker with the customer id and 1.
                    SelectGroupActivity.intent(uuid, 1);
                    break;
                case R.id.rel_label_plus://标签编辑
                    // The label editor starts from the label text now shown, which bindData copied
                    // from the item.
                    AddLabelActivity.intentFromCustomerHome(tvLabel.getText().toString(), uuid);
                    break;
                case R.id.rel_contact_cycle://联系周期
                    // The contact-period screen receives the customer id, -1, the current cycle
                    // text and the fragment's class name as a string.
                    UpdateContactPeriodActivity.intent(uuid, -1, item.tvContactCycle, "CustomerInfoSummaryFragment");
                    break;
            }

        }

    }


    /**
     * Row for the business card, the remark and the relations. It is also the listener for the
     * photo-choice dialog and the remark's text watcher, which is why those callbacks live here.
     */
    class ViewHolderButtom extends J2WHolder<CustomerInfoSummaryButtomModel> implements DialogInterface.OnClickListener, TextWatcher {
        @BindView(R.id.include_ll_ralation)
        LinearLayout includeLLRalation;
        @BindView(R.id.rl_relation1)
        RelativeLayout rlRelation1;
        @BindView(R.id.iv_header1)
        ImageView ivHeader1;
        @BindView(R.id.tv_name1)
        TextView tvName1;
        @BindView(R.id.tv_desc_relation1)
        TextView tvDescRelation1;
        @BindView(R.id.tag_group_persons1)
        TagGroupWithImageShow tagGroupPersons1;
        @BindView(R.id.rl_relation2)
        RelativeLayout rlRelation2;
        @BindView(R.id.iv_header2)
        ImageView ivHeader2;
        @BindView(R.id.tv_name2)
        TextView tvName2;
        @BindView(R.id.tv_desc_relation2)
        TextView tvDescRelation2;
        @BindView(R.id.tag_group_persons2)
        TagGroupWithImageShow tagGroupPersons2;
        @BindView(R.id.rl_relation3)
        RelativeLayout rlRelation3;
        @BindView(R.id.iv_header3)
        ImageView ivHeader3;
        @BindView(R.id.tv_name3)
        TextView tvName3;
        @BindView(R.id.tv_desc_relation3)
        TextView tvDescRelation3;
        @BindView(R.id.tag_group_persons3)
        TagGroupWithImageShow tagGroupPersons3;
        @BindView(R.id.ll_relation_more)
        LinearLayout llRalationMore;

        @BindView(R.id.card_layout)
        RelativeLayout cardLayout;
        @BindView(R.id.iv_card_)
        ImageView ivCard_;
        @BindView(R.id.iv_card)
        ImageView ivCard;
        @BindView(R.id.et_desc)
        EditText etDesc;
        @BindView(R.id.iv_desc)
        ImageView ivDesc;

        // 100: 名片图片, 200: 备注图片
        private int type;

        public ViewHolderButtom(View itemView) {
            super(itemView);
        }

        /**
         * A blank card URL hides cardLayout and shows ivCard_ instead. Otherwise the card image is
         * loaded into ivCard, center-cropped to a fixed size.
         */
        @Override
        public void bindData(CustomerInfoSummaryButtomModel summaryButtomModel, int position) {
            if (StringUtils.isBlank(summaryButtomModel.cardImagUrl)) {
                cardLayout.setVisibility(View.GONE);
                ivCard_.setVisibility(View.VISIBLE);
            } else {
                ivCard_.setVisibility(View.GONE);
                cardLayout.setVisibility(View.VISIBLE);
                Glide.with(ivCard.getContext()).load(ImageUtils.getImageUri(summaryButtomModel.cardImagUrl, 2, 4)).centerCrop().override(494, 298).into(ivCard);
            }
            // The watcher is off while the text is set, so a rebind saves nothing; typing saves.
            etDesc.removeTextChangedListener(this);
            etDesc.setText(summaryButtomModel.remarkDes);
            etDesc.addTextChangedListener(this);
            // The remark image is requested whatever remarkUrl holds, with the same drawable used
            // as placeholder and error image.
            Glide.with(ivDesc.getContext()).load(ImageUtils.getImageUri(summaryButtomModel.remarkUrl, 2, 4)).centerCrop().override(494, 372)
                    .placeholder(R.mipmap.icon_customer_home_photo_bg)
                    .error(R.mipmap.icon_customer_home_photo_bg)
                    .into(ivDesc);

            // A null or empty list hides the whole relation block; the slot views themselves are
            // left as they were.
            if (summaryButtomModel.relationCustomers == null || summaryButtomModel.relationCustomers.size() < 1) {//没有关系
                includeLLRalation.setVisibility(View.GONE);
            } else {
                int count = summaryButtomModel.relationCustomers.size();
                includeLLRalation.setVisibility(View.VISIBLE);
                // Only the first three relations are shown, one per fixed slot, and any extra ones
                // are ignored. Slots without a relation are hidden.
                rlRelation2.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
                rlRelation3.setVisibility(count > 2 ? View.VISIBLE : View.GONE);
                // Example: with four relations the loop runs i = 0 to 3; slots 1 to 3 are filled,
                // and i = 3 matches no case.
                for (int i = 0; i < count; i++) {
                    switch (i) {
                        case 0:
                            // Each relation's type contents become the tags for its slot, and
                            // relationTypes is iterated directly, so it must not be null.
                            final RelationCustomer relationCustomer1 = summaryButtomModel.relationCustomers.get(i);
                            List<String> relationTags1 = new ArrayList<>();
                            for (KMCustomerRelationType relationType : relationCustomer1.relationTypes) {
                                relationTags1.add(relationType.getContent());
                            }
                            rlRelation1.setVisibility(View.VISIBLE);
                            llRalationMore.setVisibility(View.VISIBLE);
                            // The listener is replaced on every bind, so a recycled row always
                            // opens the relation it was bound to last.
                            rlRelation1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CustomerHomeActivity.intent(relationCustomer1.relateCid);
                                }
                            });
                            // Avatars load through the application context rather than the view's,
                            // and are cropped to a circle with a white border of width 1.
                            Glide.with(KMHelper.getInstance().getApplicationContext()).load(ImageUtils.getImageUri(relationCustomer1.avatar, 2, 0))
                                    .placeholder(R.mipmap.head_default_circle)
                                    .error(R.mipmap.head_default_circle).bitmapTransform(new CropCircleTransformation(KMHelper.getInstance().getApplicationContext())
                                    .setBorderColor(Color.WHITE).setBorderWidth(1))
                                    .crossFade().into(ivHeader1);
                            tvName1.setText(relationCustomer1.customerName);
                            // Tapping the relation description opens its editor for this customer
                            // and the related one, by cid and relateCid.
                            tvDescRelation1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    RelationDescribeEditActivity.intentLocal(relationCustomer1.cid, relationCustomer1.relateCid);
                                }
                            });
                            // setTags runs on every bind, with an empty list when there are no
                            // types, so the slot never keeps tags from an earlier bind.
                            if (relationTags1 != null && relationTags1.size() > 0) {
                                tagGroupPersons1.setTags(relationTags1);
                            } else {
                                tagGroupPersons1.setTags(new ArrayList<String>());
                            }
                            break;
                        // Slots 2 and 3 repeat the steps of slot 1 with their own views.
                        case 1:
                            final RelationCustomer relationCustomer2 = summaryButtomModel.relationCustomers.get(i);
                            List<String> relationTags2 = new ArrayList<>();
                            for (KMCustomerRelationType relationType : relationCustomer2.relationTypes) {
                                relationTags2.add(relationType.getContent());
                            }
                            rlRelation2.setVisibility(View.VISIBLE);
                            llRalationMore.setVisibility(View.VISIBLE);
                            rlRelation2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CustomerHomeActivity.intent(relationCustomer2.relateCid);
                                }
                            });
                            Glide.with(KMHelper.getInstance().getApplicationContext()).load(ImageUtils.getImageUri(relationCustomer2.avatar, 2, 0))
                                    .placeholder(R.mipmap.head_default_circle)
                                    .error(R.mipmap.head_default_circle).bitmapTransform(new CropCircleTransformation(KMHelper.getInstance().getApplicationContext())
                                    .setBorderColor(Color.WHITE).setBorderWidth(1))
                                    .crossFade().into(ivHeader2);
                            tvName2.setText(relationCustomer2.customerName);
                            tvDescRelation2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    RelationDescribeEditActivity.intentLocal(relationCustomer2.cid, relationCustomer2.relateCid);
                                }
                            });
                            if (relationTags2 != null && relationTags2.size() > 0) {
                                tagGroupPersons2.setTags(relationTags2);
                            } else {
                                tagGroupPersons2.setTags(new ArrayList<String>());
                            }
                            break;
                        case 2:
                            final RelationCustomer relationCustomer3 = summaryButtomModel.relationCustomers.get(i);
                            List<String> relationTags3 = new ArrayList<>();
                            for (KMCustomerRelationType relationType : relationCustomer3.relationTypes) {
                                relationTags3.add(relationType.getContent());
                            }
                            rlRelation3.setVisibility(View.VISIBLE);
                            llRalationMore.setVisibility(View.VISIBLE);
                            rlRelation3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CustomerHomeActivity.intent(relationCustomer3.relateCid);
                                }
                            });
                            Glide.with(KMHelper.getInstance().getApplicationContext()).load(ImageUtils.getImageUri(relationCustomer3.avatar, 2, 0))
                                    .placeholder(R.mipmap.head_default_circle)
                                    .error(R.mipmap.head_default_circle).bitmapTransform(new CropCircleTransformation(KMHelper.getInstance().getApplicationContext())
                                    .setBorderColor(Color.WHITE).setBorderWidth(1))
                                    .crossFade().into(ivHeader3);
                            tvName3.setText(relationCustomer3.customerName);
                            tvDescRelation3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    RelationDescribeEditActivity.intentLocal(relationCustomer3.cid, relationCustomer3.relateCid);
                                }
                            });
                            if (relationTags3 != null && relationTags3.size() > 0) {
                                tagGroupPersons3.setTags(relationTags3);
                            } else {
                                tagGroupPersons3.setTags(new ArrayList<String>());
                            }
                            break;
                    }
                }
            }
        }

        /**
         * Re-reads the item at the current adapter position; only the iv_desc branch uses it, to
         * choose between the picker and the dialog.
         */
        @OnClick({R.id.ll_relation, R.id.iv_card_, R.id.iv_card, R.id.iv_desc, R.id.ll_relation_more})
        public void onClick(View view) {
            CustomerInfoSummaryButtomModel item = (CustomerInfoSummaryButtomModel) AdapterCustomerInfoSummary.this.getItem(getAdapterPosition());
            switch (view.getId()) {
                case R.id.ll_relation:
                    // Adding a relation is delegated to the biz.
                    biz(ICustomerInfoSummaryBiz.class).addRelation();
                    break;
                case R.id.iv_card://名片
                    // type must be set before the dialog opens, because the dialog's callback
                    // reads it to know which image the choice refers to.
                    type = 100;
                    display(DialogIDisplay.class).showPhotoChoiceWay(ViewHolderButtom.this);
                    break;
                case R.id.iv_card_:
                    // With no card yet, ivCard_ goes straight to the picker without setting type,
                    // since no dialog follows.
                    KemaiMultiImageSelectorActivity.intentFromFragment(1, true, 0, null, ICustomerInfoSummaryBiz.REQUEST_CODE_SELECT_CARD, fragment);
                    break;
                case R.id.iv_desc://备注图片
                    type = 200;
                    // A blank remark image skips the dialog, since there is nothing to view yet.
                    if (StringUtils.isBlank(item.remarkUrl)) {
                        KemaiMultiImageSelectorActivity.intentFromFragment(1, true, 0, null, ICustomerInfoSummaryBiz.REQUEST_CODE_SELECT_EXTEND, fragment);
                    } else {
                        display(DialogIDisplay.class).showPhotoChoiceWay(ViewHolderButtom.this);
                    }
                    break;
                case R.id.ll_relation_more://关系
                    // The relation editor gets the customer id, fetched again from the biz.
                    RelationEditActivity.intent(biz(ICustomerInfoSummaryBiz.class).getCustomerId());
                    break;
            }
        }

        /**
         * A which of 0 re-picks the image and 1 views it: the card when type is 100, the remark
         * when it is 200. Any other type or choice does nothing, including the initial type 0 when
         * no image click came first.
         */
        @Override
        public void onClick(DialogInterface dialog, int which) {
            CustomerInfoSummaryButtomModel item = (CustomerInfoSummaryButtomModel) AdapterCustomerInfoSummary.this.getItem(getAdapterPosition());
            switch (type) {
                case 100://名片
                    switch (which) {
                        case 0://重新选择图片
                            // This is the same picker call as the click path, with the card's
                            // request code.
                            KemaiMultiImageSelectorActivity.intentFromFragment(1, true, 0, null, ICustomerInfoSummaryBiz.REQUEST_CODE_SELECT_CARD, fragment);
                            break;
                        case 1://查看图片
                            // The viewer receives the image view together with the card URL.
                            LookPicActivity.intent(ivCard, item.cardImagUrl, 0);
                            break;
                    }
                    break;
                case 200://备注
                    switch (which) {
                        case 0://重新选择图片
                            KemaiMultiImageSelectorActivity.intentFromFragment(1, true, 0, null, ICustomerInfoSummaryBiz.REQUEST_CODE_SELECT_EXTEND, fragment);
                            break;
                        case 1://查看图片
                            LookPicActivity.intent(ivDesc, item.remarkUrl, 0);
                            break;
                    }
                    break;
            }
        }

        /**
         * Only afterTextChanged does work; the other two watcher callbacks are required by the
         * interface.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Runs once per edit, not only when typing stops, and reads the text from etDesc rather
         * than from s.
         */
        @Override
        public void afterTextChanged(Editable s) {
            // Each edit to the remark is saved at once.
            biz(ICustomerInfoSummaryBiz.class).saveRemark(etDesc.getText().toString());
        }

    }

}
