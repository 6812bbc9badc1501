/*
 * Shows a multi-select list of clients, contacts or friends in a RecyclerView with sticky section
 * headers, and tracks which ids are chosen. The host's IMultiSelectClientBiz.getFrom() decides the
 * row layout, the header key and the extra text in client rows. A row tap goes from the holder's
 * onClick to onItemClick, which enforces a nine-pick cap when from is 13, then to setChoice and
 * addClientId. addClientId toggles the id, recomputes isChoiceAll and sends the chosen count to
 * MultiSelectClientActivity. choiceIds and isChoiceAll are the shared state that every holder's
 * bindData reads.
 */
package com.elralix.kemai.view.client.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.glide.CropCircleTransformation;
import com.elralix.kemai.common.customview.glide.RoundedCornersTransformation;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.model.common.CommonContans;
import com.elralix.kemai.view.client.IMultiSelectClientBiz;
import com.elralix.kemai.view.client.MultiSelectClientActivity;
import com.elralix.kemai.view.client.model.ModelMultiSelectClient;

import j2w.team.J2WHelper;
import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;
import j2w.team.view.adapter.recycleview.stickyheader.J2WStickyHeaders;

import java.util.ArrayList;
import java.util.List;

public class AdapterMultiSelectClient extends J2WRVAdapter<ModelMultiSelectClient, J2WHolder> implements J2WStickyHeaders<RecyclerView.ViewHolder> {
    /**
     * Holds the chosen ids in insertion order and may include ids that are not among the current
     * rows. Each add path here checks for the id or removes it first, so the list holds no
     * duplicates unless a list given to setChoiceIds had them.
     */
    private List<Long> choiceIds = new ArrayList<>();//选中客户的Id
    /**
     * When true, bindData draws rows as chosen even if their id is not in choiceIds; getChoiceIds
     * fills those ids in when asked.
     */
    private boolean isChoiceAll;//全选
    /**
     * Border colour for friend avatars.
     */
    private int colorBorder = Color.parseColor("#e8e8e8");

    public AdapterMultiSelectClient(J2WActivity J2WActivity) {
        super(J2WActivity);
    }

    /**
     * 获取选中客户的ID
     * if 选中所有人
     * 把选中数据放到选中id数组中
     */
    public List<Long> getChoiceIds() {
        // In select-all mode every row is added, so it includes default-choice rows that
        // setChoiceAll skipped; ids chosen beyond this list (a group's or tag's) stay.
        if (isChoiceAll) {
            // Each contains call is a linear scan, so this loop is quadratic in the row count.
            int count = this.getItemCount();
            for (int i = 0; i < count; i++) {
                ModelMultiSelectClient client = getItem(i);
                if (!choiceIds.contains(client.id)) choiceIds.add(client.id);
            }
        }
        // The adapter's own list is returned, so edits by the caller change the selection.
        return choiceIds;
    }

    /**
     * 设置是否是全选状态
     * if 全选
     * 跳过默认选中的数据，把其余数据放到选中id数组中 isChoice->true
     * else
     * 清空选中数组 isChoice->false
     */
    public int setChoiceAll(boolean isChoice) {
        this.isChoiceAll = isChoice;
        // This list's rows are taken off first, so turning select-all off also drops its
        // individual picks; ids chosen beyond this list stay.
        for (int i = 0, size = getItemCount(); i < size; i++) {
            ModelMultiSelectClient modelMultiSelectClient = getItem(i);
            // Example: with rows A, B and default-choice C, and choiceIds [A, X], passing true
            // gives [X, A, B] and returns 3, while passing false gives [X] and returns 1.
            choiceIds.remove(modelMultiSelectClient.id);
            if (isChoiceAll && !modelMultiSelectClient.isDefaultChoice) {
                choiceIds.add(modelMultiSelectClient.id);
            }
        }
        // The caller gets the count of chosen ids, not the row count.
        return choiceIds.size();
    }

    /**
     * 是否是全选状态
     */
    public boolean getIsChoice() {
        return isChoiceAll;
    }

