/*
 * Backs a timeline list with pinned sections, built from AddNoteModel entries. Rows whose type is
 * 1 are date headers, which the PinnedSectionListView keeps pinned. Other rows are either a
 * customer-added entry (no UUID) or a full note showing customer, content, location, a type icon
 * and label, a charge amount and an attachment thumbnail grid. Each note row gets its own nested
 * ImageAdapter, which loads the thumbnails through the Picasso helper. Taps go to three
 * host-supplied interfaces: attachment taps to OnItemClick, customer taps to
 * CustomerClickListener, and the overflow icon opens a PopupWindow whose edit and delete actions
 * go to TimeLinePopwindowListener.
 */
package com.elralix.kemai.view.note.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.gridview.NoScrollGridView;
import com.elralix.kemai.common.customview.listView.PinnedSectionListView;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.model.db.AddNoteModel;
import com.elralix.kemai.view.client.model.ClientConstans;
import com.elralix.kemai.view.note.IMoneyBiz;

import j2w.team.J2WHelper;
import j2w.team.common.log.L;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is its own click listener for every row's overflow icon, so one onClick serves all
 * rows and finds the row's model through the clicked view's tag.
 */
public class AdapterMoment extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter, View.OnClickListener {

    /**
     * Must be non-null before the list asks for rows, because getCount calls size() on it
     * directly.
     */
    private List<AddNoteModel> mAddNoteModels;
    /**
     * When true the list is shown inside one customer's screen, so the customer name and company
     * are hidden on every note row.
     */
    private boolean mIsClient = false;
    OnItemClick mOnItemClick;
    TimeLinePopwindowListener mTimeLinePopwindowListener;
    CustomerClickListener mCusomerClickListener;

    public AdapterMoment(List<AddNoteModel> addNoteModels, boolean isFromClient) {
        this.mAddNoteModels = addNoteModels;
        mIsClient = isFromClient;
    }

    /**
     * Replaces the list reference rather than copying it, then notifies so the list rebuilds its
     * visible rows from the new data.
     */
    public void setItems(List<AddNoteModel> data) {
        mAddNoteModels = data;
        notifyDataSetChanged();
    }

