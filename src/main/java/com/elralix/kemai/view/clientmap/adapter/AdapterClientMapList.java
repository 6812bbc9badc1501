/*
 * Binds a sticky-header RecyclerView list of client map entries, each showing an avatar, name,
 * address, optional distance and a hidden action menu. Tapping a row expands its menu and
 * collapses the previously open one. That open row is tracked through the static position field,
 * the isOpen flag on each bean and the views of the last opened row, and bindData restores the
 * colors and menu visibility when rows are rebound. The menu buttons post events through
 * J2WHelper.eventPost to open details, start navigation or add an address, and the text on the
 * navigation button decides which of the last two is sent. Headers group items by the first
 * character of their section.
 */
package com.elralix.kemai.view.clientmap.adapter;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.CircleTransform;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.view.client.model.ClientConstans;
import com.elralix.kemai.view.client.model.ModelClientMapBean;
import com.elralix.kemai.view.clientmap.event.MapListClickEvent;
import com.elralix.kemai.view.clientmap.event.ShowNaviDialogEvent;
import com.elralix.kemai.view.clientmap.event.ToAddAddressClickEvent;
import com.elralix.kemai.view.clientmap.event.ToClientDetailEvent;

import j2w.team.J2WHelper;
import j2w.team.view.J2WFragment;
import j2w.team.view.adapter.recycleview.J2WRVAdapterItem;
import j2w.team.view.adapter.recycleview.J2WViewHolder;
import j2w.team.view.adapter.recycleview.stickyheader.J2WStickyHeaders;

public class AdapterClientMapList extends J2WRVAdapterItem<ModelClientMapBean.ClientMap, AdapterClientMapList.ViewHolder> implements J2WStickyHeaders {
    /**
     * Views of the row whose menu is currently expanded, kept so the next row tap can restore its
     * colors and collapse its menu without looking the row up again.
     */
    private LinearLayout menuLayoutLast, itemLayoutLast;
    private TextView clientAddressLast;
    /**
     * Static adapter index of the open row, shared by every instance of this adapter. A value of
     * -1 skips the collapse step when another row is tapped.
     */
    public static int position = 0;
    private String toNaviText, toAddAddress;
    private int grayBgColor, grayTextColor, redColor, white;

    /**
     * Resets the open index to 0 and reads the two button labels and four colors once from
     * application resources, so bindData and the click handler can compare and apply them without
     * further resource lookups.
     */
    public AdapterClientMapList(J2WFragment fragment) {
        super(fragment);
        position = 0;
        Resources res = J2WHelper.getInstance().getApplicationContext().getResources();
        toNaviText = res.getString(R.string.to_navi);
        toAddAddress = res.getString(R.string.to_add_address);
        grayBgColor = res.getColor(R.color.color_f3f3f3);
        grayTextColor = res.getColor(R.color.color_999999);
        redColor = res.getColor(R.color.color_f7492f);
        white = res.getColor(R.color.white);
    }