    /**
     * 根据From获取不同的ViewHolder
     */
    @Override
    public J2WHolder newViewHolder(ViewGroup viewGroup, int type) {
        IMultiSelectClientBiz iMultiSelectClientBiz = biz(IMultiSelectClientBiz.class);
        int from = iMultiSelectClientBiz.getFrom();
        J2WHolder holder = null;
        View view;
        // Every row gets the same holder class, picked by the host's from value, and the view type
        // argument is not read. A from of 2 or 5 gives contact rows, 10 to 12 give friend rows,
        // and values other than these and 1 give client rows.
        switch (from) {
            case 1:
                break;
            case 2:
            case 5:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_multiselect_contact, viewGroup, false);
                holder = new ViewHolderContact(view);
                break;
            case 10:
            case 11:
            case 12:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_multiselect_friend, viewGroup, false);
                holder = new ViewHolderFriend(view);
                break;
            default:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_multiselect_client, viewGroup, false);
                holder = new ViewHolderClient(view);
                break;
        }
        return holder;
    }

    /**
     * StickHead数据分组
     */
    @Override
    public long getHeaderId(int itemPosition) {
        IMultiSelectClientBiz iMultiSelectClientBiz = biz(IMultiSelectClientBiz.class);

        int from = iMultiSelectClientBiz.getFrom();

        ModelMultiSelectClient modelMultiSelectClient = getItem(itemPosition);
        // When from is 1, rows are grouped by date: the date string is parsed as a number after 年,
        // 月 and 日 are removed, so rows with equal date strings share a header. Any other character
        // left in the string throws NumberFormatException.
        if (from == 1) {
            //按日期分组
            return Long.parseLong(modelMultiSelectClient.date.replace("年", "").replace("月", "").replace("日", ""));
        } else {
            // Otherwise the first char of nameSpell widens to a long, so 'A' gives 65 and rows
            // with the same first letter share a header. An empty nameSpell throws.
            return modelMultiSelectClient.nameSpell.charAt(0);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        // ViewHolderTitle binds its number view in its own constructor.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_section_abc, viewGroup, false);
        return new ViewHolderTitle(view);//返回一个RecyclerView.ViewHolder
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        IMultiSelectClientBiz iMultiSelectClientBiz = biz(IMultiSelectClientBiz.class);
        int from = iMultiSelectClientBiz.getFrom();

        ModelMultiSelectClient modelMultiSelectClient = getItem(position);

        // Shows the same key that getHeaderId groups by. In the letter case, adding "" keeps the
        // char as text; a bare char would select setText(int) and be read as a resource id.
        if (from == 1) {
            ((ViewHolderTitle) viewholder).number.setText(modelMultiSelectClient.date);
        } else {
            ((ViewHolderTitle) viewholder).number.setText("" + modelMultiSelectClient.nameSpell.charAt(0));
        }
    }

    /**
     * Section header whose single TextView shows the date or the letter.
     */
    class ViewHolderTitle extends RecyclerView.ViewHolder {
        @BindView(R.id.number)
        TextView number;

        public ViewHolderTitle(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public void setChoiceIds(List<Long> choiceIds) {
        // The ids given are the choice (a search's, say), so select-all no longer adds every row.
        isChoiceAll = false;
        // Null empties the current list in place, which also empties any list handed out earlier
        // by getChoiceIds. A non-null list is adopted as is, so the caller and the adapter then
        // share it.
        if (choiceIds == null) {
            this.choiceIds.clear();
        } else {
            this.choiceIds = choiceIds;
        }
    }

    /**
     * Client row showing a choice icon, avatar, name, company, flag icon and, for some from
     * values, one extra text.
     */
    class ViewHolderClient extends J2WHolder<ModelMultiSelectClient> {

        @BindView(R.id.isChoiced)
        ImageView isChoiced;
        @BindView(R.id.cycleDay)
        TextView cycleDay;
        @BindView(R.id.clientName)
        TextView clientName;
        @BindView(R.id.company)
        TextView company;
        @BindView(R.id.clientHead)
        ImageView clientHead;
        @BindView(R.id.flag)
        ImageView flag;
        @BindView(R.id.line)
        ImageView line;

        public ViewHolderClient(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(ModelMultiSelectClient modelMultiSelectClient, int position) {
            // Select-all is checked before choiceIds so that rows show as chosen before
            // getChoiceIds has added their ids.
            if (isChoiceAll) {
                isChoiced.setBackgroundResource(R.mipmap.icon_selected);
            } else if (choiceIds.contains(modelMultiSelectClient.id)) {
                isChoiced.setBackgroundResource(R.mipmap.icon_selected);
            } else {
                isChoiced.setBackgroundResource(R.mipmap.icon_selected_no);
            }

            if (TextUtils.isEmpty(modelMultiSelectClient.avatar)) {
                // Clearing cancels any pending Glide load on this recycled view, so an earlier
                // row's avatar cannot arrive after the default image is set.
                Glide.clear(clientHead);
                clientHead.setImageResource(R.mipmap.head_default_circle);
            } else {
                Glide.with(clientHead.getContext())
                        .load(ImageUtils.getImageUri(modelMultiSelectClient.avatar, 2, 0))
                        .placeholder(R.mipmap.head_default_circle)
                        .error(R.mipmap.head_default_circle)
                        .bitmapTransform(new CropCircleTransformation(clientHead.getContext()).setBorderColor(Color.WHITE).setBorderWidth(1))
                        .crossFade()
                        .into(clientHead);
            }
            clientName.setText(modelMultiSelectClient.name);

            company.setText(modelMultiSelectClient.company);

            // flag is used directly as an index, so it must be valid for flagRes.
            flag.setBackgroundResource(CommonContans.flagRes[modelMultiSelectClient.flag]);


            final IMultiSelectClientBiz iClientListWorkBiz = biz(IMultiSelectClientBiz.class);
            int from = iClientListWorkBiz.getFrom();
            // cycleDay has two uses. For from 9 it shows the cycle text, or 未设置 when cycleDate is
            // 0 or less. For from 14 it shows a non-blank group name, and every other from hides
            // it.
            switch (from) {
                //显示周期
                case 9:

                    cycleDay.setVisibility(View.VISIBLE);
                    if (modelMultiSelectClient.cycleDate > 0) {
                        cycleDay.setText(modelMultiSelectClient.cycleDateStr);
                    } else {
                        cycleDay.setText("未设置");
                    }
                    break;
                //显示分组名
                case 14:
                    if (StringUtils.isNotBlank(modelMultiSelectClient.groupName)) {
                        cycleDay.setVisibility(View.VISIBLE);
                        cycleDay.setText(modelMultiSelectClient.groupName);
                    } else {
                        cycleDay.setVisibility(View.GONE);
                    }
                    break;
                default:
                    cycleDay.setVisibility(View.GONE);
                    break;
            }

            //设置CircleLine
            int i = getAdapterPosition();
            // The divider shows only when the next row starts with the same nameSpell letter. For
            // example, rows an, ai and bo give visible, gone and gone, so no divider sits before a
            // new letter or after the last row.
            if (i < getItemCount() - 1) {
                ModelMultiSelectClient localBean = getItem(i + 1);
                line.setVisibility(localBean.nameSpell.charAt(0) == modelMultiSelectClient.nameSpell.charAt(0) ? View.VISIBLE : View.GONE);
            } else {
                line.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.itemLayout)
        public void onClick() {
            // getAdapterPosition gives the row's current place, which can differ from the position
            // bindData was given if rows have since moved.
            int position = getAdapterPosition();
            ModelMultiSelectClient bean = getItem(position);
            // The icon is passed along so setChoice can redraw it at once without a rebind.
            AdapterMultiSelectClient.this.onItemClick(bean, isChoiced);
        }
    }

    /**
     * Contact row with a choice icon, a name and a divider, drawn by the same choice and divider
     * rules as client rows.
     */
    class ViewHolderContact extends J2WHolder<ModelMultiSelectClient> {
        @BindView(R.id.checkContact)
        ImageView checkContact;
        @BindView(R.id.contact_name)
        TextView contactName;
        @BindView(R.id.line)
        ImageView line;

        public ViewHolderContact(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(ModelMultiSelectClient modelMultiSelectClient, int position) {
            if (isChoiceAll) {
                checkContact.setBackgroundResource(R.mipmap.icon_selected);
            } else if (choiceIds.contains(modelMultiSelectClient.id)) {
                checkContact.setBackgroundResource(R.mipmap.icon_selected);
            } else {
                checkContact.setBackgroundResource(R.mipmap.icon_selected_no);
            }
            contactName.setText(modelMultiSelectClient.name);

            //设置CircleLine
            int i = getAdapterPosition();
            if (i < getItemCount() - 1) {
                ModelMultiSelectClient localBean = getItem(i + 1);
                line.setVisibility(localBean.nameSpell.charAt(0) == modelMultiSelectClient.nameSpell.charAt(0) ? View.VISIBLE : View.GONE);
            } else {
                line.setVisibility(View.GONE);
            }
        }


        @OnClick(R.id.itemLayout)
        public void onClick() {
            int position = getAdapterPosition();
            ModelMultiSelectClient bean = getItem(position);
            AdapterMultiSelectClient.this.onItemClick(bean, checkContact);
        }

    }

    /**
     * Friend row; rows with isDefaultChoice set show a gray icon and ignore taps.
     */
    class ViewHolderFriend extends J2WHolder<ModelMultiSelectClient> {
        @BindView(R.id.isChoiced)
        ImageView isChoiced;
        @BindView(R.id.friendHead)
        ImageView friendHead;
        @BindView(R.id.friendName)
        TextView friendName;
        @BindView(R.id.line)
        ImageView line;

        public ViewHolderFriend(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(ModelMultiSelectClient modelMultiSelectClient, int position) {
            // With the application context, the load follows the app's lifecycle rather than an
            // activity's.
            final Context context = KMHelper.getInstance().getApplicationContext();
            Glide.with(context)
                    .load(ImageUtils.getImageUri(modelMultiSelectClient.avatar, 2, 0))
                    .placeholder(R.drawable.head_default_roundcorner)
                    .error(R.drawable.head_default_roundcorner)
                    .bitmapTransform(new RoundedCornersTransformation(context, 3).setBorderColor(colorBorder).setBorderWidth(1))
                    .crossFade()
                    .into(friendHead);

            if (modelMultiSelectClient.isDefaultChoice) {//默认选中的项显示灰色图标
                isChoiced.setBackgroundResource(R.mipmap.icon_gray_selected);
            } else {
                // Select-all never draws default-choice rows as chosen, in line with setChoiceAll
                // leaving them out.
                if (isChoiceAll) {
                    isChoiced.setBackgroundResource(R.mipmap.icon_selected);
                } else if (choiceIds.contains(modelMultiSelectClient.id)) {
                    isChoiced.setBackgroundResource(R.mipmap.icon_selected);
                } else {
                    isChoiced.setBackgroundResource(R.mipmap.icon_selected_no);
                }
            }

            friendName.setText(modelMultiSelectClient.name);

            //设置CircleLine
            int i = getAdapterPosition();
            if (i < getItemCount() - 1) {
                ModelMultiSelectClient localBean = getItem(i + 1);
                line.setVisibility(localBean.nameSpell.charAt(0) == modelMultiSelectClient.nameSpell.charAt(0) ? View.VISIBLE : View.GONE);
            } else {
                line.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.itemLayout)
        public void onClick() {
            int position = getAdapterPosition();
            ModelMultiSelectClient bean = getItem(position);
            // Default-choice rows cannot be toggled, so a tap never adds their id.
            if (!bean.isDefaultChoice) {
                AdapterMultiSelectClient.this.onItemClick(bean, isChoiced);
            }
        }
    }

    /**
     * @param imageView 选中状态图标
     */
    private void onItemClick(final ModelMultiSelectClient bean, ImageView imageView) {
        final IMultiSelectClientBiz iMultiSelectClientBiz = biz(IMultiSelectClientBiz.class);
        int from = iMultiSelectClientBiz.getFrom();
        // When from is 13, the choice is capped at nine ids, and that count includes ids chosen
        // outside this list.
        switch (from) {
            case 13:
                //最多选择9个，超出时弹框提示
                if (choiceIds.size() == 0 || choiceIds.contains(bean.id)) {
                    // An empty choice, or a tap on an id already chosen, always toggles, so
                    // removing still works at the cap. For example, with nine chosen, tapping a
                    // chosen row drops the count to eight, while tapping a new row opens the
                    // dialog.
                    setChoice(imageView, bean.id);
                } else if (choiceIds.size() >= 9) {
                    J2WHelper.display(DialogIDisplay.class).dialogOK(R.string.null_title, R.string.most_nine, R.string.i_know, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    dialog.cancel();
                                    break;
                            }
                        }
                    });
                    // Returning here leaves choiceIds and the icon unchanged.
                    return;
                } else {
                    setChoice(imageView, bean.id);
                }
                break;
            default:
                setChoice(imageView, bean.id);
                break;
        }

    }

    /**
     * 改变选中
     */
    private void setChoice(ImageView isChoice, long clientId) {
        // The icon is set from the state before the toggle, so it shows the state after it;
        // calling addClientId first would invert the icon.
        if (choiceIds.contains(clientId)) {
            isChoice.setBackgroundResource(R.mipmap.icon_selected_no);
        } else {
            isChoice.setBackgroundResource(R.mipmap.icon_selected);
        }

        addClientId(clientId);
    }

    public void addClientId(long clientId) {
        if (choiceIds.contains(clientId)) {
            // A long argument boxes to Long and calls remove(Object); an int argument would remove
            // by index instead.
            choiceIds.remove(clientId);
        } else {
            choiceIds.add(clientId);
        }
        // Select-all turns on only when every row is chosen (ids chosen beyond this list aside);
        // with default-choice rows that cannot be picked, this stays false.
        isChoiceAll = getItemCount() > 0;
        for (int i = 0; i < getItemCount(); i++) {
            isChoiceAll &= choiceIds.contains(getItem(i).id);
        }

        // The cast needs the adapter to run inside MultiSelectClientActivity. The count sent to it
        // also includes ids chosen outside this list.
        MultiSelectClientActivity multiSelectClientActivity = (MultiSelectClientActivity) getUI().activity();
        multiSelectClientActivity.setChoiceCount(choiceIds.size());
    }
}