    public void setONImageItemClick(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    public void setPopupWindowListener(TimeLinePopwindowListener timeLinePopwindowListener) {
        mTimeLinePopwindowListener = timeLinePopwindowListener;
    }

    public void setOnCusomerClickListener(CustomerClickListener cusomerClickListener) {
        mCusomerClickListener = cusomerClickListener;
    }

    public List<AddNoteModel> getData() {
        return mAddNoteModels;
    }

    @Override
    public int getCount() {
        return mAddNoteModels.size();
    }

    @Override
    public AddNoteModel getItem(int position) {
        return mAddNoteModels.get(position);
    }

    /**
     * The position doubles as the id, so ids are only stable until the data changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Rows are recycled, so every branch sets visibility explicitly for the views it uses instead
     * of relying on the inflated defaults. A row of type 1 becomes a date header, and a row of
     * type 0 becomes a customer-added entry or a note.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The layout is inflated with a null parent and the application context; the ViewHolder is
        // stored as the view's tag so later recycled calls skip the ButterKnife lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(J2WHelper.getInstance().getApplicationContext()).inflate(R.layout.item_moment, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Reset on every call because the UUID-less branch hides this line, and a recycled view
        // would otherwise keep it hidden on a later note row.
        viewHolder.bottomLine.setVisibility(View.VISIBLE);
        final AddNoteModel addNoteModel = getData().get(position);
        L.i("1拦截position" + position + " 实体" + addNoteModel.title + " 笔记MODEL" + addNoteModel.noteAttachmentList);
        switch (addNoteModel.type) {
            // A header row hides the whole timeline body and shows only its title, in the date
            // view.
            case 1:
                viewHolder.viewSection.setVisibility(View.VISIBLE);
                viewHolder.linTimeLine.setVisibility(View.GONE);
                viewHolder.tvTime.setVisibility(View.GONE);
                viewHolder.noScrollGridView.setVisibility(View.GONE);
                viewHolder.contentLayout.setVisibility(View.GONE);
                String date= addNoteModel.title;
                viewHolder.tvDate.setText(date);

                break;
            case 0:
                // an entry without UUID only shows how the customer was added
                if (TextUtils.isEmpty(addNoteModel.UUID)) {
                    viewHolder.viewSection.setVisibility(View.GONE);
                    viewHolder.viewDivider.setVisibility(View.GONE);
                    viewHolder.tvCustomer.setVisibility(View.GONE);
                    viewHolder.tvCompany.setVisibility(View.GONE);
                    viewHolder.tvLocation.setVisibility(View.GONE);
                    viewHolder.bottomLine.setVisibility(View.GONE);
                    viewHolder.ivMore.setVisibility(View.GONE);
                    viewHolder.tvContent.setVisibility(View.GONE);
                    viewHolder.tvMoney.setVisibility(View.GONE);
                    viewHolder.linTimeLine.setVisibility(View.VISIBLE);
                    viewHolder.tvTime.setVisibility(View.VISIBLE);
                    viewHolder.tvTime.setText(addNoteModel.title);
                    viewHolder.contentLayout.setVisibility(View.VISIBLE);
                    viewHolder.noScrollGridView.setVisibility(View.GONE);
                    // addMethod is used directly as an array index, so a value outside the bounds
                    // of ClientConstans.addWay throws ArrayIndexOutOfBoundsException.
                    viewHolder.tvType.setText(ClientConstans.addWay[addNoteModel.addMethod]);
                    viewHolder.tvType.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_diary, 0, 0, 0);
                    break;
                }

                // From here on the row is a full note; views that the UUID-less branch may have
                // hidden on a recycled view are made visible again.
                viewHolder.ivMore.setVisibility(View.VISIBLE);
                viewHolder.tvCustomer.setVisibility(View.VISIBLE);
                viewHolder.viewDivider.setVisibility(View.VISIBLE);
                viewHolder.tvMoney.setVisibility(View.VISIBLE);
                viewHolder.viewSection.setVisibility(View.GONE);
                viewHolder.linTimeLine.setVisibility(View.VISIBLE);
                viewHolder.tvTime.setVisibility(View.VISIBLE);
                viewHolder.contentLayout.setVisibility(View.VISIBLE);
                // The listener is the adapter itself; the model it needs is attached as this
                // view's tag further down.
                viewHolder.ivMore.setOnClickListener(this);

                viewHolder.tvTime.setText(addNoteModel.title);

                // This sets the base visibility from mIsClient; the branch below then refines the
                // divider and customer views, so it must run first.
                setSomeItemVisibility(viewHolder);

                final String customerName = addNoteModel.CustomerName;
                final String customerId = addNoteModel.CustomerID;

                if (mIsClient) {
                    viewHolder.viewDivider.setVisibility(View.GONE);
                    viewHolder.tvCustomer.setVisibility(View.GONE);
                } else {
                    if (TextUtils.isEmpty(customerName)) {
                        // With no customer name the whole customer area is removed, while the
                        // divider stays INVISIBLE so it keeps its space in the layout.
                        viewHolder.customerLayout.setVisibility(View.GONE);
                        viewHolder.viewDivider.setVisibility(View.INVISIBLE);
                    } else {
                        viewHolder.tvCustomer.setVisibility(View.VISIBLE);
                        viewHolder.viewDivider.setVisibility(View.VISIBLE);
                        viewHolder.tvCustomer.setText(customerName);
                        viewHolder.customerLayout.setVisibility(View.VISIBLE);

                        // A new listener is bound on each call so it captures this row's customer
                        // id; mCusomerClickListener must be set before a tap or the call throws a
                        // NullPointerException.
                        viewHolder.customerLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mCusomerClickListener.onCustomerClick(customerId);
                            }
                        });
                    }
                }


                if (TextUtils.isEmpty(addNoteModel.NoteContent)) {
                    viewHolder.tvContent.setVisibility(View.GONE);
                } else {
                    viewHolder.tvContent.setVisibility(View.VISIBLE);
                    viewHolder.tvContent.setText(addNoteModel.NoteContent);
                }

                // noteLocation is optional; when it is null the location line is hidden so a
                // recycled row does not show an old address.
                AddNoteModel.NoteLocation loc = addNoteModel.noteLocation;
                if(loc!=null){
                viewHolder.tvLocation.setVisibility(View.VISIBLE);
                viewHolder.tvLocation.setText(loc.Detail);
                 }else{
                   viewHolder.tvLocation.setVisibility(View.GONE);
                }
                // The overflow click handler reads this tag to know which note to edit or delete.
                viewHolder.ivMore.setTag(addNoteModel);

                // Defaults used when NoteType matches no case, or a contact or charge sub-type is
                // missing: the generic note label and an icon id of 0, which sets no drawable.
                int typeTip = R.string.note;
                int icon = 0;
                // Types 2 and 3 take their label and icon from the contact kind, and types 4, 5
                // and 7 from the charge kind. For example, NoteType 5 whose charge has ChargeType
                // equal to IMoneyBiz.MONEY_TYPE_OFFER shows the offer label with the offer_59
                // icon.
                switch (addNoteModel.NoteType) {
                    case 1:
                        icon = R.mipmap.icon_diary;
                        break;
                    case 2:
                    case 3:
                        AddNoteModel.Contact contant = addNoteModel.noteContact;
                        if(contant!=null) {
                            switch (contant.ContactType) {
                                case AddNoteModel.Contact.TEL:
                                    typeTip = R.string.add_customer_phone_child_hint;
                                    icon = R.mipmap.tel_59;
                                    break;
                                case AddNoteModel.Contact.MSG:
                                    icon = R.mipmap.msg_59;
                                    typeTip = R.string.add_customer_msg_child_hint;
                                    break;
                                case AddNoteModel.Contact.EMAIL:
                                    icon = R.mipmap.msg_59;
                                    typeTip = R.string.note_email;
                                    break;
                            }
                        }
                        break;
                    case 5:
                    case 4:
                    case 7:
                        AddNoteModel.NoteCharge charge = addNoteModel.noteCharge;
                        if(charge!=null) {
                            switch (charge.ChargeType) {
                                case IMoneyBiz.MONEY_TYPE_FEE:
                                    icon = R.mipmap.fee_59;
                                    typeTip = R.string.fee;
                                    break;
                                case IMoneyBiz.MONEY_TYPE_OFFER:
                                    typeTip = R.string.offer;
                                    icon = R.mipmap.offer_59;
                                    break;
                                case IMoneyBiz.MONEY_TYPE_DEAL:
                                    typeTip = R.string.deal;
                                    icon = R.mipmap.deal_59;
                                    break;
                            }
                        }
                        break;

                }
                viewHolder.tvType.setText(typeTip);
                viewHolder.tvType.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
                
                // The amount is shown whenever a charge object exists, independent of NoteType;
                // otherwise the text is cleared so a recycled row shows no stale amount.
                AddNoteModel.NoteCharge charge = addNoteModel.noteCharge;
                if(charge!=null) {
                    String money = charge.ChargeCost;
                    viewHolder.tvMoney.setText("￥ " + money);
                }else{
                    viewHolder.tvMoney.setText("");
                }

                String company = addNoteModel.Company;
                viewHolder.tvCompany.setText(company == null ? "" : company);

                // A fresh ImageAdapter is built on every bind so the grid always reflects this
                // row's attachment list, even when that list is null (its count is then 0).
                ImageAdapter imageAdapter = new ImageAdapter(addNoteModel.noteAttachmentList);
                imageAdapter.setOnImageViewItemClick(mOnItemClick);

                viewHolder.noScrollGridView.setAdapter(imageAdapter);
                // The tap hands the host the whole attachment list plus the tapped index, for
                // example index 2 for the third thumbnail; mOnItemClick must be set before a tap.
                viewHolder.noScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        mOnItemClick.onItemClick(addNoteModel.noteAttachmentList, position);
                    }
                });

                // The grid is only shown when at least one attachment exists, so notes without
                // images take no vertical space.
                if(addNoteModel.noteAttachmentList != null && addNoteModel.noteAttachmentList.size() > 0) {
                    viewHolder.noScrollGridView.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.noScrollGridView.setVisibility(View.GONE);
                }

                break;
            default:
                break;
        }

        return convertView;
    }


    /**
     * Applies only the mIsClient rule; getView overrides the divider and customer views afterwards
     * depending on whether a customer name exists.
     */
    private void setSomeItemVisibility(ViewHolder viewHolder) {

        viewHolder.viewDivider.setVisibility(mIsClient ? View.GONE : View.VISIBLE);
        viewHolder.tvCustomer.setVisibility(mIsClient ? View.GONE : View.VISIBLE);
        viewHolder.tvCompany.setVisibility(mIsClient ? View.GONE : View.VISIBLE);

    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Every type other than 1 maps to view type 0, so this agrees with getViewTypeCount returning
     * 2.
     */
    @Override
    public int getItemViewType(int position) {
        return getItem(position).type == 1 ? 1 : 0;
    }

    /**
     * Only view type 1 is pinned, which matches the header rows reported by getItemViewType.
     */
    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == 1;
    }

    /**
     * Holds the popup that is currently open so that dismiss can close it; each overflow tap
     * replaces it with a new instance.
     */
    private PopupWindow popupWindow;

    /**
     * v is the overflow icon that was tapped, and its tag carries the row's AddNoteModel set in
     * getView.
     */
    @Override
    public void onClick(final View v) {
        View popupWindow_view = LayoutInflater.from(J2WHelper.getInstance()).inflate(R.layout.popwindow_layout, null, false);

        // Each action closes the popup first and then passes the tagged model to the host;
        // mTimeLinePopwindowListener must be set or the call throws a NullPointerException.
        popupWindow_view.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                dismiss();
                mTimeLinePopwindowListener.edit((AddNoteModel) v.getTag());
            }
        });

        popupWindow_view.findViewById(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                dismiss();
                mTimeLinePopwindowListener.del((AddNoteModel) v.getTag());
            }
        });

        // The popup is 350 pixels wide and wraps its height; the final true makes it focusable so
        // it takes touch and key input while open.
        popupWindow = new PopupWindow(popupWindow_view, 350, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set together with outside-touchable, which lets a touch outside
        // the popup close it.
        popupWindow.setBackgroundDrawable(J2WHelper.getInstance().getResources().getDrawable(R.drawable.shape_transparent));

        // Anchors the popup just below the tapped overflow icon.
        popupWindow.showAsDropDown(v);

    }

    /**
     * Does nothing unless a popup exists and is still showing; the reference is then cleared so
     * the closed instance is not kept.
     */
    private void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Receives the full attachment list of the note and the index of the tapped thumbnail.
     */
    public interface OnItemClick {
        void onItemClick(ArrayList<AddNoteModel.NoteAttachment>model,int index);
    }

    /**
     * Host callbacks for the overflow popup, each given the note the popup was opened for.
     */
    public interface TimeLinePopwindowListener {
        void edit(AddNoteModel addNoteModel);

        void del(AddNoteModel addNoteModel);
    }

    /**
     * Receives the CustomerID of the tapped note, which may be whatever the model holds, including
     * null.
     */
    public interface CustomerClickListener {
        void onCustomerClick(String customerId);
    }

    /**
     * Feeds one note's attachment thumbnails into its NoScrollGridView; a null list is treated as
     * empty by getCount.
     */
    public class ImageAdapter extends BaseAdapter {
        private List<AddNoteModel.NoteAttachment> mNoteAttachmentList;
        OnItemClick mOnItemClick;

        public void setOnImageViewItemClick(OnItemClick onItemClick) {
            mOnItemClick = onItemClick;
        }

        public ImageAdapter(List<AddNoteModel.NoteAttachment> noteAttachmentList) {
            this.mNoteAttachmentList = noteAttachmentList;
        }

        @Override
        public int getCount() {
            return mNoteAttachmentList == null ? 0 : mNoteAttachmentList.size();
        }

        @Override
        public Object getItem(int position) {
            return mNoteAttachmentList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Recycles item views through ImageHolder and binds the thumbnail for the attachment at
         * this position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ImageHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(J2WHelper.getInstance().getApplicationContext()).inflate(R.layout.item_image, null);
                viewHolder = new ImageHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ImageHolder) convertView.getTag();
            }
            final AddNoteModel.NoteAttachment noteAttachment = mNoteAttachmentList.get(position);

            // Picasso shows bg_photo while loading and bg_photo_failed if the load fails, and
            // scales the image to 300 by 300 before placing it in the view.
            J2WHelper.picassoHelper().load(ImageUtils.getImageUri(noteAttachment.AttachURL, 1, 3))
                    .placeholder(R.mipmap.bg_photo).error(R.mipmap.bg_photo_failed).resize(300,300).into(viewHolder.imageView);

            return convertView;
        }
    }

    /**
     * ButterKnife fills these fields from the item_moment layout once, when the holder is created
     * for a newly inflated row.
     */
    class ViewHolder {
        @BindView(R.id.view_section)
        LinearLayout viewSection;
        @BindView(R.id.lin_time_line)
        LinearLayout linTimeLine;
        @BindView(R.id.content_layout)
        RelativeLayout contentLayout;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.bottom_line)
        ImageView bottomLine;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_customer)
        TextView tvCustomer;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.view_divider)
        View viewDivider;
        @BindView(R.id.iv_more)
        ImageView ivMore;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.gv_img)
        NoScrollGridView noScrollGridView;
        @BindView(R.id.customer_layout)
        LinearLayout customerLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the single thumbnail view of an item_image row, bound once by ButterKnife when the row
     * is inflated.
     */
    class ImageHolder {
        @BindView(R.id.iv_image)
        ImageView imageView;

        ImageHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