    @Override
    public void bindData(ViewHolder holder, ModelClientMapBean.ClientMap bean, int position, int viewType) {
        // With an avatar, Picasso loads a scaled URI cropped to a circle. Without one, any pending
        // request is cancelled first, so a load started for a previous bean in this recycled
        // holder cannot overwrite the default head.
        if (!TextUtils.isEmpty(bean.Avatar)) {
            J2WHelper.picassoHelper().load(ImageUtils.getImageUri(bean.Avatar, 1, 0)).placeholder(R.mipmap.head_default).error(R.mipmap.head_default).transform(new CircleTransform()).into(holder.clientHead);
        } else {
            J2WHelper.picassoHelper().cancelRequest(holder.clientHead);
            holder.clientHead.setImageResource(R.mipmap.head_default);
        }
        holder.clientName.setText(bean.FullName);
        // The address falls back from Street to City and then to a fixed label followed by
        // ClientConstans.choiceCity. Only that last case sets the button to the add-address label,
        // which the toNavi click handler later compares against.
        if (TextUtils.isEmpty(bean.Street)) {
            if (TextUtils.isEmpty(bean.City)) {
                holder.clientAddress.setText("手机号码归属地：" + ClientConstans.choiceCity);
                holder.toNavi.setText(toAddAddress);
            } else {
                holder.clientAddress.setText(bean.City);
                holder.toNavi.setText(toNaviText);
            }
        } else {
            holder.clientAddress.setText(bean.Street);
            holder.toNavi.setText(toNaviText);
        }
        // Distance is shown only when the current city equals the chosen city and a distance
        // string exists. Otherwise the view is hidden so a recycled row does not keep an old
        // value.
        if (ClientConstans.currentCity.equals(ClientConstans.choiceCity)) {
            if (!TextUtils.isEmpty(bean.Distance)) {
                String distanceVal = bean.Distance;
                if (bean.Distance.contains(".")) {
                    // keep at most two decimal places
                    int indexDian = bean.Distance.indexOf(".");
                    // For example, "12.3456" has its dot at 2, so it is cut at min(5, 7) = 5,
                    // giving "12.34". For "1.2", min(4, 3) = 3 keeps the whole string.
                    distanceVal = bean.Distance.substring(0, Math.min(indexDian + 3, bean.Distance.length()));
                }
                holder.distance.setText(" " + distanceVal + "公里");
                holder.distance.setVisibility(View.VISIBLE);
            } else {
                holder.distance.setVisibility(View.GONE);
            }
        } else {
            holder.distance.setVisibility(View.GONE);
        }
        if (bean.isOpen) {
            holder.itemLayout.setBackgroundColor(grayBgColor);
            holder.clientAddress.setTextColor(redColor);
            holder.menuLayout.setVisibility(View.VISIBLE);
            // Rebinding an open bean re-points the last-open references at this holder, so a later
            // tap collapses the row actually on screen rather than a recycled one.
            menuLayoutLast = holder.menuLayout;
            clientAddressLast = holder.clientAddress;
            itemLayoutLast = holder.itemLayout;
        } else {
            holder.itemLayout.setBackgroundColor(white);
            holder.clientAddress.setTextColor(grayTextColor);
            holder.menuLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item view itself, while
        // parent still supplies the layout params.
        View view = mLayoutInflater.inflate(R.layout.item_client_map_list2, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Inner, not static, so the click handler can read the adapter's open index, colors, labels
     * and getItem.
     */
    class ViewHolder extends J2WViewHolder {
        @BindView(R.id.clientHead)
        ImageView clientHead;
        @BindView(R.id.isPriority)
        ImageView isPriority;
        @BindView(R.id.clientName)
        TextView clientName;
        @BindView(R.id.distance)
        TextView distance;
        @BindView(R.id.clientCompany)
        TextView clientCompany;
        @BindView(R.id.clientAddress)
        TextView clientAddress;
        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;
        @BindView(R.id.toDetail)
        TextView toDetail;
        @BindView(R.id.toNavi)
        TextView toNavi;
        @BindView(R.id.menuLayout)
        LinearLayout menuLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.itemLayout, R.id.toDetail, R.id.toNavi})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.itemLayout:
                    // getAdapterPosition returns -1 when the holder is not bound to a current
                    // item, and tapping the already open row does nothing.
                    if (getAdapterPosition() >= 0 && position != getAdapterPosition()) {
                        if (position != -1) {
                            // The old bean's isOpen is cleared before collapsing, so that if its
                            // row is rebound later, bindData draws it closed.
                            ModelClientMapBean.ClientMap clientMap = getItem(position);
                            clientMap.isOpen = false;
                            if (menuLayoutLast != null) {
                                itemLayoutLast.setBackgroundColor(white);
                                clientAddressLast.setTextColor(grayTextColor);
                                collapse(menuLayoutLast);
                            }
                        }
                        position = getAdapterPosition();
                        ModelClientMapBean.ClientMap clientMap = getItem(position);
                        clientMap.isOpen = true;
                        expand(menuLayout);
                        itemLayout.setBackgroundColor(grayBgColor);
                        clientAddress.setTextColor(redColor);
                        menuLayoutLast = menuLayout;
                        itemLayoutLast = itemLayout;
                        clientAddressLast = clientAddress;
                        // The event carries the newly opened index so listeners can follow the
                        // selection, for example on the map.
                        MapListClickEvent eventItemClick = new MapListClickEvent();
                        eventItemClick.position = position;
                        J2WHelper.eventPost(eventItemClick);
                    }
                    break;
                case R.id.toDetail:
                    int positiontoDetail = getAdapterPosition();
                    if (positiontoDetail >= 0) {
                        ModelClientMapBean.ClientMap beantoDetail = getItem(positiontoDetail);
                        ToClientDetailEvent eventtoDetail = new ToClientDetailEvent();
                        eventtoDetail.clientId = beantoDetail.CustomerID;
                        J2WHelper.eventPost(eventtoDetail);
                    }
                    break;
                case R.id.toNavi:
                    int positionN = getAdapterPosition();
                    if (positionN >= 0) {
                        ModelClientMapBean.ClientMap bean = getItem(positionN);
                        // The action is chosen by comparing the button text with the two cached
                        // labels that bindData wrote. Any other text posts nothing.
                        String text = toNavi.getText().toString();
                        if (toNaviText.equals(text)) {
                            ShowNaviDialogEvent event = new ShowNaviDialogEvent();
                            // Coordinates holds longitude at index 0 and latitude at index 1. Both
                            // are parsed with Double.valueOf, which throws on non-numeric text.
                            event.destinationUlat = Double.valueOf(bean.Coordinates.get(1));
                            event.destinationUlng = Double.valueOf(bean.Coordinates.get(0));
                            event.destinationAddress = bean.Street;
                            // An empty distance leaves the field unset; Double.valueOf throws on a
                            // non-numeric string.
                            if (!TextUtils.isEmpty(bean.Distance)) {
                                event.distance = Double.valueOf(bean.Distance);
                            }
                            J2WHelper.eventPost(event);
                        } else if (toAddAddress.equals(text)) {
                            ToAddAddressClickEvent event = new ToAddAddressClickEvent();
                            event.clientId = bean.CustomerID;
                            J2WHelper.eventPost(event);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public long getHeaderId(int position) {
        // The section's first char, widened to long, is the header id, so consecutive items whose
        // sections start with the same character share one sticky header.
        return getItem(position).section.charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(J2WHelper.getInstance().getApplicationContext()).inflate(R.layout.layout_sticky_title, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        HeaderViewHolder holder = (HeaderViewHolder) viewholder;
        // The header shows the whole section string of the first item in the group, converted
        // through string concatenation.
        holder.title.setText("" + getItems().get(position).section);
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Measures the menu's full height, then grows it from 0 over 200 ms. With a target of 120 px,
     * an interpolatedTime of 0.5 gives 60 px. At the final frame the height becomes WRAP_CONTENT,
     * so later content changes can still resize the menu.
     */
    private void expand(final View v) {
        v.measure(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        final int targetHeight = v.getMeasuredHeight();
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                v.getLayoutParams().height = interpolatedTime == 1
                        ? LinearLayout.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                // Returning true tells the animation framework that the view's bounds change, so
                // layout is redone on each frame.
                return true;
            }
        };
        a.setDuration(200);
        v.startAnimation(a);
    }

    private void collapse(final View v) {
        // Starts from the last measured height and shrinks it linearly. With 120 px, an
        // interpolatedTime of 0.25 gives 120 - 30 = 90 px. At the end the view is set to GONE,
        // while its height param stays at the last computed value until expand resets it to 0.
        final int initialHeight = v.getMeasuredHeight();
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setDuration(200);
        v.startAnimation(a);
    }

}
