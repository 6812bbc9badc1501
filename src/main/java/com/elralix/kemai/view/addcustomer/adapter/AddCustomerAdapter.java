/*
 * Drives the rows of the add/edit customer screen. Each AddCustomerBean's type picks one of the
 * inner holder classes, which binds the bean to its views and writes user input back into the
 * bean, into this adapter's public fields, or into the shared CustomerModel. A single-value field
 * starts as an "add" row handled by TextHolderContent. Tapping it swaps in a real row built by
 * INewCustomerBiz when that biz is registered, and by IEditCustomerBiz otherwise, then opens a
 * picker with the row's position so the result can be routed back to it; deleting that row puts
 * the add row back and resets the matching index or model field. Phone, email, address, account,
 * web and important-date rows are inserted just below their add row, and they and relation rows
 * are removed outright. isEdit is raised to 1 by edits, taps and deletions and is never lowered in
 * this adapter, and isEnable is applied to each row's views whenever it is bound.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.glide.CropCircleTransformation;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.event.DatePickerEvent;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.kmhelper.permission.IKMPermissionCallBack;
import com.elralix.kemai.view.addcustomer.AddCarsActivity;
import com.elralix.kemai.view.addcustomer.AddLabelActivity;
import com.elralix.kemai.view.addcustomer.IEditCustomerBiz;
import com.elralix.kemai.view.addcustomer.INewCustomerBiz;
import com.elralix.kemai.view.addcustomer.NewCustomerActivity;
import com.elralix.kemai.view.addcustomer.SearchCompanyActivity;
import com.elralix.kemai.view.addcustomer.model.AddAccountBean;
import com.elralix.kemai.view.addcustomer.model.AddAddressBean;
import com.elralix.kemai.view.addcustomer.model.AddBirthdayBean;
import com.elralix.kemai.view.addcustomer.model.AddCarsBean;
import com.elralix.kemai.view.addcustomer.model.AddCategoryBean;
import com.elralix.kemai.view.addcustomer.model.AddCharacterBean;
import com.elralix.kemai.view.addcustomer.model.AddCompanyBean;
import com.elralix.kemai.view.addcustomer.model.AddConstellationBean;
import com.elralix.kemai.view.addcustomer.model.AddContactPeriodBean;
import com.elralix.kemai.view.addcustomer.model.AddCustomerBean;
import com.elralix.kemai.view.addcustomer.model.AddEmailBean;
import com.elralix.kemai.view.addcustomer.model.AddGenderBean;
import com.elralix.kemai.view.addcustomer.model.AddGroupBean;
import com.elralix.kemai.view.addcustomer.model.AddImportantDateBean;
import com.elralix.kemai.view.addcustomer.model.AddLabelBean;
import com.elralix.kemai.view.addcustomer.model.AddPhoneBean;
import com.elralix.kemai.view.addcustomer.model.AddRelationBean;
import com.elralix.kemai.view.addcustomer.model.AddWebBean;
import com.elralix.kemai.view.addcustomer.model.CustomerModel;
import com.elralix.kemai.view.camera.MyCameraActivity;
import com.elralix.kemai.view.client.MultiSelectClientActivity;
import com.elralix.kemai.view.client.model.ClientConstans;
import com.elralix.kemai.view.clientmap.AddAddressActivity;
import com.elralix.kemai.view.contactplan.UpdateContactPeriodActivity;
import com.elralix.kemai.view.group.SelectGroupActivity;
import com.elralix.kemai.view.relation.RelationDescribeEditActivity;
import com.elralix.kemai.view.selectphoto.KemaiMultiImageSelectorActivity;

import j2w.team.J2WHelper;
import j2w.team.common.utils.J2WKeyboardUtils;
import j2w.team.modules.log.L;
import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kmt.sqlite.kemai.KMContactReminderGroup;
import kmt.sqlite.kemai.KMCustomerBirthday;
import kmt.sqlite.kemai.KMOcrCard;

import org.joda.time.LocalDate;

public class AddCustomerAdapter extends J2WRVAdapter<AddCustomerBean, J2WHolder> {
    public static final String TAG = "AddCustomerAdapter";
    /**
     * Starts at 0 and is only ever set to 1 here: by checkIsEdit, by a remark that differs from
     * the stored one, by any tap on an add row and by every delete icon. Nothing in this adapter
     * sets it back to 0.
     */
    public int isEdit = 0;
    /**
     * Read by every holder's bindData to enable or disable its views. A change reaches only rows
     * that are bound after it, so the list must be redrawn for it to show everywhere.
     */
    public boolean isEnable = true;
    public String customerAvatar = "";
    /**
     * Latest text of the header's four fields, copied by TextHolderHeader.afterTextChanged.
     * checkIsEdit compares them with the default values, and the header's bindData falls back to
     * them when the model has nothing to show.
     */
    public String customerNameStr = "";
    public String customerNickName = "";
    public String customerDepartment = "";
    public String customerJob = "";
    /**
     * Seeded by setDefaultData from the stored company, replaced by each bind of a company row and
     * cleared when that row is deleted.
     */
    public String customerCompany = "";
    public String customerCar = "";
    /**
     * Seeded by setDefaultData from the customer's extend text and then kept in step with the
     * footer's remark box.
     */
    public String customerRemark = "";
    /**
     * Label index of the row just below an add row, computed by the matching get*TitlePosition
     * helper when that add row is tapped and passed to the biz that builds the new row. It stays
     * -1 until then, and keeps its last value when the row below is of another kind.
     */
    public int currentPhoneLabelPosition = -1;
    public int currentEmailLabelPosition = -1;
    public int currentAddressLabelPosition = -1;
    public int currentAccountLabelPosition = -1;
    public int currentWebLabelPosition = -1;
    /**
     * The hosting activity, cast once in the constructor. Holders read its typeFrom, ocrFragment,
     * kmOcrCard and resources from it.
     */
    public NewCustomerActivity addCustomerFragment;
    /**
     * Values loaded from the customer by setDefaultData, with null strings turned into empty ones.
     * checkIsEdit compares the header fields with the four name defaults, and the delete handlers
     * reset defaultCarName and the index defaults.
     */
    public String defaultCustomerName = "";
    public String defaultCustomerNickName = "";
    public String defaultCustomerDepartMent = "";
    public String defaultCustomerJob = "";
    public String defaultCarName = "";
    public int defaultConstellationIndex = 0;
    public int defaultCharacterIndex = 0;
    public int defaultGenderIndex = 0;
    public int defaultCategoryIndex = 0;
    public String name;
    /**
     * Set to the poiId of whichever address row was bound last, so with several addresses it
     * reflects only one of them.
     */
    public String poiId;
    /**
     * These four hold the picked item plus one (bindData adds 1 to the bean's index), so 0 means
     * nothing picked; each delete handler sets its own index back to 0.
     */
    public int constellationIndex = 0;//星座
    public int characterIndex = 0;//性格
    /**
     * Cleared together with cycGroupName when the period row is deleted; cycGroupName is handed to
     * UpdateContactPeriodActivity on each period tap.
     */
    public String cycGroupId = "";//联络周期的组ID
    public String cycGroupName = "";
    public int genderIndex = 0;//性别
    public int categoryIndex = 0;//分类
    /**
     * Same text as customerRemark, written by the footer on every change.
     */
    public String remarks = "";//备注
    /**
     * Filled by the header's bindData, from the customer's avatar in the edit-like modes and from
     * the row's imgUrl whenever that is not blank.
     */
    public String avatarUrl = "";
    public String avatarUrlFileName = "";
    /**
     * Copied from the activity when the header is bound in scan mode; its name and duty seed the
     * header fields.
     */
    public KMOcrCard kmOcrCard;//名片OCR
    /**
     * Shared with the holders, which read and write its customer, birthday, reminder group and tag
     * list. Several holders dereference it without a null test, so setCustomerModel has to run
     * before the rows are bound.
     */
    public CustomerModel customerModel;
    /**
     * Passed as the dialog type when a date picker opens, so the birthday and important-date
     * results can be told apart.
     */
    public static final int TYPE_BIRTHDAY = 800;
    public static final int TYPE_IMPORTANT_DATE = 801;
    /**
     * Created once in the constructor and never reassigned here; it seeds the add-birthday wheel
     * and the important-date picker.
     */
    private Calendar calendar;
    /**
     * Written when an important date is tapped and read later by DateSet_importDate, once the user
     * confirms a date in the picker.
     */
    private int showDatePickerPosition;//当前修改的日期的位置

    /**
     * A null model is replaced by a fresh CustomerModel, so customerModel itself is never null
     * after this call. setDefaultData then reads from whichever model was kept.
     */
    public void setCustomerModel(CustomerModel customerModel) {
        this.customerModel = customerModel;
        if (customerModel == null)
            this.customerModel = new CustomerModel();

        setDefaultData();
    }


    /**
     * 设置部分默认数据
     */
    private void setDefaultData() {
        // With no customer in the model the defaults keep their current values, which are empty
        // strings and 0 at construction.
        if (customerModel.kmCustomer != null) {
            defaultCustomerName = customerModel.kmCustomer.getFullName() == null ? "" : customerModel.kmCustomer.getFullName();
            defaultCustomerNickName = customerModel.kmCustomer.getNickName() == null ? "" : customerModel.kmCustomer.getNickName();
            defaultCustomerDepartMent = customerModel.kmCustomer.getDepartment() == null ? "" : customerModel.kmCustomer.getDepartment();
            defaultCustomerJob = customerModel.kmCustomer.getPost() == null ? "" : customerModel.kmCustomer.getPost();
            // customerRemark and customerCompany are live values, not defaults. Seeding them here
            // makes the footer and the company row start from the stored text.
            customerRemark = customerModel.kmCustomer.getExtend() == null ? "" : customerModel.kmCustomer.getExtend();
            customerCompany = customerModel.kmCustomer.getCompany() == null ? "" : customerModel.kmCustomer.getCompany();
            defaultCarName = customerModel.kmCustomer.getCarName() == null ? "" : customerModel.kmCustomer.getCarName();
            // The four index defaults are taken from the customer's stored ints as they are, with
            // no offset applied.
            defaultConstellationIndex = customerModel.kmCustomer.getHoroscope();
            defaultCharacterIndex = customerModel.kmCustomer.getDisposition();
            defaultGenderIndex = customerModel.kmCustomer.getGender();
            defaultCategoryIndex = customerModel.kmCustomer.getCategory();
        }

    }

    /**
     * Returns the same object the holders have been writing into, so it already carries the user's
     * edits.
     */
    public CustomerModel getAdapterModel() {
        return customerModel;
    }

    /**
     * ui must be a NewCustomerActivity, because the cast below fails for any other activity.
     */
    public AddCustomerAdapter(J2WActivity ui) {
        super(ui);

        addCustomerFragment = (NewCustomerActivity) ui;

        calendar = Calendar.getInstance();
    }

    @Override
    public J2WHolder newViewHolder(ViewGroup viewGroup, int viewType) {
        J2WHolder viewHolder = null;

        View convertView = null;

        switch (viewType) {
            case AddCustomerBean.CUSTOMER_HEADER:
                convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_add_customer_header, null);

                viewHolder = new TextHolderHeader(convertView);

                // The OCR fragment is placed into the header's ocr_content container only when the
                // screen was opened from a scan. TextHolderHeader.bindData shows that container
                // for the same type and hides it for the others.
                if (addCustomerFragment.typeFrom == ClientConstans.TYPE_INTENT_FROM_SCAN)
                    display(DialogIDisplay.class).commitReplace(R.id.ocr_content, addCustomerFragment.ocrFragment);


                break;
            case AddCustomerBean.CUSTOMER_FOOTER:
                convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_add_customer_remarks, null);

                viewHolder = new FooterHolder(convertView);

                break;
            case AddCustomerBean.CUSTOMER_CONTENT:
                convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_add_customer, null);

                viewHolder = new TextHolderContent(convertView);

                break;
            case AddPhoneBean.PHONE_TYPE:
                convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_add_customer_phone, null);

                viewHolder = new TextHolderPhone(convertView);

                break;
            case AddEmailBean.EMAIL_TYPE:
                convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_add_customer_email, null);

                viewHolder = new TextHolderEmail(convertView);

                break;
            case AddAddressBean.ADDRESS_TYPE:
                convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_add_customer_address, null);

                viewHolder = new TextHolderAddress(convertView);

                break;
            case AddAccountBean.ACCOUNT_TYPE:
                convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_add_customer_account, null);

                viewHolder = new TextHolderAccount(convertView);

                break;
            case AddWebBean.WEB_TYPE:
                convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_add_customer_web, null);

                viewHolder = new TextHolderWeb(convertView);

                break;
            case AddCharacterBean.CHARACTER_TYPE:
                convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_add_customer_character, null);

                viewHolder = new TextHolderCharacter(convertView);

                break;
            case AddConstellationBean.CONSTELLATION_TYPE:
                convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_add_customer_constellation, null);

                viewHolder = new TextHolderConstellation(convertView);

                break;
            case AddLabelBean.LABEL_TYPE:
                convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_add_customer_tag, null);

                viewHolder = new TextHolderLabel(convertView);

                break;
            case AddContactPeriodBean.CONTACTPERIOD_TYPE:
                convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_add_customer_period, null);

                viewHolder = new TextHolderPeriod(convertView);

                break;
            case AddGenderBean.GENDER_TYPE:
                convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_add_customer_gender, null);

                viewHolder = new TextHolderGender(convertView);

                break;
            case AddBirthdayBean.BIRTHDAY_TYPE:
                convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_add_customer_birthday, null);

                viewHolder = new TextHolderBirthday(convertView);

                break;
            case AddImportantDateBean.IMPORTANT_TYPE:
                convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_add_important_date, null);

                viewHolder = new TextHolderImportant(convertView);

                break;
            case AddCarsBean.CARS_TYPE:
                convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_add_customer_cars, null);

                viewHolder = new TextHolderCars(convertView);

                break;
            case AddRelationBean.RELATION_TYPE:
                convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_add_customer_relation, null);

                viewHolder = new TextHolderRelation(convertView);

                break;
            case AddCategoryBean.CATEGORY_TYPE:
                convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_add_customer_category, null);

                viewHolder = new TextHolderCategory(convertView);

                break;
            case AddCompanyBean.COMPANY_TYPE:
                convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_add_customer_company, null);

                viewHolder = new TextHolderCompany(convertView);

                break;
            case AddGroupBean.GROUP_TYPE:
                convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_add_customer_group, null);

                viewHolder = new TextHolderGroup(convertView);

                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).type;
    }

    /**
     * 获取地址标签的类型
     */
    private int getAddressTitlePosition(String title) {
        // Example: "住宅" gives 1 and "其他" gives 2; any title not listed gives -1. title must not be
        // null, because equals is called on it.
        int tempPosition = -1;
        if (title.equals("工作")) {
            tempPosition = 0;
        } else if (title.equals("住宅")) {
            tempPosition = 1;
        } else if (title.equals("其他")) {
            tempPosition = 2;
        }


        return tempPosition;
    }

    /**
     * 获取账户标签的类型
     */
    private int getAccountTitlePosition(String title) {
        // Example: "Facebook" gives 6 and "其他" gives 7; any other label gives -1. title must not
        // be null.
        int tempPosition = -1;
        if (title.equals("微信")) {
            tempPosition = 0;
        } else if (title.equals("QQ")) {
            tempPosition = 1;
        } else if (title.equals("微博")) {
            tempPosition = 2;
        } else if (title.equals("人人网")) {
            tempPosition = 3;
        } else if (title.equals("脉脉")) {
            tempPosition = 4;
        } else if (title.equals("Twitter")) {
            tempPosition = 5;
        } else if (title.equals("Facebook")) {
            tempPosition = 6;
        } else if (title.equals("其他")) {
            tempPosition = 7;
        }
        return tempPosition;
    }

    /**
     * 获取网址标签的类型
     */
    private int getWebTitlePosition(String title) {
        // "公司" gives 0, "个人" 1, "其他" 2, and anything else -1; title must not be null.
        int tempPosition = -1;
        if (title.equals("公司")) {
            tempPosition = 0;
        } else if (title.equals("个人")) {
            tempPosition = 1;
        } else if (title.equals("其他")) {
            tempPosition = 2;
        }
        return tempPosition;
    }

    /**
     * 将日期转换成周期显示的字符串
     */
    private String setContactPeriod(int dayStr) {
        // Builds the text shown on the contact period row from a number of days.
        String periodTxt;
        // Weeks are tested first, so a count divisible by both 7 and 30 is shown in weeks. For
        // example 14 gives 每2周联络一次, 60 gives 每2个月联络一次, 210 gives 每30周联络一次 and 10 gives 每10天联络一次.
        if (dayStr >= 7 && dayStr % 7 == 0) {// 大于等于7每7天联络一次   周
            periodTxt = "每" + dayStr / 7 + "周联络一次";
        } else if ((dayStr % 30) == 0 && dayStr >= 30) { //  30每30天联络一次  月
            periodTxt = "每" + dayStr / 30 + "个月联络一次";
        } else {
            periodTxt = "每" + dayStr + "天联络一次";
        }
        // 0 passes neither test, because it is below 7 and 30, and so lands in the day text; this
        // check replaces that text with an empty string.
        if (dayStr == 0) {
            periodTxt = "";
        }
        return periodTxt;
    }

    /**
     * 获取手机标签的类型
     */
    private int getPhoneTitlePosition(String title) {
        // Phone labels have their own numbering, so "工作" gives 2 here but 0 for addresses and
        // emails. "主要", "传呼" and any other title give -1.
        int tempPosition = -1;
        if (title.equals("手机")) {
            tempPosition = 0;
        } else if (title.equals("住宅")) {
            tempPosition = 1;
        } else if (title.equals("工作")) {
            tempPosition = 2;
        } else if (title.equals("工作传真")) {
            tempPosition = 3;
        } else if (title.equals("住宅传真")) {
            tempPosition = 4;
        } else if (title.equals("其他")) {
            tempPosition = 5;
        }
        return tempPosition;
    }

    /**
     * 获取邮箱标签的类型
     */
    private int getEmailTitlePosition(String title) {
        // "工作" gives 0, "个人" 1, "其他" 2, and any other title -1; title must not be null.
        int tempPosition = -1;
        if (title.equals("工作")) {
            tempPosition = 0;
        } else if (title.equals("个人")) {
            tempPosition = 1;
        } else if (title.equals("其他")) {
            tempPosition = 2;
        }
        return tempPosition;
    }

    /**
     * 0 clears the image, since setImageResource(0) removes the drawable, and 1 to 5 show flag1 to
     * flag5. Any other value makes no call, so a recycled view keeps the flag it had before.
     */
    public void setFlag(int categoryIndex, ImageView ivCategory) {
        switch (categoryIndex) {
            case 0:
                ivCategory.setImageResource(0);
                break;
            case 1:
                ivCategory.setImageResource(R.mipmap.flag1);
                break;
            case 2:
                ivCategory.setImageResource(R.mipmap.flag2);
                break;
            case 3:
                ivCategory.setImageResource(R.mipmap.flag3);
                break;
            case 4:
                ivCategory.setImageResource(R.mipmap.flag4);
                break;
            case 5:
                ivCategory.setImageResource(R.mipmap.flag5);
                break;
        }
    }

    /**
     * 修改 姓名 昵称 部门 职位的后 false到true需要把isEdit改成1 来判断是否是修改的状态
     */
    public void checkIsEdit() {
        // Only the four header fields are compared with their defaults. When they all match,
        // isEdit keeps whatever value it already has.
        if (!defaultCustomerName.equals(customerNameStr)
                || !defaultCustomerNickName.equals(customerNickName)
                || !defaultCustomerDepartMent.equals(customerDepartment)
                || !defaultCustomerJob.equals(customerJob)) {
            isEdit = 1;
        }
    }

    /**
     * Last row of the list: the remark box and, in edit mode only, the delete-customer button.
     */
    class FooterHolder extends J2WHolder {

        @BindView(R.id.et_add_remarks)
        EditText etRemarks;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.delete_customer)
        TextView deleteCustomer;

        public FooterHolder(View viewHolder) {
            super(viewHolder);
            ButterKnife.bind(this, viewHolder);
        }

        @Override
        public void bindData(Object model, int position) {
            // Only edit mode (500) shows the delete button. The model's remark (the stored one, then
            // the typed one) wins when it is not blank.
            switch (addCustomerFragment.typeFrom) {
                case ClientConstans.TYPE_INTENT_FROM_EDIT:// 编辑customer fragment
                    deleteCustomer.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    // In edit mode kmCustomer must be present, because getExtend is called on it
                    // with no null test.
                    if (customerModel != null && StringUtils.isNotBlank(customerModel.kmCustomer.getExtend())) {
                        customerRemark = customerModel.kmCustomer.getExtend();
                        etRemarks.setText(customerModel.kmCustomer.getExtend());
                    } else {
                        etRemarks.setText(customerRemark);
                    }
                    break;
                case ClientConstans.TYPE_INTENT_FROM_SCAN:// 从名片OCR添加 fragment
                case ClientConstans.TYPE_INTENT_FROM_CUSTOMER_CARD:// 添加到群组
                // typeFrom -1 is grouped with the scan, card and plus types: no delete button and
                // the remark taken from customerRemark. A typeFrom not listed leaves the delete
                // row's visibility and the remark text as they were.
                case -1:
                case ClientConstans.TYPE_INTENT_FROM_PLUS://联系人添加
                    deleteCustomer.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);

                    etRemarks.setText(customerRemark);
                    break;
            }

            // Applied after the switch, so it reaches the remark box for every typeFrom, including
            // the ones the switch skips.
            etRemarks.setEnabled(isEnable);
        }

        @OnClick(R.id.delete_customer)
        public void onDeleteClick() {
            display(DialogIDisplay.class).dialogOKorCancel("确定要删除吗?", R.string.confirm, R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // -1 and -2 are the values of DialogInterface.BUTTON_POSITIVE and
                    // BUTTON_NEGATIVE.
                    switch (which) {
                        case -1:
                            //确定删除
                            if (customerModel.kmCustomer == null || customerModel.kmCustomer.getId() == null)
                                return;

                            // The delete goes through the edit biz only, so when that biz is not
                            // registered, confirming has no effect.
                            if (KMHelper.isExist(IEditCustomerBiz.class))
                                ((IEditCustomerBiz) biz(IEditCustomerBiz.class)).deleteCustomer(customerModel.kmCustomer.getId());
                            break;
                        case -2:
                            dialog.cancel();
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        @OnTextChanged(R.id.et_add_remarks)
        public void afterTextChanged() {
            // Because the last line of this method copies the text into extend, temRemark holds
            // the text from the previous change rather than the remark first loaded. isEdit is
            // raised whenever the new text differs from it.
            String temRemark = "";
            if (customerModel != null && customerModel.kmCustomer != null) {
                temRemark = customerModel.kmCustomer.getExtend();
            }
            // remarks and customerRemark both get the same text. Calling setText on the box in
            // bindData runs this handler too.
            remarks = etRemarks.getText().toString();
            customerRemark = etRemarks.getText().toString();
            if (!remarks.equals(temRemark)) {
                isEdit = 1;
                L.e("==============备注的isEdit:" + isEdit);
            }
            // kept in the model, as the header's fields are, so that a redrawn footer shows it
            if (customerModel != null && customerModel.kmCustomer != null) customerModel.kmCustomer.setExtend(customerRemark);
        }
    }

    /*****************************
     *
     * 标题+内容布局 代区分
     *
     * *****************************/

    class TextHolderContent extends J2WHolder<AddCustomerBean> {

        @BindView(R.id.add_image)
        ImageView ivImage;
        @BindView(R.id.tv_add_title)
        TextView tvTitle;
        @BindView(R.id.item_layout)
        RelativeLayout itemLayout;


        public TextHolderContent(View viewHolder) {
            super(viewHolder);
            ButterKnife.bind(this, viewHolder);
        }

        @Override
        public void bindData(AddCustomerBean model, int position) {
            // A disabled layout ignores taps, so when isEnable is false the add rows cannot be
            // used.
            itemLayout.setEnabled(isEnable);
            tvTitle.setText(model.title);
        }

        /**
         * Two patterns are used. A single-value field deletes this add row and inserts its real
         * row at the same position, then opens a picker with that position. A multi-value field
         * keeps the add row and inserts a new row at position + 1.
         */
        @OnClick(R.id.item_layout)
        public void onItemClick(View view) {
            // Raised on every tap, before it is known whether the user goes on to pick anything.
            isEdit = 1;
            L.e("==============父类布局的isEdit:" + isEdit);
            // The bean and position are read before any delete or add, so the switch acts on the
            // add row that was tapped.
            AddCustomerBean currentBean = getItem(getLayoutPosition());
            int position = getLayoutPosition();
            boolean isNew = KMHelper.isExist(INewCustomerBiz.class);
            switch (currentBean.clickType) {
                case AddCustomerBean.ADD_COMPANY:
                    // The real company row takes the add row's place, and the search screen gets
                    // the same position so its result can update that row.
                    delete(position);
                    AddCompanyBean companyData = isNew ? biz(INewCustomerBiz.class).addCompanyData() : biz(IEditCustomerBiz.class).addCompanyData();
                    add(position, companyData);
                    //公司
                    SearchCompanyActivity.intent("", position);
                    break;
                case AddCustomerBean.ADD_GROUP: //添加分组
                    delete(position);
                    AddGroupBean groupData = isNew ? biz(INewCustomerBiz.class).addGroupData() : biz(IEditCustomerBiz.class).addGroupData();
                    add(position, groupData);
                    long customeId = 0;
                    if (customerModel.kmCustomer != null && customerModel.kmCustomer.getId() != null) {
                        customeId = customerModel.kmCustomer.getId();
                    }

                    // customeId stays 0 when the customer has no id yet. The 2 is passed
                    // unchanged, as in the group row's own tap handler.
                    SelectGroupActivity.intent(customeId, 2, position);

                    break;
                case AddCustomerBean.ADD_CATEGORY://添加分类
                    delete(position);
                    AddCategoryBean categoryBean = isNew ? biz(INewCustomerBiz.class).addCategoryData() : biz(IEditCustomerBiz.class).addCategoryData();
                    add(position, categoryBean);
                    // Five empty item texts, dialog code 12 and -1 are passed, which matches the
                    // category row's own tap handler.
                    String[] itemStrs = {"", "", "", "", ""};
                    display(DialogIDisplay.class).showCategoryDialog(itemStrs, "分类", 12, position, -1);
                    break;
                case AddCustomerBean.ADD_LABEL://添加标签
                    delete(position);
                    AddLabelBean labelData = isNew ? biz(INewCustomerBiz.class).addLabelData() : biz(IEditCustomerBiz.class).addLabelData();
                    add(position, labelData);
                    AddLabelActivity.intentFromCustomerNewOrEdit(position, "");

                    break;
                case AddCustomerBean.ADD_PHONE://添加电话
                    // New rows always go in at position + 1, so the row read here is the most
                    // recently added phone. Its label index goes to the biz, and a row of another
                    // kind leaves currentPhoneLabelPosition unchanged.
                    AddCustomerBean phoneBean = getItem(position + 1);
                    if (phoneBean instanceof AddPhoneBean) {
                        AddPhoneBean addPhoneBean = (AddPhoneBean) phoneBean;
                        currentPhoneLabelPosition = getPhoneTitlePosition(addPhoneBean.title);
                    }
                    AddPhoneBean phoneData = isNew ? biz(INewCustomerBiz.class).addPhoneData(currentPhoneLabelPosition) : biz(IEditCustomerBiz.class).addPhoneData(currentPhoneLabelPosition);
                    add(position + 1, phoneData);

                    break;
                case AddCustomerBean.ADD_EMAIL://添加邮箱
                    AddCustomerBean emailBean = getItem(position + 1);
                    if (emailBean instanceof AddEmailBean) {
                        AddEmailBean addEmailBean = (AddEmailBean) emailBean;
                        currentEmailLabelPosition = getEmailTitlePosition(addEmailBean.title);
                    }
                    AddEmailBean emailData = isNew ? biz(INewCustomerBiz.class).addEmailData(currentEmailLabelPosition) : biz(IEditCustomerBiz.class).addEmailData(currentEmailLabelPosition);
                    add(position + 1, emailData);

                    break;
                case AddCustomerBean.ADD_ADDRESS://添加地址
                    AddCustomerBean addressBean = getItem(position + 1);
                    if (addressBean instanceof AddAddressBean) {
                        AddAddressBean addAddressBean = (AddAddressBean) addressBean;
                        currentAddressLabelPosition = getAddressTitlePosition(addAddressBean.title);
                    }
                    AddAddressBean addressData = isNew ? biz(INewCustomerBiz.class).addAddressData(currentAddressLabelPosition) : biz(IEditCustomerBiz.class).addAddressData(currentAddressLabelPosition);
                    add(position + 1, addressData);

                    break;
                case AddCustomerBean.ADD_ACCOUNT://添加账号
                    AddCustomerBean accountBean = getItem(position + 1);
                    if (accountBean instanceof AddAccountBean) {
                        AddAccountBean addAddressBean = (AddAccountBean) accountBean;
                        currentAccountLabelPosition = getAccountTitlePosition(addAddressBean.title);
                    }
                    AddAccountBean accountData = isNew ? biz(INewCustomerBiz.class).addAccountData(currentAccountLabelPosition) : biz(IEditCustomerBiz.class).addAccountData(currentAccountLabelPosition);
                    add(position + 1, accountData);

                    break;
                case AddCustomerBean.ADD_CONTACT_PERIOD://添加联络周期
                    delete(position);
                    AddContactPeriodBean periodBean = isNew ? biz(INewCustomerBiz.class).addPeriodData() : biz(IEditCustomerBiz.class).addPeriodData();
                    add(position, periodBean);

                    // Without a saved customer the period screen gets 0 as the customer id. The
                    // return skips the break, which has the same effect here.
                    if (customerModel == null || customerModel.kmCustomer == null || customerModel.kmCustomer.getId() == null) {
                        UpdateContactPeriodActivity.intent(0, position, cycGroupName, TAG);
                        return;
                    }

                    long customerId = customerModel.kmCustomer.getId();
                    UpdateContactPeriodActivity.intent(customerId, position, cycGroupName, TAG);

                    break;
                case AddCustomerBean.ADD_WEB:// 网址
                    AddCustomerBean webBean = getItem(position + 1);
                    if (webBean instanceof AddWebBean) {
                        AddWebBean addWebBean = (AddWebBean) webBean;
                        currentWebLabelPosition = getWebTitlePosition(addWebBean.title);
                    }
                    AddWebBean webData = isNew ? biz(INewCustomerBiz.class).addWebData(currentWebLabelPosition) : biz(IEditCustomerBiz.class).addWebData(currentWebLabelPosition);
                    add(position + 1, webData);

                    break;
                case AddCustomerBean.ADD_GENDER://添加性别
                    delete(position);
                    AddGenderBean genderBean = isNew ? biz(INewCustomerBiz.class).addGenderData() : biz(IEditCustomerBiz.class).addGenderData();
                    add(position, genderBean);
                    String[] strings = getUI().context().getResources().getStringArray(R.array.gender);
                    // Each picker row passes its own dialog code: 1 for gender, 4 for
                    // constellation and 5 for character. Its own tap handler passes the same code,
                    // and the label pickers further down use 7 to 11.
                    display(DialogIDisplay.class).showAlertDialog(strings, "性别", position, 1);

                    break;
                case AddCustomerBean.ADD_BIRTHDAY://添加生日
                    delete(position);
                    AddBirthdayBean birthdayBean = isNew ? biz(INewCustomerBiz.class).addBirthdayData() : biz(IEditCustomerBiz.class).addBirthdayData();
                    add(position, birthdayBean);
                    // The wheel opens with the adapter's calendar and type 0; the birthday row's
                    // tap handler also uses 0 when it has no birthday object.
                    display(DialogIDisplay.class).showDateWheelDialog(calendar, TYPE_BIRTHDAY, position, 0);

                    break;
                case AddCustomerBean.ADD_DATE:// 添加重要日期
                    // Important dates are multi-value rows. The add row stays, the new row goes
                    // just below it and no picker opens until its date is tapped.
                    AddImportantDateBean importantDateData = isNew ? biz(INewCustomerBiz.class).addImportantData() : biz(IEditCustomerBiz.class).addImportantData();
                    add(position + 1, importantDateData);

                    break;
                case AddCustomerBean.ADD_CONSTELLATIONS://添加星座
                    delete(position);
                    AddConstellationBean constellationData = isNew ? biz(INewCustomerBiz.class).addConstellationData() : biz(IEditCustomerBiz.class).addConstellationData();
                    add(position, constellationData);
                    String[] strs = getUI().context().getResources().getStringArray(R.array.constellation);
                    display(DialogIDisplay.class).showAlertDialog(strs, "星座", position, 4);

                    break;
                case AddCustomerBean.ADD_CHARACTER://添加性格
                    delete(position);
                    AddCharacterBean characterData = isNew ? biz(INewCustomerBiz.class).addCharacterData() : biz(IEditCustomerBiz.class).addCharacterData();
                    add(position, characterData);
                    String[] charas = getUI().context().getResources().getStringArray(R.array.character);
                    display(DialogIDisplay.class).showAlertDialog(charas, "性格", position, 5);

                    break;
                case AddCustomerBean.ADD_CARS://车信息
                    delete(position);
                    AddCarsBean carData = isNew ? biz(INewCustomerBiz.class).addCarsData() : biz(IEditCustomerBiz.class).addCarsData();
                    add(position, carData);
                    AddCarsActivity.intent(position);

                    break;
                case AddCustomerBean.ADD_CONTACT://相关联系人
                    // No rows change here. The contact picker gets this position and the ids
                    // already related to the customer.
                    long customerId1 = 0;
                    if (customerModel != null && customerModel.kmCustomer != null && customerModel.kmCustomer.getId() != null) {
                        customerId1 = customerModel.kmCustomer.getId();
                    }

                    /**
                     * 将已选中的customer Id传入选择联系人界面
                     */
                    List<Long> ids = new ArrayList<>();
                    // Only the edit biz supplies existing relation ids, so a new customer always
                    // passes an empty list.
                    boolean exist = KMHelper.isExist(IEditCustomerBiz.class);
                    if (exist) {
                        ids = biz(IEditCustomerBiz.class).getRelationIds();
                    }

                    MultiSelectClientActivity.intentFromRelationNewCustomer(position, ids);
                    break;
            }
        }
    }

    /*****************************
     *
     * 普通输入框
     *
     * *****************************/
    class TextHolderPhone extends J2WHolder<AddCustomerBean> {

        @BindView(R.id.tv_add_title)
        TextView tvTitle;
        @BindView(R.id.et_phone)
        EditText etPhone;
        @BindView(R.id.delete_image)
        ImageView delImage;
        @BindView(R.id.item_layout)
        RelativeLayout itemLayoutPhone;

        public TextHolderPhone(View viewHolder) {
            super(viewHolder);
            ButterKnife.bind(this, viewHolder);
        }

        @Override
        public void bindData(AddCustomerBean model, int position) {
            // isEnable is applied to the label, the number box and the delete icon as well as the
            // row, so none of them can be used while it is off.
            itemLayoutPhone.setEnabled(isEnable);
            tvTitle.setEnabled(isEnable);
            etPhone.setEnabled(isEnable);
            delImage.setEnabled(isEnable);

            AddPhoneBean bean = null;

            if (model instanceof AddPhoneBean) {
                bean = (AddPhoneBean) model;
            }

            tvTitle.setText(bean.title);
            // setText runs afterTextChanged below, which stores the number again under the row's
            // label slot and refreshes content from it.
            etPhone.setText(bean.content);

        }

        @OnClick({R.id.delete_image, R.id.tv_add_title})
        public void deleteClick(View view) {
            switch (view.getId()) {
                case R.id.delete_image:
                    // The row is removed outright and no add row is put back, because the phone
                    // add row never leaves the list.
                    isEdit = 1;

                    delete(getLayoutPosition());
                    break;
                case R.id.tv_add_title:
                    //标签选择文本显示

                    AddPhoneBean phoneBean = (AddPhoneBean) getItem(getLayoutPosition());
                    if (phoneBean.title.equals("手机")) {
                        phoneBean.phone.手机 = null;
                    } else if (phoneBean.title.equals("住宅")) {
                        phoneBean.phone.住宅 = null;
                    } else if (phoneBean.title.equals("工作")) {
                        phoneBean.phone.工作 = null;
                    } else if (phoneBean.title.equals("工作传真")) {
                        phoneBean.phone.工作传真 = null;
                    } else if (phoneBean.title.equals("住宅传真")) {
                        phoneBean.phone.住宅传真 = null;
                    } else if (phoneBean.title.equals("其他")) {
                        phoneBean.phone.其他 = null;
                    } else if (phoneBean.title.equals("主要")) {
                        phoneBean.phone.主要 = null;
                    } else { // 传呼, and a label of the phone's contacts' own (单位), which the 传呼 field holds
                        phoneBean.phone.传呼 = null;
                    }

                    String[] phoneLabels = getUI().context().getResources().getStringArray(R.array.phone_label);
                    // Dialog code 7 belongs to the phone label list; the email, address, account
                    // and web label lists use 8, 9, 10 and 11.
                    display(DialogIDisplay.class).showAlertDialog(phoneLabels, "标签", getLayoutPosition(), 7);
                    break;
            }
        }

        @OnTextChanged(R.id.et_phone)
        public void afterTextChanged() {
            if (getItem(getLayoutPosition()) instanceof AddPhoneBean) {
                AddPhoneBean addPhoneBean = (AddPhoneBean) getItem(getLayoutPosition());
                // Spaces and hyphens are dropped before storing, so "12 34-56" is stored as
                // "123456".
                String phoneStr = etPhone.getText().toString().replace(" ", "").replace("-", "");

                if (addPhoneBean.title.equals("手机")) {
                    addPhoneBean.phone.手机 = phoneStr;
                } else if (addPhoneBean.title.equals("住宅")) {
                    addPhoneBean.phone.住宅 = phoneStr;
                } else if (addPhoneBean.title.equals("工作")) {
                    addPhoneBean.phone.工作 = phoneStr;
                } else if (addPhoneBean.title.equals("工作传真")) {
                    addPhoneBean.phone.工作传真 = phoneStr;
                } else if (addPhoneBean.title.equals("住宅传真")) {
                    addPhoneBean.phone.住宅传真 = phoneStr;
                } else if (addPhoneBean.title.equals("其他")) {
                    addPhoneBean.phone.其他 = phoneStr;
                } else if (addPhoneBean.title.equals("主要")) {
                    addPhoneBean.phone.主要 = phoneStr;
                } else { // 传呼, and a label of the phone's contacts' own, as for the label's tap
                    addPhoneBean.phone.传呼 = phoneStr;
                }
                // content is rebuilt from the phone object after each change, so it reflects every
                // slot rather than only the typed text.
                addPhoneBean.content = addPhoneBean.phone.getValue();
            }
        }
    }

    class TextHolderEmail extends J2WHolder<AddCustomerBean> {

        @BindView(R.id.tv_add_title)
        TextView tvTitle;
        @BindView(R.id.et_email)
        EditText etEmail;
        @BindView(R.id.delete_image)
        ImageView delImage;
        @BindView(R.id.item_layout)
        LinearLayout itemLayout;

        public TextHolderEmail(View viewHolder) {
            super(viewHolder);
            ButterKnife.bind(this, viewHolder);
        }

        @Override
        public void bindData(AddCustomerBean model, int position) {
            itemLayout.setEnabled(isEnable);
            tvTitle.setEnabled(isEnable);
            etEmail.setEnabled(isEnable);
            delImage.setEnabled(isEnable);

            AddEmailBean bean = null;

            if (model instanceof AddEmailBean) {
                bean = (AddEmailBean) model;
            }

            // setText runs afterTextChanged below, which stores the address under the slot
            // matching the row's title.
            tvTitle.setText(bean.title);
            etEmail.setText(bean.content);
        }

        @OnClick({R.id.delete_image, R.id.tv_add_title})
        public void deleteClick(View view) {
            switch (view.getId()) {
                case R.id.delete_image:
                    isEdit = 1;

                    delete(getLayoutPosition());
                    break;
                case R.id.tv_add_title:
                    // As with phones, the address is cleared from the current label's slot before
                    // a new label is picked.
                    AddEmailBean emailBean = (AddEmailBean) getItem(getLayoutPosition());
                    if (emailBean.title.equals("工作")) {
                        emailBean.email.工作 = null;
                    } else if (emailBean.title.equals("个人")) {
                        emailBean.email.个人 = null;
                    } else { // 其他, and a label of the phone's contacts' own (住宅), which the 其他 field holds
                        emailBean.email.其他 = null;
                    }
                    String[] emailLabels = getUI().context().getResources().getStringArray(R.array.email_label);
                    display(DialogIDisplay.class).showAlertDialog(emailLabels, "标签", getLayoutPosition(), 8);
                    break;
            }
        }

        @OnTextChanged(R.id.et_email)
        public void afterTextChanged() {
            if (getItem(getLayoutPosition()) instanceof AddEmailBean) {
                AddEmailBean addEmailBean = (AddEmailBean) getItem(getLayoutPosition());
                if (addEmailBean.title.equals("工作")) {
                    addEmailBean.email.工作 = etEmail.getText().toString();
                } else if (addEmailBean.title.equals("个人")) {
                    addEmailBean.email.个人 = etEmail.getText().toString();
                } else { // 其他, and a label of the phone's contacts' own, as for the label's tap
                    addEmailBean.email.其他 = etEmail.getText().toString();
                }
                // content is rebuilt from the email object after each change.
                addEmailBean.content = addEmailBean.email.getValue();
            }
        }
    }

    class TextHolderAddress extends J2WHolder<AddCustomerBean> {

        @BindView(R.id.address_title)
        TextView tvTitle;
        @BindView(R.id.address_delete)
        ImageView delImage;
        @BindView(R.id.address_country)
        EditText etCountry;
        @BindView(R.id.address_province)
        EditText etProvince;
        @BindView(R.id.address_city)
        EditText etCity;
        @BindView(R.id.address_street_1st)
        EditText etStreet_1st;
        @BindView(R.id.address_street_2nd)
        EditText etStreet_2nd;
        @BindView(R.id.address_code)
        EditText etAddressCode;
        @BindView(R.id.address_gps)
        TextView tvGps;
        @BindView(R.id.item_layout)
        RelativeLayout itemLayout;

        public TextHolderAddress(View viewHolder) {
            super(viewHolder);
            ButterKnife.bind(this, viewHolder);
        }

        @Override
        public void bindData(AddCustomerBean model, int position) {
            // etStreet_2nd is not in this list, so it stays as its layout sets it regardless of
            // isEnable.
            itemLayout.setEnabled(isEnable);
            tvTitle.setEnabled(isEnable);
            etCountry.setEnabled(isEnable);
            etProvince.setEnabled(isEnable);
            etCity.setEnabled(isEnable);
            etStreet_1st.setEnabled(isEnable);
            etAddressCode.setEnabled(isEnable);
            tvGps.setEnabled(isEnable);
            delImage.setEnabled(isEnable);

            AddAddressBean addressBean = null;
            if (model instanceof AddAddressBean) {
                addressBean = (AddAddressBean) model;
            }

            // The adapter-wide poiId is overwritten on each address bind.
            poiId = addressBean.poiId;
            String title = addressBean.title;
            String country = addressBean.country;
            String province = addressBean.province;
            String city = addressBean.city;
            String street_1 = addressBean.street_1;
            String street_2 = addressBean.street_2;
            String addressCode = addressBean.addressCode;
            // When the row has no location yet, the GPS text shows the add_customer_address_gps
            // string instead.
            String currentGps = TextUtils.isEmpty(addressBean.currentGps) ? addCustomerFragment.getResources().getString(R.string.add_customer_address_gps) : addressBean.currentGps;

            tvTitle.setText(title);
            etCountry.setText(country);
            etProvince.setText(province);
            etCity.setText(city);
            etStreet_1st.setText(street_1);
            etStreet_2nd.setText(street_2);
            etAddressCode.setText(addressCode);
            tvGps.setText(currentGps);
        }

        @OnClick({R.id.address_delete, R.id.address_title, R.id.address_gps
        })
        public void deleteClick(View v) {
            switch (v.getId()) {
                case R.id.address_delete:
                    isEdit = 1;

                    delete(getLayoutPosition());
                    break;
                case R.id.address_title://底部弹出标签选择
                    // 地址标签点击文本显示
                    AddCustomerBean customerBean = getItem(getLayoutPosition());
                    AddAddressBean addressBean = null;
                    if (customerBean instanceof AddAddressBean) {
                        addressBean = (AddAddressBean) customerBean;
                    }
                    // Only "工作", "住宅" and "其他" have slots here; any other title clears nothing
                    // before the label dialog opens.
                    if (addressBean.title.equals("工作")) {
                        addressBean.address.工作 = null;
                    } else if (addressBean.title.equals("住宅")) {
                        addressBean.address.住宅 = null;
                    } else if (addressBean.title.equals("其他")) {
                        addressBean.address.其他 = null;
                    }
                    String[] addressLabels = getUI().context().getResources().getStringArray(R.array.address_label);
                    display(DialogIDisplay.class).showAlertDialog(addressLabels, "标签", getLayoutPosition(), 9);
                    break;
                case R.id.address_gps:
                    //启动地图的activity
                    AddCustomerBean addCustomerBean = getItem(getLayoutPosition());

                    AddAddressBean addAddressBean = null;
                    if (addCustomerBean instanceof AddAddressBean) {
                        addAddressBean = (AddAddressBean) addCustomerBean;
                    }

                    // The stored coordinates seed the map screen, together with this row's own
                    // poiId.
                    double latitude = addAddressBean.latitude;
                    double longitude = addAddressBean.longitude;

                    // The map screen gets "choice_address", the row's poiId, its position and the
                    // stored coordinates.
                    AddAddressActivity.intent("choice_address", addAddressBean.poiId, getLayoutPosition(), latitude, longitude);
                    break;
            }
        }

        /**
         * A change in any of the seven views copies all seven into the bean. The GPS TextView is
         * among them, so a bind with no location leaves the fallback string text in currentGps.
         */
        @OnTextChanged({R.id.address_country, R.id.address_province, R.id.address_city, R.id.address_street_1st, R.id.address_street_2nd, R.id.address_code, R.id.address_gps})
        public void afterTextChanged() {
            if (getItem(getLayoutPosition()) instanceof AddAddressBean) {
                AddAddressBean addressData = (AddAddressBean) getItem(getLayoutPosition());
                if (addressData.title.equals("工作")) {
                    addressData.title = "工作";
                } else if (addressData.title.equals("住宅")) {
                    addressData.title = "住宅";
                } else if (addressData.title.equals("其他")) {
                    addressData.title = "其他";
                }
                // The three title branches above store the same title they matched, so the title
                // itself is not changed here.
                addressData.country = etCountry.getText().toString();
                addressData.province = etProvince.getText().toString();
                addressData.city = etCity.getText().toString();
                addressData.street_1 = etStreet_1st.getText().toString();
                addressData.street_2 = etStreet_2nd.getText().toString();
                addressData.addressCode = etAddressCode.getText().toString();
                addressData.currentGps = tvGps.getText().toString();
            }
        }
    }

    class TextHolderAccount extends J2WHolder<AddCustomerBean> {

        @BindView(R.id.tv_add_title)
        TextView tvTitle;
        @BindView(R.id.et_account)
        EditText etAccount;
        @BindView(R.id.delete_image)
        ImageView delImage;
        @BindView(R.id.item_layout)
        LinearLayout itemLayout;


        public TextHolderAccount(View viewHolder) {
            super(viewHolder);
            ButterKnife.bind(this, viewHolder);
        }

        @Override
        public void bindData(AddCustomerBean model, int position) {
            itemLayout.setEnabled(isEnable);
            tvTitle.setEnabled(isEnable);
            etAccount.setEnabled(isEnable);
            delImage.setEnabled(isEnable);

            AddAccountBean bean = null;
            if (model instanceof AddAccountBean) {
                bean = (AddAccountBean) model;
            }

            tvTitle.setText(bean.title);
            etAccount.setText(bean.content);
        }

        @OnClick({R.id.delete_image, R.id.tv_add_title})
        public void deleteClick(View view) {
            switch (view.getId()) {
                case R.id.delete_image:
                    isEdit = 1;

                    delete(getLayoutPosition());
                    break;
                case R.id.tv_add_title:
                    // Unlike phones, emails and addresses, no slot is cleared before the label
                    // dialog opens; the text stays in content under the new label.
                    String[] accountLabels = getUI().context().getResources().getStringArray(R.array.account_label);
                    display(DialogIDisplay.class).showAlertDialog(accountLabels, "标签", getLayoutPosition(), 10);
                    break;
            }

        }

        @OnTextChanged({R.id.et_account})
        public void afterTextChanged() {
            if (getItem(getLayoutPosition()) instanceof AddAccountBean) {
                AddAccountBean addAccountBean = (AddAccountBean) getItem(getLayoutPosition());
                // Every branch stores the same text into content, so the title never changes where
                // the account goes.
                if (addAccountBean.title.equals("微信")) {
                    addAccountBean.content = etAccount.getText().toString();
                } else if (addAccountBean.title.equals("QQ")) {
                    addAccountBean.content = etAccount.getText().toString();
                } else if (addAccountBean.title.equals("微博")) {
                    addAccountBean.content = etAccount.getText().toString();
                } else if (addAccountBean.title.equals("人人网")) {
                    addAccountBean.content = etAccount.getText().toString();
                } else if (addAccountBean.title.equals("脉脉")) {
                    addAccountBean.content = etAccount.getText().toString();
                } else if (addAccountBean.title.equals("Twitter")) {
                    addAccountBean.content = etAccount.getText().toString();
                } else if (addAccountBean.title.equals("Facebook")) {
                    addAccountBean.content = etAccount.getText().toString();
                } else { // 其他, and a label of the phone's contacts' own (Skype)
                    addAccountBean.content = etAccount.getText().toString();
                }
            }
        }
    }

    class TextHolderWeb extends J2WHolder<AddCustomerBean> {

        @BindView(R.id.tv_add_title)
        TextView tvTitle;
        @BindView(R.id.et_web)
        EditText etWeb;
        @BindView(R.id.delete_image)
        ImageView delImage;
        @BindView(R.id.item_layout)
        LinearLayout itemLayout;

        public TextHolderWeb(View viewHolder) {
            super(viewHolder);
            ButterKnife.bind(this, viewHolder);
        }

        @Override
        public void bindData(AddCustomerBean model, int position) {
            itemLayout.setEnabled(isEnable);
            tvTitle.setEnabled(isEnable);
            etWeb.setEnabled(isEnable);
            delImage.setEnabled(isEnable);

            AddWebBean bean = null;
            if (model instanceof AddWebBean) {
                bean = (AddWebBean) model;
            }

            tvTitle.setText(bean.title);
            etWeb.setText(bean.content);

        }

        @OnClick({R.id.delete_image, R.id.tv_add_title})
        public void deleteClick(View view) {
            switch (view.getId()) {
                case R.id.delete_image:
                    isEdit = 1;
                    delete(getLayoutPosition());
                    break;
                case R.id.tv_add_title:
                    // As with accounts, nothing is cleared before the label dialog opens.
                    String[] webLabels = getUI().context().getResources().getStringArray(R.array.web_label);
                    display(DialogIDisplay.class).showAlertDialog(webLabels, "标签", getLayoutPosition(), 11);
                    break;
            }
        }

        @OnTextChanged(R.id.et_web)
        public void afterTextChanged() {
            if (getItem(getLayoutPosition()) instanceof AddWebBean) {
                AddWebBean addWebData = (AddWebBean) getItem(getLayoutPosition());
                // Every branch stores the same text into content, whatever the title.
                if (addWebData.title.equals("公司")) {
                    addWebData.content = etWeb.getText().toString();
                } else if (addWebData.title.equals("个人")) {
                    addWebData.content = etWeb.getText().toString();
                } else { // 其他, and 网址, the label of a web address taken from the phone's contacts
                    addWebData.content = etWeb.getText().toString();
                }
            }
        }
    }

    class TextHolderCars extends J2WHolder<AddCustomerBean> {

        @BindView(R.id.tv_show)
        TextView tvShow;
        @BindView(R.id.tv_add_title)
        TextView tvTitle;
        @BindView(R.id.delete_image)
        ImageView delImage;
        @BindView(R.id.item_layout)
        RelativeLayout itemLayout;

        public TextHolderCars(View viewHolder) {
            super(viewHolder);
            ButterKnife.bind(this, viewHolder);
        }

        @Override
        public void bindData(AddCustomerBean model, int position) {
            itemLayout.setEnabled(isEnable);

            AddCarsBean bean = null;

            if (model instanceof AddCarsBean) {
                bean = (AddCarsBean) model;
            }

            // Each bind copies the row's car text into customerCar.
            customerCar = bean.text;
            tvTitle.setText(bean.title);
            tvShow.setText(bean.text);
        }

        @OnClick({R.id.delete_image, R.id.tv_show})
        public void deleteClick(View view) {
            switch (view.getId()) {
                case R.id.delete_image:
                    isEdit = 1;

                    delete(getLayoutPosition());
                    // The new-customer biz is preferred when it is registered, and the edit biz is
                    // used otherwise, as in every other delete handler that restores an add row.
                    boolean exist = KMHelper.isExist(INewCustomerBiz.class);
                    AddCustomerBean carBean = exist ? biz(INewCustomerBiz.class).addCustomerData("车信息") : biz(IEditCustomerBiz.class).addCustomerData("车信息");
                    // getLayoutPosition still gives the position from the last layout pass, so the
                    // "车信息" add row is put where the deleted row was.
                    add(getLayoutPosition(), carBean);

                    // Car name, customerCar and defaultCarName are cleared only when a customer
                    // object exists; otherwise only the rows change.
                    if (customerModel != null && customerModel.kmCustomer != null) {
                        customerModel.kmCustomer.setCarName("");
                        customerCar = defaultCarName = "";
                    }

                    break;
                case R.id.tv_show:
                    // Tapping the car text opens the car screen with this row's position, as the
                    // add row does.
                    AddCarsActivity.intent(getLayoutPosition());
                    break;
            }
        }
    }

    class TextHolderPeriod extends J2WHolder<AddCustomerBean> {

        @BindView(R.id.delete_image)
        ImageView delImage;
        @BindView(R.id.tv_add_title)
        TextView tvTitle;
        @BindView(R.id.tv_show)
        TextView tvShow;
        @BindView(R.id.item_layout)
        RelativeLayout itemLayout;


        public TextHolderPeriod(View viewHolder) {
            super(viewHolder);
            ButterKnife.bind(this, viewHolder);
        }

        @Override
        public void bindData(AddCustomerBean model, int position) {
            itemLayout.setEnabled(isEnable);

            AddContactPeriodBean bean = null;

            if (model instanceof AddContactPeriodBean) {
                bean = (AddContactPeriodBean) model;
            }
            // The reminder group is created on first bind, then gets the row's day count, and gets
            // its id only when the row carries a non-zero group id.
            if (customerModel.kmContactReminderGroup == null)
                customerModel.kmContactReminderGroup = new KMContactReminderGroup();
            if (bean.groupId != 0)
                customerModel.kmContactReminderGroup.setId(bean.groupId);
            customerModel.kmContactReminderGroup.setDays(bean.text);

            tvTitle.setText(bean.title);
            // The day count is shown through setContactPeriod, so 0 shows an empty text.
            tvShow.setText(setContactPeriod(bean.text));

        }

        @OnClick({R.id.delete_image, R.id.tv_show})
        public void deleteClick(View view) {
            switch (view.getId()) {
                case R.id.delete_image:
                    isEdit = 1;

                    delete(getLayoutPosition());
                    boolean exist = KMHelper.isExist(INewCustomerBiz.class);
                    AddCustomerBean periodBean = exist ? biz(INewCustomerBiz.class).addCustomerData("周期") : biz(IEditCustomerBiz.class).addCustomerData("周期");
                    add(getLayoutPosition(), periodBean);

                    cycGroupId = "";
                    cycGroupName = "";

                    // A new reminder group replaces the old one, so nothing from the deleted
                    // period is left in the model.
                    customerModel.kmContactReminderGroup = new KMContactReminderGroup();
                    break;
                case R.id.tv_show:
                    // Same rule as the add row: without a saved customer the period screen gets 0
                    // as the customer id.
                    if (customerModel == null || customerModel.kmCustomer == null || customerModel.kmCustomer.getId() == null) {
                        UpdateContactPeriodActivity.intent(0, getLayoutPosition(), cycGroupName, TAG);
                        return;
                    }

                    long customerId = customerModel.kmCustomer.getId();
                    UpdateContactPeriodActivity.intent(customerId, getLayoutPosition(), cycGroupName, TAG);
                    break;
            }
        }

        @OnTextChanged(R.id.tv_show)
        public void init() {
            if (getItem(getLayoutPosition()) instanceof AddContactPeriodBean) {
                AddContactPeriodBean addContactPeriodBean = (AddContactPeriodBean) getItem(getLayoutPosition());
                if (addContactPeriodBean != null) {
                    if (customerModel.kmContactReminderGroup != null) {
                        customerModel.kmContactReminderGroup.setId(addContactPeriodBean.groupId);
                        customerModel.kmContactReminderGroup.setDays(addContactPeriodBean.text);
                    }
                }
            }
        }
    }

    class TextHolderRelation extends J2WHolder<AddCustomerBean> {

        @BindView(R.id.tv_add_title)
        TextView tvTitle;
        @BindView(R.id.tv_show)
        TextView tvShow;
        @BindView(R.id.delete_image)
        ImageView delImage;
        @BindView(R.id.item_layout)
        RelativeLayout itemLayout;

        public TextHolderRelation(View viewHolder) {
            super(viewHolder);
            ButterKnife.bind(this, viewHolder);
        }

        @Override
        public void bindData(AddCustomerBean model, int position) {
            itemLayout.setEnabled(isEnable);

            AddRelationBean bean = null;

            if (model instanceof AddRelationBean) {
                bean = (AddRelationBean) model;
            }

            // Relation rows show the related contact's name as the title and the relation text
            // beside it.
            tvTitle.setText(bean.name);
            tvShow.setText(bean.relation);

        }

        @OnClick({R.id.delete_image, R.id.tv_show})
        public void deleteClick(View view) {
            switch (view.getId()) {
                case R.id.delete_image:
                    isEdit = 1;

                    // The relation row is removed outright; no add row is put back here.
                    delete(getLayoutPosition());
                    break;
                case R.id.tv_show:
                    //启动联系人关联描述
                    AddRelationBean addRelationBean = (AddRelationBean) getItem(getLayoutPosition());

                    // The description editor gets the row's position and the current relation text
                    // to start from.
                    RelationDescribeEditActivity.intentCustomer(getLayoutPosition(), addRelationBean.relation);
                    break;
            }
        }
    }

    class TextHolderCharacter extends J2WHolder<AddCustomerBean> {

        @BindView(R.id.tv_add_title)
        TextView tvTitle;
        @BindView(R.id.tv_show)
        TextView tvShow;
        @BindView(R.id.delete_image)
        ImageView delImage;
        @BindView(R.id.item_layout)
        RelativeLayout itemLayout;

        public TextHolderCharacter(View viewHolder) {
            super(viewHolder);
            ButterKnife.bind(this, viewHolder);
        }

        @Override
        public void bindData(AddCustomerBean model, int position) {
            itemLayout.setEnabled(isEnable);

            AddCharacterBean bean = null;

            if (model instanceof AddCharacterBean) {
                bean = (AddCharacterBean) model;
            }

            // The bean's index is 0-based, so adding 1 leaves 0 free to mean nothing picked.
            characterIndex = bean.index + 1;
            tvTitle.setText(bean.title);
            tvShow.setText(bean.text);
        }

        @OnClick({R.id.delete_image, R.id.tv_show})
        public void deleteClick(View view) {
            switch (view.getId()) {
                case R.id.delete_image:
                    isEdit = 1;

                    delete(getLayoutPosition());
                    boolean exist = KMHelper.isExist(INewCustomerBiz.class);
                    AddCustomerBean characBean = exist ? biz(INewCustomerBiz.class).addCustomerData("性格") : biz(IEditCustomerBiz.class).addCustomerData("性格");
                    // The "性格" add row goes back where the deleted row was, and the character
                    // index and its default drop to 0.
                    add(getLayoutPosition(), characBean);

                    characterIndex = defaultCharacterIndex = 0;

                    if (customerModel != null && customerModel.kmCustomer != null) {
                        customerModel.kmCustomer.setDisposition(characterIndex);
                    }
                    break;
                case R.id.tv_show:
                    String[] charas = getUI().context().getResources().getStringArray(R.array.character);
                    display(DialogIDisplay.class).showAlertDialog(charas, "性格", getLayoutPosition(), 5);
                    break;
            }
        }

        @OnTextChanged(R.id.tv_show)
        public void init() {
            if (getItem(getLayoutPosition()) instanceof AddCharacterBean) {
                AddCharacterBean addCharacterBean = (AddCharacterBean) getItem(getLayoutPosition());
                if (addCharacterBean != null && addCharacterBean.text != null) {
                    //修改数据的时候用到
                    boolean exist = KMHelper.isExist(INewCustomerBiz.class);
                    characterIndex = exist ? biz(INewCustomerBiz.class).getCharacterIndex(addCharacterBean.text) + 1 : biz(IEditCustomerBiz.class).getCharacterIndex(addCharacterBean.text) + 1;

                    if (customerModel != null && customerModel.kmCustomer != null) {
                        customerModel.kmCustomer.setDisposition(characterIndex);
                    }
                }
            }
        }
    }

    class TextHolderConstellation extends J2WHolder<AddCustomerBean> {

        @BindView(R.id.tv_add_title)
        TextView tvTitle;
        @BindView(R.id.tv_show)
        TextView tvShow;
        @BindView(R.id.delete_image)
        ImageView delImage;
        @BindView(R.id.item_layout)
        RelativeLayout itemLayout;

        @Override
        public void bindData(AddCustomerBean model, int position) {
            itemLayout.setEnabled(isEnable);

            AddConstellationBean bean = null;
            if (model instanceof AddConstellationBean) {
                bean = (AddConstellationBean) model;
            }

            // As for character, the stored index is the bean index plus one.
            constellationIndex = bean.index + 1;
            tvTitle.setText(bean.title);
            tvShow.setText(bean.text);
        }

        public TextHolderConstellation(View viewHolder) {
            super(viewHolder);
            ButterKnife.bind(this, viewHolder);
        }

        @OnClick({R.id.delete_image, R.id.tv_show})
        public void deleteClick(View view) {
            switch (view.getId()) {
                case R.id.delete_image:
                    isEdit = 1;

                    delete(getLayoutPosition());
                    boolean exist = KMHelper.isExist(INewCustomerBiz.class);
                    AddCustomerBean constBean = exist ? biz(INewCustomerBiz.class).addCustomerData("星座") : biz(IEditCustomerBiz.class).addCustomerData("星座");
                    // The "星座" add row goes back where the deleted row was; both index fields and
                    // the customer's horoscope become 0.
                    add(getLayoutPosition(), constBean);

                    constellationIndex = defaultConstellationIndex = 0;

                    if (customerModel != null && customerModel.kmCustomer != null) {
                        customerModel.kmCustomer.setHoroscope(constellationIndex);
                    }
                    break;
                case R.id.tv_show:
                    String[] strs = getUI().context().getResources().getStringArray(R.array.constellation);
                    display(DialogIDisplay.class).showAlertDialog(strs, "星座", getLayoutPosition(), 4);
                    break;
            }
        }

        @OnTextChanged(R.id.tv_show)
        public void init() {
            if (getItem(getLayoutPosition()) instanceof AddConstellationBean) {
                AddConstellationBean addConstellationBean = (AddConstellationBean) getItem(getLayoutPosition());
                if (addConstellationBean != null && addConstellationBean.text != null) {
                    //修改数据的时候用到
                    boolean exist = KMHelper.isExist(INewCustomerBiz.class);
                    constellationIndex = exist ? biz(INewCustomerBiz.class).getConstellationIndex(addConstellationBean.text) + 1 : biz(IEditCustomerBiz.class).getConstellationIndex(addConstellationBean.text) + 1;

                    if (customerModel != null && customerModel.kmCustomer != null) {
                        customerModel.kmCustomer.setHoroscope(constellationIndex);
                    }
                }
            }
        }
    }

    class TextHolderBirthday extends J2WHolder<AddCustomerBean> {

        @BindView(R.id.tv_add_title)
        TextView tvTitle;
        @BindView(R.id.tv_show)
        TextView tvShow;
        @BindView(R.id.delete_image)
        ImageView delImage;
        @BindView(R.id.item_layout)
        RelativeLayout itemLayout;


        public TextHolderBirthday(View viewHolder) {
            super(viewHolder);
            ButterKnife.bind(this, viewHolder);
        }

        @Override
        public void bindData(AddCustomerBean model, int position) {
            itemLayout.setEnabled(isEnable);

            AddBirthdayBean bean = null;

            if (model instanceof AddBirthdayBean) {
                bean = (AddBirthdayBean) model;
            }

            tvTitle.setText(bean.title);

            // realYear is next year's number. Both calendars treat a birthday whose year equals it
            // as having no real year: the year is hidden in the text and the model gets real year
            // 0.
            LocalDate localDate = LocalDate.now();

            int year = localDate.getYear();
            int realYear = year + 1;

            String yangLiStr;

            if (bean.isYangLi == 0) {
                String yangli = bean.text;
                if (StringUtils.isNotBlank(yangli)) {
                    // Solar text is year-month-day joined by "-". When it contains next year's
                    // number, that year and its hyphen are removed for display only; yangLiStr
                    // keeps the full text for parsing below.
                    if (yangli.contains("" + realYear)) {
                        yangli = yangli.replace(realYear + "-", "");
                    }
                }
                tvShow.setText(yangli);
                yangLiStr = bean.text;
            } else {
                String yinli = bean.text;
                if (StringUtils.isNotBlank(yinli)) {
                    // Lunar text marks the year with "年". Next year's number and that mark are
                    // removed for display only.
                    if (yinli.contains("" + realYear)) {
                        yinli = yinli.replace(realYear + "年", "");
                    }
                }
                tvShow.setText(yinli);
                yangLiStr = bean.text;
            }

            if (bean.isYangLi == 0) {
                if (StringUtils.isNotBlank(yangLiStr)) {
                    int yearInt = 0;
                    int monthInt = 0;
                    int dayInt = 0;

                    // Three parts Y-M-D give year, month and day. Two parts M-D give month and day
                    // and leave the year 0, which also ends up as real year 0. Each part must be
                    // numeric, because Integer.parseInt throws otherwise.
                    String[] split = yangLiStr.split("-");
                    if (split.length > 2) {
                        yearInt = Integer.parseInt(split[0]);
                        monthInt = Integer.parseInt(split[1]);
                        dayInt = Integer.parseInt(split[2]);
                    } else {
                        monthInt = Integer.parseInt(split[0]);
                        dayInt = Integer.parseInt(split[1]);
                    }

                    // A new birthday object replaces the old one on each bind, so the model always
                    // matches the row last bound.
                    customerModel.kmCustomerBirthday = new KMCustomerBirthday();
                    if (yearInt == realYear) {
                        customerModel.kmCustomerBirthday.setRealYear(0);//真实年
                    } else {
                        customerModel.kmCustomerBirthday.setRealYear(yearInt);//真实年
                    }
                    customerModel.kmCustomerBirthday.setMonth(monthInt);
                    customerModel.kmCustomerBirthday.setDay(dayInt);

                    customerModel.kmCustomerBirthday.setType(bean.isYangLi);
                    if (bean.birthdayId != 0)
                        customerModel.kmCustomerBirthday.setId(bean.birthdayId);
                }

            } else {
                customerModel.kmCustomerBirthday = new KMCustomerBirthday();

                // For lunar dates any year from next year on counts as no real year, and the parts
                // come from the bean's own year, month and day fields rather than from the text.
                if (bean.year >= realYear) {
                    customerModel.kmCustomerBirthday.setRealYear(0);//  真实年
                } else {
                    customerModel.kmCustomerBirthday.setRealYear(bean.year);//  真实年
                }
                customerModel.kmCustomerBirthday.setMonth(bean.month);/* 真实生日*/
                customerModel.kmCustomerBirthday.setDay(bean.day);/* 真实生日*/
                customerModel.kmCustomerBirthday.setType(bean.isYangLi);/* 真实生日*/
                // The leap flag is 1 only when the text contains "闰".
                customerModel.kmCustomerBirthday.setIsLeap(bean.text != null && bean.text.contains("闰") ? 1 : 0);
                if (bean.birthdayId != 0)
                    customerModel.kmCustomerBirthday.setId(bean.birthdayId);
            }


        }

        @OnClick({R.id.delete_image, R.id.tv_show})
        public void deleteClick(View view) {
            switch (view.getId()) {
                case R.id.delete_image:
                    isEdit = 1;

                    // The "生日" add row goes back where the deleted row was, and the model's
                    // birthday becomes a new empty object.
                    delete(getLayoutPosition());
                    boolean blur = KMHelper.isExist(INewCustomerBiz.class);
                    AddCustomerBean bCustomerBean = blur ? biz(INewCustomerBiz.class).addCustomerData("生日") : biz(IEditCustomerBiz.class).addCustomerData("生日");
                    add(getLayoutPosition(), bCustomerBean);

                    customerModel.kmCustomerBirthday = new KMCustomerBirthday();
                    break;
                case R.id.tv_show:
                    Calendar instance = Calendar.getInstance();
                    KMCustomerBirthday kmCustomerBirthday = customerModel.kmCustomerBirthday;
                    if (kmCustomerBirthday != null) {
                        int realYear = kmCustomerBirthday.getRealYear();
                        // Real year 0 is turned back into next year, matching the rule bindData
                        // uses to store it.
                        if (kmCustomerBirthday.getRealYear() <= 0) {
                            realYear = LocalDate.now().getYear() + 1;
                        }
                        // Calendar months start at 0, so the stored month is lowered by one.
                        instance.set(realYear, kmCustomerBirthday.getMonth() - 1, kmCustomerBirthday.getDay());
                    }
                    // With no birthday object, the solar type 0 is used, as when a birthday is added.
                    display(DialogIDisplay.class).showDateWheelDialog(instance, TYPE_BIRTHDAY, getLayoutPosition(), kmCustomerBirthday != null ? kmCustomerBirthday.getType() : 0);
                    break;
            }
        }
    }

    class TextHolderGender extends J2WHolder<AddCustomerBean> {

        @BindView(R.id.tv_add_title)
        TextView tvTitle;
        @BindView(R.id.tv_show)
        TextView tvShow;
        @BindView(R.id.delete_image)
        ImageView delImage;
        @BindView(R.id.item_layout)
        RelativeLayout itemLayout;


        public TextHolderGender(View viewHolder) {
            super(viewHolder);
            ButterKnife.bind(this, viewHolder);
        }

        @Override
        public void bindData(AddCustomerBean model, int position) {

            itemLayout.setEnabled(isEnable);

            AddGenderBean bean = null;

            if (model instanceof AddGenderBean) {
                bean = (AddGenderBean) model;
            }

            // genderIndex is set before tvShow's text below, and that setText runs init, which
            // copies this fresh value into the customer's gender.
            genderIndex = bean.index + 1;

            tvTitle.setText(bean.title);
            tvShow.setText(bean.text);
        }

        @OnClick({R.id.delete_image, R.id.tv_show})
        public void deleteClick(View view) {
            switch (view.getId()) {
                case R.id.delete_image:
                    isEdit = 1;

                    delete(getLayoutPosition());
                    boolean exist1 = KMHelper.isExist(INewCustomerBiz.class);
                    AddCustomerBean addCustomerBean = exist1 ? biz(INewCustomerBiz.class).addCustomerData("性别") : biz(IEditCustomerBiz.class).addCustomerData("性别");
                    add(getLayoutPosition(), addCustomerBean);

                    // The "性别" add row goes back where the deleted row was, and gender drops to 0
                    // in the index, its default and the customer.
                    genderIndex = defaultGenderIndex = 0;

                    if (customerModel != null && customerModel.kmCustomer != null) {
                        customerModel.kmCustomer.setGender(genderIndex);
                    }

                    break;
                case R.id.tv_show:
                    String[] strings = getUI().context().getResources().getStringArray(R.array.gender);
                    display(DialogIDisplay.class).showAlertDialog(strings, "性别", getLayoutPosition(), 1);
                    break;
            }
        }

        @OnTextChanged(R.id.tv_show)
        public void init() {
            if (getItem(getLayoutPosition()) instanceof AddGenderBean) {
                AddGenderBean addGenderBean = (AddGenderBean) getItem(getLayoutPosition());
                if (addGenderBean != null && addGenderBean.text != null) {
                    if (customerModel != null && customerModel.kmCustomer != null) {
                        customerModel.kmCustomer.setGender(genderIndex);
                    }
                }
            }
        }
    }

    class TextHolderImportant extends J2WHolder<AddCustomerBean> {

        @BindView(R.id.date_title)
        EditText dateTitle;
        @BindView(R.id.date_content)
        TextView dateContent;
        @BindView(R.id.delete_image)
        ImageView delImage;
        @BindView(R.id.item_layout)
        RelativeLayout itemLayout;

        @Override
        public void bindData(AddCustomerBean model, int position) {
            itemLayout.setEnabled(isEnable);

            AddImportantDateBean bean = null;

            if (model instanceof AddImportantDateBean) {
                bean = (AddImportantDateBean) model;
            }

            // The row's text is copied into its importantDate content on every bind.
            bean.importantDate.content = bean.text;
            dateTitle.setText(bean.title);
            dateContent.setText(bean.text);

        }

        public TextHolderImportant(View viewHolder) {
            super(viewHolder);
            ButterKnife.bind(this, viewHolder);
        }

        @OnClick({R.id.delete_image, R.id.date_content})
        public void deleteClick(View view) {
            switch (view.getId()) {
                case R.id.delete_image:
                    isEdit = 1;

                    delete(getLayoutPosition());
                    break;
                case R.id.date_content:
                    // The picker gets the adapter position, and the listener's position is kept in
                    // showDatePickerPosition right after; the listener reads it only once a date
                    // is confirmed, so this order works.
                    display(DialogIDisplay.class).showDatePickerDialog(DateSet_importDate, calendar, TYPE_IMPORTANT_DATE, getAdapterPosition());
                    showDatePickerPosition = getLayoutPosition();
                    break;
            }
        }

        @OnTextChanged(R.id.date_title)
        public void afterTextChanged() {
            if (getItem(getLayoutPosition()) instanceof AddImportantDateBean) {
                AddImportantDateBean dateData = (AddImportantDateBean) getItem(getLayoutPosition());
                // The typed title goes into importantDate and is then copied to the row's own
                // title, so a later bind shows it.
                dateData.importantDate.title = dateTitle.getText().toString();
                dateData.title = dateData.importantDate.title;
            }
        }
    }


    DatePickerDialog.OnDateSetListener DateSet_importDate = new DatePickerDialog.OnDateSetListener() {
        // Receives the important-date picker's result and posts it as a DatePickerEvent for
        // another part of the app to apply to the row.
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // The month arrives 0-based and is raised by one; no zero padding is added, so month
            // index 2 and day 5 give "year-3-5".
            String dateStr = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
            DatePickerEvent event = new DatePickerEvent();
            event.date_str = dateStr;
            event.position = showDatePickerPosition;
            // Type 3 is set on every event this listener posts.
            event.type = 3;
            J2WHelper.eventPost(event);
        }
    };

    class TextHolderCategory extends J2WHolder<AddCustomerBean> {

        @BindView(R.id.tv_add_title)
        TextView tvTitle;
        @BindView(R.id.iv_category)
        ImageView ivCategory;
        @BindView(R.id.delete_image)
        ImageView delImage;
        @BindView(R.id.item_layout)
        RelativeLayout itemLayout;

        public TextHolderCategory(View viewHolder) {
            super(viewHolder);
            ButterKnife.bind(this, viewHolder);
        }

        @Override
        public void bindData(AddCustomerBean model, int position) {
            itemLayout.setEnabled(isEnable);
            AddCategoryBean bean = null;

            if (model instanceof AddCategoryBean) {
                bean = (AddCategoryBean) model;
            }

            // A position of -1 means no category and gives index 0, which clears the flag image;
            // position 0 gives index 1 and flag1.
            if (bean.position == -1) {
                categoryIndex = 0;
            } else {
                categoryIndex = bean.position + 1;
            }
            tvTitle.setText(bean.title);
            setFlag(categoryIndex, ivCategory);
        }

        @OnClick({R.id.item_layout, R.id.delete_image})
        public void deleteClick(View view) {
            switch (view.getId()) {
                case R.id.item_layout:
                    String[] itemStrs = {"", "", "", "", ""};
                    // Same call as the add row, with this row's adapter position.
                    display(DialogIDisplay.class).showCategoryDialog(itemStrs, "分类", 12, getAdapterPosition(), -1);
                    break;
                case R.id.delete_image:
                    isEdit = 1;

                    delete(getLayoutPosition());
                    boolean exist = KMHelper.isExist(INewCustomerBiz.class);
                    AddCustomerBean categoryBean = exist ? biz(INewCustomerBiz.class).addCustomerData("分类") : biz(IEditCustomerBiz.class).addCustomerData("分类");
                    // The "分类" add row goes back where the deleted row was, and category drops to
                    // 0 in the index, its default and the customer.
                    add(getLayoutPosition(), categoryBean);
                    categoryIndex = defaultCategoryIndex = 0;
                    if (customerModel != null && customerModel.kmCustomer != null) {
                        customerModel.kmCustomer.setCategory(categoryIndex);
                    }

                    break;
            }
        }

    }

    class TextHolderGroup extends J2WHolder<AddCustomerBean> {

        @BindView(R.id.tv_add_title)
        TextView tvTitle;
        @BindView(R.id.et_autoComplete)
        TextView etGroup;
        @BindView(R.id.delete_image)
        ImageView delImage;
        @BindView(R.id.item_layout)
        RelativeLayout itemLayout;


        public TextHolderGroup(View viewHolder) {
            super(viewHolder);
            ButterKnife.bind(this, viewHolder);
        }

        @Override
        public void bindData(AddCustomerBean model, int position) {
            itemLayout.setEnabled(isEnable);
            AddGroupBean bean = null;

            if (model instanceof AddGroupBean) {
                bean = (AddGroupBean) model;
            }

            // Only the group text is bound here; the title keeps the text its layout gives it.
            etGroup.setText(bean.text);
        }


        @OnClick({R.id.et_autoComplete, R.id.delete_image})
        public void deleteClick(View view) {
            switch (view.getId()) {
                case R.id.et_autoComplete:
                    long customerId = 0;
                    // customerId stays 0 when the customer has no id, exactly as on the group add
                    // row.
                    if (customerModel.kmCustomer != null && customerModel.kmCustomer.getId() != null) {
                        //修改联系人界面
                        customerId = customerModel.kmCustomer.getId();
                    }
                    SelectGroupActivity.intent(customerId, 2, getAdapterPosition());
                    break;
                case R.id.delete_image:
                    isEdit = 1;

                    delete(getLayoutPosition());
                    boolean exist = KMHelper.isExist(INewCustomerBiz.class);
                    // The "分组" add row goes back where the deleted row was. No group field in the
                    // model is reset here.
                    AddCustomerBean groupBean = exist ? biz(INewCustomerBiz.class).addCustomerData("分组") : biz(IEditCustomerBiz.class).addCustomerData("分组");
                    add(getLayoutPosition(), groupBean);
                    break;
            }
        }
    }

    class TextHolderLabel extends J2WHolder<AddCustomerBean> {

        @BindView(R.id.tv_add_title)
        TextView tvTitle;
        @BindView(R.id.tv_show)
        TextView tvShow;
        @BindView(R.id.delete_image)
        ImageView delImage;
        @BindView(R.id.item_layout)
        RelativeLayout itemLayout;

        public TextHolderLabel(View viewHolder) {
            super(viewHolder);
            ButterKnife.bind(this, viewHolder);
        }

        @Override
        public void bindData(AddCustomerBean model, int position) {
            itemLayout.setEnabled(isEnable);
            AddLabelBean bean = null;

            if (model instanceof AddLabelBean) {
                bean = (AddLabelBean) model;
            }

            tvShow.setText(bean.text);
            tvTitle.setText(bean.title);
        }

        @OnClick({R.id.tv_show, R.id.delete_image})
        public void deleteClick(View view) {
            switch (view.getId()) {
                case R.id.tv_show:
                    String str_label = tvShow.getText().toString();
                    // The label screen gets the labels as currently shown, so it can start from
                    // them.
                    AddLabelActivity.intentFromCustomerNewOrEdit(getLayoutPosition(), str_label);
                    break;
                case R.id.delete_image:
                    isEdit = 1;

                    delete(getLayoutPosition());
                    boolean exist = KMHelper.isExist(INewCustomerBiz.class);
                    AddCustomerBean labelData = exist ? biz(INewCustomerBiz.class).addCustomerData("标签") : biz(IEditCustomerBiz.class).addCustomerData("标签");
                    add(getLayoutPosition(), labelData);

                    // The tag list is set to null when the label row is deleted, not emptied.
                    customerModel.kmTagList = null;
                    break;
            }
        }

    }

    class TextHolderCompany extends J2WHolder<AddCustomerBean> {

        @BindView(R.id.tv_add_title)
        TextView tvTitle;
        @BindView(R.id.et_autoComplete)
        TextView etCompany;
        @BindView(R.id.delete_image)
        ImageView delImage;
        @BindView(R.id.item_layout)
        RelativeLayout itemLayout;

        @Override
        public void bindData(AddCustomerBean model, int position) {
            itemLayout.setEnabled(isEnable);
            AddCompanyBean bean = null;

            if (model instanceof AddCompanyBean) {
                bean = (AddCompanyBean) model;
            }

            // A customer being added from a company page keeps the company fixed: the name and
            // delete icon stay disabled even when isEnable is true.
            if (addCustomerFragment.typeFrom == ClientConstans.TYPE_INTENT_FROM_COMPANY) {
                etCompany.setEnabled(false);
                delImage.setEnabled(false);
            } else {
                etCompany.setEnabled(isEnable);
                delImage.setEnabled(isEnable);
            }
            // Each bind copies the row's company text into customerCompany.
            customerCompany = bean.text;
            tvTitle.setText(bean.title);
            etCompany.setText(bean.text);
        }

        public TextHolderCompany(View viewHolder) {
            super(viewHolder);
            ButterKnife.bind(this, viewHolder);
        }

        @OnClick({R.id.et_autoComplete, R.id.delete_image})
        public void deleteClick(View view) {
            switch (view.getId()) {
                case R.id.et_autoComplete:
                    String companyName = etCompany.getText().toString();
                    // The search screen starts from the name currently shown and gets this row's
                    // position for its result.
                    SearchCompanyActivity.intent(companyName, getLayoutPosition());
                    break;
                case R.id.delete_image:
                    isEdit = 1;

                    delete(getLayoutPosition());
                    boolean exist = KMHelper.isExist(INewCustomerBiz.class);
                    AddCustomerBean companyBean = exist ? biz(INewCustomerBiz.class).addCustomerData("公司") : biz(IEditCustomerBiz.class).addCustomerData("公司");
                    add(getLayoutPosition(), companyBean);

                    // Only customerCompany is cleared here; the customer's own company field in
                    // the model is left as it is.
                    customerCompany = "";
                    break;
            }
        }
    }

    class TextHolderHeader extends J2WHolder<AddCustomerBean> {

        @BindView(R.id.ocr_content)
        FrameLayout ocrLayout;
        @BindView(R.id.item_layout)
        LinearLayout itemLayout;
        @BindView(R.id.layout_header_one)
        LinearLayout layoutHeader;
        @BindView(R.id.customer_avatar)
        ImageView customerAvatar;
        @BindView(R.id.customer_name)
        EditText etCustomerName;
        @BindView(R.id.customer_nick_name)
        EditText etCustomerNickName;
        @BindView(R.id.customer_department)
        EditText etCustomerDepartment;
        @BindView(R.id.customer_job)
        EditText etCustomerJob;
        @BindView(R.id.add_scan)
        TextView addScan;
        @BindView(R.id.add_contact)
        TextView addContact;

        public TextHolderHeader(View viewHolder) {
            super(viewHolder);
            ButterKnife.bind(this, viewHolder);
        }

        @Override
        public void bindData(AddCustomerBean model, int position) {
            //弹出键盘
            J2WKeyboardUtils.showSoftInput(activity(), etCustomerName);
            //对ocr图片的控制
            switch (addCustomerFragment.typeFrom) {
                case ClientConstans.TYPE_INTENT_FROM_EDIT:// 编辑customer fragment
                case ClientConstans.TYPE_INTENT_FROM_TAGS:// 新建customer fragment
                case ClientConstans.TYPE_INTENT_FROM_COMPANY:// 新建公司 fragment
                case ClientConstans.TYPE_INTENT_FROM_CUSTOMER_CARD:
                    // The four edit-like modes hide both the OCR container and layoutHeader and
                    // fill the fields from the stored customer.
                    ocrLayout.setVisibility(View.GONE);
                    layoutHeader.setVisibility(View.GONE);

                    // Each value falls back to an empty string when the model, its customer or the
                    // field is missing.
                    avatarUrl = customerModel != null && customerModel.kmCustomer != null && customerModel.kmCustomer.getAvatar() != null ? customerModel.kmCustomer.getAvatar() : "";

                    String name = customerModel != null && customerModel.kmCustomer != null && customerModel.kmCustomer.getFullName() != null ? customerModel.kmCustomer.getFullName() : "";
                    String nickName = customerModel != null && customerModel.kmCustomer != null && customerModel.kmCustomer.getNickName() != null ? customerModel.kmCustomer.getNickName() : "";
                    String depart = customerModel != null && customerModel.kmCustomer != null && customerModel.kmCustomer.getDepartment() != null ? customerModel.kmCustomer.getDepartment() : "";
                    String job = customerModel != null && customerModel.kmCustomer != null && customerModel.kmCustomer.getPost() != null ? customerModel.kmCustomer.getPost() : "";

                    // The avatar is loaded as a circle with a 1-pixel border, and the add-photo
                    // icon is used both while loading and on failure.
                    if (!StringUtils.isBlank(avatarUrl)) {
                        Glide.with(customerAvatar.getContext())
                                .load(ImageUtils.getImageUri(avatarUrl, 2, 0))
                                .bitmapTransform(new CropCircleTransformation(customerAvatar.getContext()).setBorderColor(customerAvatar.getResources().getColor(R.color.color_dfdfdf)).setBorderWidth(1))
                                .placeholder(R.mipmap.icon_add_photo)
                                .error(R.mipmap.icon_add_photo)
                                .into(customerAvatar);
                    } else {
                        Glide.with(customerAvatar.getContext())
                                .load(R.mipmap.icon_add_photo)
                                .bitmapTransform(new CropCircleTransformation(customerAvatar.getContext()).setBorderColor(customerAvatar.getResources().getColor(R.color.color_dfdfdf)).setBorderWidth(1))
                                .placeholder(R.mipmap.icon_add_photo)
                                .error(R.mipmap.icon_add_photo)
                                .into(customerAvatar);
                    }

                    // A stored value wins when it is not blank; otherwise the field shows what the
                    // user last typed. The setText calls run afterTextChanged, which writes the
                    // shown values back into the customer.
                    if (StringUtils.isBlank(name)) {
                        etCustomerName.setText(customerNameStr);
                    } else {
                        etCustomerName.setText(name);
                    }
                    if (StringUtils.isBlank(nickName)) {
                        etCustomerNickName.setText(customerNickName);
                    } else {
                        etCustomerNickName.setText(nickName);
                    }
                    if (StringUtils.isBlank(depart)) {
                        etCustomerDepartment.setText(customerDepartment);
                    } else {
                        etCustomerDepartment.setText(depart);
                    }
                    if (StringUtils.isBlank(job)) {
                        etCustomerJob.setText(customerJob);
                    } else {
                        etCustomerJob.setText(job);
                    }
                    break;
                case ClientConstans.TYPE_INTENT_FROM_SCAN:// 从名片OCR添加 fragment
                    // In scan mode the OCR card comes from the activity, and only this branch
                    // enables or disables the header fields by isEnable.
                    kmOcrCard = addCustomerFragment.kmOcrCard;

                    itemLayout.setClickable(isEnable);
                    customerAvatar.setEnabled(isEnable);
                    etCustomerName.setEnabled(isEnable);
                    etCustomerNickName.setEnabled(isEnable);
                    etCustomerDepartment.setEnabled(isEnable);
                    etCustomerJob.setEnabled(isEnable);

                    ocrLayout.setVisibility(View.VISIBLE);
                    layoutHeader.setVisibility(View.GONE);

                    // The OCR card supplies only a name and a duty, so nick name and department
                    // start empty.
                    String ocr_name = kmOcrCard == null ? "" : kmOcrCard.getName();
                    String ocr_nickName = "";
                    String ocr_depart = "";
                    String ocr_job = kmOcrCard == null ? "" : kmOcrCard.getDuty();


                    // Text the user has already typed wins over the OCR values, so a rebind does
                    // not overwrite it.
                    if (StringUtils.isNotBlank(customerNameStr))
                        etCustomerName.setText(customerNameStr);
                    else etCustomerName.setText(ocr_name);

                    if (StringUtils.isNotBlank(customerNickName))
                        etCustomerNickName.setText(customerNickName);
                    else etCustomerNickName.setText(ocr_nickName);
                    if (StringUtils.isNotBlank(customerDepartment))
                        etCustomerDepartment.setText(customerDepartment);
                    else etCustomerDepartment.setText(ocr_depart);
                    if (StringUtils.isNotBlank(customerJob))
                        etCustomerJob.setText(customerJob);
                    else etCustomerJob.setText(ocr_job);
                    break;
                // The plus and client modes show layoutHeader and hide the OCR container, and
                // leave the fields as they are.
                case ClientConstans.TYPE_INTENT_FROM_PLUS:
                case ClientConstans.TYPE_INTENT_FROM_CLIENT:
                    ocrLayout.setVisibility(View.GONE);
                    layoutHeader.setVisibility(View.VISIBLE);
                    break;
            }

            //公共部分
            if (!StringUtils.isBlank(model.imgUrl)) {
                // Runs after the switch, so a non-blank row image replaces avatarUrl and its load
                // is the last one requested for the avatar view. headerFileName is kept alongside
                // it.
                avatarUrl = model.imgUrl;
                avatarUrlFileName = model.headerFileName;

                Context context = customerAvatar.getContext();
                Glide.with(context)
                        .load(ImageUtils.getImageUri(avatarUrl, 2, 0))
                        .bitmapTransform(new CropCircleTransformation(context).setBorderColor(context.getResources().getColor(R.color.color_dfdfdf)).setBorderWidth(1))
                        .placeholder(R.mipmap.icon_add_photo)
                        .error(R.mipmap.icon_add_photo)
                        .into(customerAvatar);
            } else {
                Context context = customerAvatar.getContext();
                Glide.with(context)
                        .load(R.mipmap.icon_add_photo)
                        .bitmapTransform(new CropCircleTransformation(context).setBorderColor(addCustomerFragment.getResources().getColor(R.color.color_dfdfdf)).setBorderWidth(1))
                        .placeholder(R.mipmap.icon_add_photo)
                        .error(R.mipmap.icon_add_photo)
                        .into(customerAvatar);
            }

        }

        @OnClick({R.id.customer_avatar, R.id.add_scan, R.id.add_contact})
        public void onViewClick(View view) {
            switch (view.getId()) {
                case R.id.customer_avatar:
                    //启动选择头像界面
                    int selectCount = 1;//选择1张图
                    boolean isSingle = true;

                    // The image selector is asked for a single picture in single-pick mode.
                    KemaiMultiImageSelectorActivity.intent(selectCount, isSingle, 0, null);

                    break;
                case R.id.add_scan:
                    // The camera screen opens from the permission helper's callback, and the
                    // contact import below works the same way with the read-contacts permission.
                    KMHelper.kmPermission().requestCameraPermission(activity(), new IKMPermissionCallBack() {//相机权限
                        @Override
                        public void callback() {
                            MyCameraActivity.intent(0);
                        }
                    });
                    break;
                case R.id.add_contact:
                    KMHelper.kmPermission().requestReadContactsPermission(activity(), new IKMPermissionCallBack() {
                        @Override
                        public void callback() {
                            MultiSelectClientActivity.intentFromImportContact();
                        }
                    });

                    break;
            }
        }

        @OnTextChanged({R.id.customer_name, R.id.customer_nick_name, R.id.customer_department, R.id.customer_job})
        public void afterTextChanged() {
            // Any of the four fields changing copies all four at once, so the fields and the
            // customer object never hold a mix of old and new values.
            customerNameStr = etCustomerName.getText().toString();
            customerNickName = etCustomerNickName.getText().toString();
            customerDepartment = etCustomerDepartment.getText().toString();
            customerJob = etCustomerJob.getText().toString();

            // Without a customer object only the adapter's fields are updated, and checkIsEdit
            // still compares them with the defaults.
            if (customerModel != null && customerModel.kmCustomer != null) {
                customerModel.kmCustomer.setFullName(customerNameStr);
                customerModel.kmCustomer.setNickName(customerNickName);
                customerModel.kmCustomer.setDepartment(customerDepartment);
                customerModel.kmCustomer.setPost(customerJob);
            }
        }

    }

}
