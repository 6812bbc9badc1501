/*
 * Shows a list of CustomerInfoBean items as seven kinds of rows, picked by each item's type code
 * from 200 to 206. getItemViewType reads that code, newViewHolder inflates the matching layout
 * into one of the inner holders, which bind their views in their constructors, and bindData casts
 * the holder back by the same code to fill text, visibility, colours, star and flag images. Click
 * handlers in the holders use the shown text or the item at their position to start contacts, open
 * other screens or a browser, or ask the ICustomerInfoDetaiBiz to change a default entry. The host
 * fragment supplies resources plus the customer id and name.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elralix.kemai.ICommon;
import com.elralix.kemai.R;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.model.db.AddNoteModel;
import com.elralix.kemai.view.addcustomer.model.CustomerInfoBean;
import com.elralix.kemai.view.client.ClientWebViewActivity;
import com.elralix.kemai.view.clientmap.GeoCodeSearchActivity;
import com.elralix.kemai.view.customerhome.CustomerInfoDetaiFragment;
import com.elralix.kemai.view.customerhome.ICustomerInfoDetaiBiz;

import j2w.team.J2WHelper;
import j2w.team.common.utils.J2WCheckUtils;
import j2w.team.view.J2WFragment;
import j2w.team.view.adapter.recycleview.J2WRVAdapterItem;
import j2w.team.view.adapter.recycleview.J2WViewHolder;

public class CustomerInfoAdapter extends J2WRVAdapterItem<CustomerInfoBean, J2WViewHolder>{
    /**
     * The host cast to its concrete fragment type, used for resources in bindData.
     */
    private CustomerInfoDetaiFragment fragment;
    /**
     * The same host seen through ICustomerInfoAdapter; holders read the customer id and name from
     * it when starting a contact.
     */
    ICustomerInfoAdapter iCustomerInfoAdapter;

    /**
     * The ui passed in must be a CustomerInfoDetaiFragment that also implements
     * ICustomerInfoAdapter; otherwise one of the casts throws ClassCastException at construction.
     */
    public CustomerInfoAdapter(J2WFragment ui) {
        super(ui);
        fragment = (CustomerInfoDetaiFragment) ui;
        iCustomerInfoAdapter = (ICustomerInfoAdapter)ui;
    }

    /**
     * Builds the holder for a type code returned by getItemViewType, and each holder binds its
     * views in its constructor. A code outside 200 to 206 matches no case, and the method returns
     * null.
     */
    @Override
    public J2WViewHolder newViewHolder(ViewGroup parent, int viewType) {
        J2WViewHolder holder = null;
        switch (viewType){
            case 200: // header
                holder = new ViewHolderHeader(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_info_header,null));
                break;
            case 201: // phone
                holder = new ViewHolderOne(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_type_one,null));
                break;
            case 202: // email
                holder = new ViewHolderTwo(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_type_two,null));
                break;
            case 203:
                holder = new ViewHolderThree(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_type_three,null));
                break;
            case 204:
                holder = new ViewHolderFour(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_type_four, null));
                break;
            case 205:
                holder = new ViewHolderFive(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_type_five, null));
                break;
            case 206: // address
                holder = new ViewHolderSix(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_type_address,null));
                break;
        }
        return holder;
    }

    /**
     * The row kind comes from the bean's own type field, so each item must carry one of the codes
     * newViewHolder handles.
     */
    @Override
    public int getItemViewType(int position) {
        CustomerInfoBean infoBean = getItem(position);
        return infoBean.type;
    }

    /**
     * Switches on getItemViewType(position), the item's type, and casts holder to the class
     * newViewHolder built for that code, so the two switches must stay in step; the type parameter
     * is not read.
     */
    @Override
    public void bindData(J2WViewHolder holder, CustomerInfoBean item, int position, int type) {
        switch (getItemViewType(position)){
            case 200:
                // An empty nick name collapses the whole nick row with GONE, and the text is set
                // only when the row is shown; the department row below follows the same rule.
                if (J2WCheckUtils.isEmpty(item.nickName)){
                    showOrHide(((ViewHolderHeader)holder).nickLayout,false);
                }else {
                    showOrHide(((ViewHolderHeader)holder).nickLayout,true);
                    ((ViewHolderHeader)holder).tvNickName.setText(item.nickName);
                }

                if (J2WCheckUtils.isEmpty(item.department)){
                    showOrHide(((ViewHolderHeader)holder).departmentLayout,false);
                }else {
                    showOrHide(((ViewHolderHeader)holder).departmentLayout,true);
                    ((ViewHolderHeader)holder).tvDepartment.setText(item.department);
                }
                break;
            case 201:
                ((ViewHolderOne)holder).tvTitle.setText(item.title);
                ((ViewHolderOne)holder).tvContent.setText(item.content);
                // Only isPhoneDefault equal to 1 gives the yellow star; 0 or any other value gives
                // the gray one.
                showStar(item.isPhoneDefault == 1,((ViewHolderOne)holder).ivStar);
                break;
            case 202:
                ((ViewHolderTwo)holder).tvTitle.setText(item.title);
                ((ViewHolderTwo)holder).tvContent.setText(item.content);
                showStar(item.isEmailDefault == 1,((ViewHolderTwo)holder).ivStar);
                break;
            case 203:
                ((ViewHolderThree)holder).tvTitle.setText(item.title);
                ((ViewHolderThree)holder).tvContent.setText(item.content);
                // colorType 1 colours the content font_blue; every other value sets
                // header_font_color, so a colour left by a recycled row is always reset.
                if (item.colorType == 1)
                    ((ViewHolderThree)holder).tvContent.setTextColor(fragment.getResources().getColor(R.color.font_blue));
                else
                    ((ViewHolderThree)holder).tvContent.setTextColor(getUI().context().getResources().getColor(R.color.header_font_color));
                break;
            case 204:
                ((ViewHolderFour)holder).tvTitle.setText(item.title);
                break;
            case 205:
                ((ViewHolderFive)holder).tvTitle.setText(item.title);
                // item.position is the flag code handed to setFlag, not the row's place in the
                // list.
                setFlag(item.position, ((ViewHolderFive)holder).ivContent);
                break;
            case 206:
                ((ViewHolderSix)holder).tvTitle.setText(item.title);
                ((ViewHolderSix)holder).tvContent.setText(item.content);
                showStar(item.isAddressDefault == 1,((ViewHolderSix)holder).ivStar);
                // Address rows use the same colour rule as code 203 rows.
                if (item.colorType == 1)
                    ((ViewHolderSix)holder).tvContent.setTextColor(fragment.getResources().getColor(R.color.font_blue));
                else
                    ((ViewHolderSix)holder).tvContent.setTextColor(getUI().context().getResources().getColor(R.color.header_font_color));
                break;
        }
    }

    class ViewHolderHeader extends J2WViewHolder{

        @BindView(R.id.nick_name)
        TextView tvNickName;
        @BindView(R.id.customer_department)
        TextView tvDepartment;
        @BindView(R.id.department_layout)
        LinearLayout departmentLayout;
        @BindView(R.id.nick_layout)
        LinearLayout nickLayout;

        public ViewHolderHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Phone row holder for code 201; the message, phone and star icons are all routed to
     * onItemClick.
     */
    class ViewHolderOne extends J2WViewHolder{
        @BindView(R.id.item_title)
        TextView tvTitle;
        @BindView(R.id.item_content)
        TextView tvContent;
        @BindView(R.id.iv_message)
        ImageView ivMessage;
        @BindView(R.id.iv_phone)
        ImageView ivPhone;
        @BindView(R.id.star)
        ImageView ivStar;

        public ViewHolderOne(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        /**
         * Dispatches on the clicked view's id. The message icon starts a contact at once with the
         * row text, while the phone icon first asks for confirmation in a dialog that shows that
         * text. The star asks the biz to make this row the default phone by adapter position, and
         * does nothing if KMHelper.biz returns null.
         */
        @OnClick({R.id.iv_message,R.id.iv_phone,R.id.star})
        public void onItemClick(View view){
            switch (view.getId()){
                case R.id.iv_message:
                    // contact type 2: message
                    KMHelper.common(ICommon.class).intentContactAndAddNoteByTeyp(tvContent.getText().toString(),
                            2,iCustomerInfoAdapter.getCustomerId(),iCustomerInfoAdapter.getCustomerName());
                    break;
                case R.id.iv_phone:
                    // The dialog listener reads tvContent only when a button is pressed, so it
                    // uses whatever this holder shows at that moment, trimmed.
                    display(DialogIDisplay.class).dialogOKorCancel(R.string.dialog_confirm, tvContent.getText().toString(), R.string.confirm, R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    // contact type 1: phone call
                                    KMHelper.common(ICommon.class).intentContactAndAddNoteByTeyp(tvContent.getText().toString().trim(),
                                            1,iCustomerInfoAdapter.getCustomerId(),iCustomerInfoAdapter.getCustomerName());
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    dialog.cancel();
                                    break;
                            }
                        }
                    });
                    break;
                case R.id.star:
                    ICustomerInfoDetaiBiz biz = KMHelper.biz(ICustomerInfoDetaiBiz.class);
                    if (biz!=null)
                        biz.updatePhone(getAdapterPosition());
                    break;
            }
        }
    }

    /**
     * Email row holder for code 202. The email icon starts a contact of type 4 with the row text,
     * and the star asks the biz to make this position the default email; the star does nothing
     * when no biz is returned.
     */
    class ViewHolderTwo extends J2WViewHolder{
        @BindView(R.id.item_title)
        TextView tvTitle;
        @BindView(R.id.item_content)
        TextView tvContent;
        @BindView(R.id.iv_email)
        ImageView ivEmail;
        @BindView(R.id.star)
        ImageView ivStar;

        public ViewHolderTwo(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        @OnClick({R.id.iv_email,R.id.star})
        public void onItemClick(View view){
            switch (view.getId()){
                case R.id.iv_email:
                    // contact type 4: email
                    KMHelper.common(ICommon.class).intentContactAndAddNoteByTeyp(tvContent.getText().toString(),
                            4,iCustomerInfoAdapter.getCustomerId(),iCustomerInfoAdapter.getCustomerName());
                    break;
                case R.id.star:
                    ICustomerInfoDetaiBiz biz = KMHelper.biz(ICustomerInfoDetaiBiz.class);
                    if (biz!=null)
                        biz.updateEmail(getAdapterPosition());
                    break;
            }
        }
    }

    /**
     * Holder for code 203 rows; the whole layout_three area is clickable, and what a click does
     * depends on the item's clickType.
     */
    class ViewHolderThree extends J2WViewHolder{
        @BindView(R.id.item_title)
        TextView tvTitle;
        @BindView(R.id.item_content)
        TextView tvContent;
        @BindView(R.id.layout_three)
        RelativeLayout layoutThree;

        public ViewHolderThree(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        @OnClick(R.id.layout_three)
        public void onLayoutClick(){
            // Looks up the item at the layout position and switches on clickType; any value other
            // than the five listed does nothing.
            CustomerInfoBean item = getItem(getLayoutPosition());
            switch (item.clickType){
                case 604: // constellation
                    ClientWebViewActivity.getInstance("typeConstellation",item.content);
                    break;
                case 612: // web address
                    String str;
                    if (!item.content.startsWith("http://")&&!item.content.startsWith("https://")&&!item.content.startsWith("ftp"))
                        str = "http://"+item.content;
                    else
                        str = item.content;
                    intentInternet(str);
                    break;
                case 605: // company search
                    ClientWebViewActivity.getInstance("typeCompanyBaidu",item.content);
                    break;
                case 610: // address
                    GeoCodeSearchActivity.intent(item.content,"",true);
                    break;
                case 614: // related customer
                    display(DialogIDisplay.class).intentClientDetailActivity(fragment(),item.relationId,item.title);
                    break;
            }
        }
    }

    /**
     * Holder for code 204 rows: bindData fills only the title, and layoutFour is bound but has no
     * click handler.
     */
    class ViewHolderFour extends J2WViewHolder{
        @BindView(R.id.item_title)
        TextView tvTitle;
        @BindView(R.id.layout_four)
        RelativeLayout layoutFour;

        public ViewHolderFour(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for code 205 rows: a title plus a flag image picked by setFlag.
     */
    class ViewHolderFive extends J2WViewHolder{
        @BindView(R.id.item_title)
        TextView tvTitle;
        @BindView(R.id.iv_content)
        ImageView ivContent;
        @BindView(R.id.layout_five)
        RelativeLayout layoutFive;

        public ViewHolderFive(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Address row holder for code 206. It binds the same layout_three id as ViewHolderThree and
     * repeats its clickType actions, and it adds a star that asks the biz to make this position
     * the default address.
     */
    class ViewHolderSix extends J2WViewHolder{
        @BindView(R.id.layout_three)
        RelativeLayout layoutThree;
        @BindView(R.id.item_title)
        TextView tvTitle;
        @BindView(R.id.item_content)
        TextView tvContent;
        @BindView(R.id.star)
        ImageView ivStar;

        public ViewHolderSix(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        @OnClick(R.id.star)
        public void onStarClick(){
            ICustomerInfoDetaiBiz biz = KMHelper.biz(ICustomerInfoDetaiBiz.class);
            if (biz!=null)
                biz.updateAddress(getAdapterPosition());
        }

        /**
         * Same clickType dispatch as ViewHolderThree.onLayoutClick, written out separately, so a
         * change to one does not reach the other.
         */
        @OnClick(R.id.layout_three)
        public void onLayoutClick(){
            CustomerInfoBean item = getItem(getLayoutPosition());
            switch (item.clickType){
                case 604: // constellation
                    ClientWebViewActivity.getInstance("typeConstellation",item.content);
                    break;
                case 612: // web address
                    String str;
                    if (!item.content.startsWith("http://")&&!item.content.startsWith("https://")&&!item.content.startsWith("ftp"))
                        str = "http://"+item.content;
                    else
                        str = item.content;
                    intentInternet(str);
                    break;
                case 605: // company search
                    ClientWebViewActivity.getInstance("typeCompanyBaidu",item.content);
                    break;
                case 610: // address
                    GeoCodeSearchActivity.intent(item.content,"",true);
                    break;
                case 614: // related customer
                    display(DialogIDisplay.class).intentClientDetailActivity(fragment(),item.relationId,item.title);
                    break;
            }
        }
    }

    /**
     * Implemented by the host passed to the constructor; supplies the customer id and name that
     * are passed along with every message, call and email contact.
     */
    public interface ICustomerInfoAdapter{
        long getCustomerId();

        String getCustomerName();
    }

    /**
     * GONE takes the view out of the layout, so a hidden header part leaves no blank space.
     */
    public void showOrHide(View view, boolean isShow) {
        if (isShow) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private AddNoteModel createNoteByType(int type,String mClientId){
        AddNoteModel.Contact contact = new AddNoteModel.Contact();
        contact.ContactType = type;
        AddNoteModel addNoteModel = new AddNoteModel();
        addNoteModel.CustomerID = mClientId;
        addNoteModel.noteContact = contact;
        return addNoteModel;
    }


    /*
    * 打开第三方应用网址链接
    * */
    public void intentInternet(String url){
        // Builds an ACTION_VIEW intent for the url and starts it from the UI context. Any
        // exception, such as no installed app handling the scheme, is caught and a toast is shown
        // instead.
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            getUI().context().startActivity(intent);
        }catch (Exception e){
            J2WHelper.toast().show("网址不正确");
        }
    }

    /*
    * 设置旗帜的颜色
    * */
    public void setFlag(int type,ImageView ivContent){
        // Code 0 clears the image with resource id 0, and codes 1 to 5 pick flag1 to flag5. Any
        // other code leaves the image the view already had, for example a recycled row's flag.
        switch (type){
            case 0:
                ivContent.setImageResource(0);
                break;
            case 1:
                ivContent.setImageResource(R.mipmap.flag1);
                break;
            case 2:
                ivContent.setImageResource(R.mipmap.flag2);
                break;
            case 3:
                ivContent.setImageResource(R.mipmap.flag3);
                break;
            case 4:
                ivContent.setImageResource(R.mipmap.flag4);
                break;
            case 5:
                ivContent.setImageResource(R.mipmap.flag5);
                break;
        }
    }

    /**
     * Always sets one of the two icons, so a recycled star never keeps the previous row's state.
     */
    private void showStar(boolean isShow,ImageView imageView){
        if (isShow){
            imageView.setImageResource(R.mipmap.icon_start_yellow);
        }else {
            imageView.setImageResource(R.mipmap.icon_start_gray);
        }
    }

}
