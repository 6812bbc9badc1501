/*
 * Drives the client home list: one row per recently contacted client, topped by a header whose
 * layout depends on the hosting fragment. Header creation and header binding both check that
 * display().fragment() is a ClientHomeListFragment, then use its isHHeader() to choose between
 * HeaderHolderH and HeaderHolderV. On every bind, the header holders re-read counts from that
 * fragment's public fields and the web-login flag from AppConfig. Each click opens a fragment
 * through commitHideAndBackStack, and a row click looks up its item after subtracting one from the
 * adapter position for the header.
 */
package com.elralix.kemai.view.client.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.R;
import com.elralix.kemai.common.config.AppConfig;
import com.elralix.kemai.common.customview.CircleTransform;
import com.elralix.kemai.common.utils.AnimaitionUtils;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.TimeUtils;
import com.elralix.kemai.common.utils.UmengEventConstants;
import com.elralix.kemai.display.IntentIDisplay;
import com.elralix.kemai.model.common.CommonContans;
import com.elralix.kemai.model.db.ModelClientRecentlyListBean;
import com.elralix.kemai.view.client.ClientHomeListFragment;
import com.elralix.kemai.view.client.ClientListFragment;
import com.elralix.kemai.view.clientmap.ClientMapFragment;
import com.elralix.kemai.view.contactplan.ContactFragment;
import com.elralix.kemai.view.scancard.ScanCardFragment;
import com.elralix.kemai.view.scanlogin.ScanLoginFragment;
import com.elralix.kemai.view.tags.LabelFragment;

import j2w.team.J2WHelper;
import j2w.team.view.J2WFragment;
import j2w.team.view.adapter.recycleview.HeaderRecyclerView;
import j2w.team.view.adapter.recycleview.J2WRVAdapterItem;
import j2w.team.view.adapter.recycleview.J2WViewHolder;

/**客户首页列表的适配器*/
public class AdapterClientHomeList extends J2WRVAdapterItem<ModelClientRecentlyListBean, AdapterClientHomeList.ViewHolder> implements HeaderRecyclerView<J2WViewHolder> {



	/**
	 * Indexed directly by item.contactType, so only values 0 to 11 are valid. Index 0 is empty, so
	 * type 0 shows the content alone. For example, contactType 2 with content "abc" displays
	 * "[电话联络]abc".
	 */
	private String[] types = {
			"",
			"[日程]",
			"[电话联络]",
			"[短信联络]",
			"[邮件联络]",
			"[笔记]",
			"[费用]",
			"[修改资料]",
			"[通过通讯录导入添加]",
			"[通过手动录入添加]",
			"[通过扫名片添加]",
			"[关联关系]",
	};


	public AdapterClientHomeList(J2WFragment fragment) {
		super(fragment);
	}

	@Override
	public void bindData(ViewHolder holder, ModelClientRecentlyListBean item, int position, int viewType) {
		// A null or empty avatar sets the default head directly, which also clears any picture
		// left in a recycled holder. Otherwise Picasso loads the URI built by
		// ImageUtils.getImageUri(avatar, 1), showing the default while loading and on error, and
		// crops it to a circle.
		if(TextUtils.isEmpty(item.avatar)){
			holder.clientHead.setImageResource(R.mipmap.head_default);
		}else {
			J2WHelper.picassoHelper().load(ImageUtils.getImageUri(item.avatar, 1))
					.placeholder(R.mipmap.head_default)
					.error(R.mipmap.head_default)
					.transform(new CircleTransform())
					.into(holder.clientHead);
		}
		// item.flag is used as an index into CommonContans.flagRes, so it must lie within that
		// array.
		holder.flag.setBackgroundResource(CommonContans.flagRes[item.flag]);

		// The title falls back from clientName to company to phoneNum. For example, an empty name
		// with company "A" shows "A". If all three are empty, phoneNum is shown as it is.
		String title = item.clientName;
		if(TextUtils.isEmpty(title)){
			title = item.company;
		}
		if(TextUtils.isEmpty(title)){
			title = item.phoneNum;
		}
		holder.clientName.setText(title);
		holder.contactType.setText(types[item.contactType] + item.contactContent);
		holder.contactTime.setText(TimeUtils.convertTime(item.contactTime));
	}

	@Override
	public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
		// Inflated with attachToRoot false because the RecyclerView attaches the row itself.
		View view = mLayoutInflater.inflate(R.layout.item_client_home_list, parent, false);
		ViewHolder holder = new ViewHolder(view);
		return holder;
	}

	/**
	 * Header used when the host fragment's isHHeader() is true. It has a new-scan-card badge, four
	 * navigation entries and the web-login bar.
	 */
	public  class HeaderHolderH extends J2WViewHolder {

		@BindView(R.id.newCount)
		TextView newCount;
		@BindView(R.id.lin_web_log_bar)
		LinearLayout webLoginBar;

		public HeaderHolderH(View itemView) {
			super(itemView);
		}


		/**
		 * Each entry pushes its fragment while hiding the current one. The web-login bar passes
		 * the webLoginToken currently held in AppConfig.
		 */
		@OnClick({R.id.new_client_layout, R.id.customer_map_layout, R.id.client_tags_layout, R.id.my_customer_layout, R.id.lin_web_log_bar})
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.new_client_layout:    //新增客户
					display().commitHideAndBackStack(ScanCardFragment.getInstance("isNotComplete"));
					break;
				case R.id.customer_map_layout:    //客户地图
					display().commitHideAndBackStack(ClientMapFragment.getInstance());
					break;
				case R.id.client_tags_layout:    //标签管理
					display().commitHideAndBackStack(LabelFragment.getInstance());
					break;
				case R.id.my_customer_layout:    //我的客户
					display().commitHideAndBackStack(ClientListFragment.getInstance());
					break;
				case R.id.lin_web_log_bar:    //进入登录页
					String tokenId = AppConfig.getInstance().webLoginToken;
					display().commitHideAndBackStack(ScanLoginFragment.getInstance(true, tokenId));
					break;
			}
		}

		/**
		 * The badge is only updated when the host is a ClientHomeListFragment. INVISIBLE rather
		 * than GONE keeps the badge's space, so the layout does not shift when the count drops to
		 * zero.
		 */
		public void onBindView(){
			J2WFragment fragment = display().fragment();
			if(fragment instanceof ClientHomeListFragment){
				ClientHomeListFragment fragment_ = (ClientHomeListFragment)fragment;

				if(fragment_.newScanCardCount > 0){
					newCount.setText(fragment_.newScanCardCount + "");
					newCount.setVisibility(View.VISIBLE);
				}else{
					newCount.setVisibility(View.INVISIBLE);
				}
			}

			// The bar's animation runs first and then its visibility is set explicitly, so the bar
			// ends in the right state after every bind.
			if (AppConfig.getInstance().isWebPage) {
				AnimaitionUtils.expand(webLoginBar);
				webLoginBar.setVisibility(View.VISIBLE);
			}else {
				AnimaitionUtils.collapse(webLoginBar);
				webLoginBar.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Header used when isHHeader() is false. It shows per-entry counts taken from the host
	 * fragment.
	 */
	public class HeaderHolderV extends J2WViewHolder {

		@BindView(R.id.clientHLHSCard)
		LinearLayout sCardLayout;
		@BindView(R.id.scardCount)
		TextView scardCount;
		@BindView(R.id.scanCardNewCount)
		TextView scanCardNewCount;
		@BindView(R.id.mapCount)
		TextView mapCount;
		@BindView(R.id.tagCount)
		TextView tagCount;
		@BindView(R.id.clientCount)
		TextView clientCount;
		@BindView(R.id.contactPlanNewCount)
		TextView contactPlanNewCount;
		@BindView(R.id.contactPlanTotalCount)
		TextView contactPlanTotalCount;
		@BindView(R.id.lin_web_log_bar)
		LinearLayout webLoginBar;

		public HeaderHolderV(View itemView) {
			super(itemView);
		}


		@OnClick({R.id.clientHLHMap, R.id.clientHLHSCard, R.id.clientHLHContactPlan, R.id.clientHLHTag, R.id.clientHLHMyClient, R.id.lin_web_log_bar})
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.clientHLHSCard:    //扫描名片
					display().commitHideAndBackStack(ScanCardFragment.getInstance("isNotComplete"));
                    break;
                // When the host is a ClientHomeListFragment, its getClientMapData() result is
                // handed to the map. Otherwise the map opens through the no-argument factory.
                case R.id.clientHLHMap:    //地图模式
					J2WFragment fragment = display().fragment();
					if(fragment instanceof ClientHomeListFragment){
						ClientHomeListFragment fragment_ = (ClientHomeListFragment)fragment;
						display().commitHideAndBackStack(ClientMapFragment.getInstance(fragment_.getClientMapData()));
					}else{
						display().commitHideAndBackStack(ClientMapFragment.getInstance());
					}
					break;
				case R.id.clientHLHContactPlan:    //联络计划
					display().commitHideAndBackStack(ContactFragment.getInstance());
					// The analytics event is sent only after the contact-plan fragment has been
					// committed.
					KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_IN_CONTACT);
					break;
				case R.id.clientHLHTag:    //标签模式
					display().commitHideAndBackStack(LabelFragment.getInstance());
					break;
				case R.id.clientHLHMyClient:    //客户模式
					display().commitHideAndBackStack(ClientListFragment.getInstance());
					break;
				case R.id.lin_web_log_bar:    //进入登录页
					String tokenId = AppConfig.getInstance().webLoginToken;
					display().commitHideAndBackStack(ScanLoginFragment.getInstance(true, tokenId));
					break;
			}
		}

		public void onBindView(){

			if (AppConfig.getInstance().isWebPage) {
				AnimaitionUtils.expand(webLoginBar);
				webLoginBar.setVisibility(View.VISIBLE);
			}else {
				AnimaitionUtils.collapse(webLoginBar);
				webLoginBar.setVisibility(View.GONE);
			}

			J2WFragment fragment = display().fragment();
			if(fragment instanceof ClientHomeListFragment){
				ClientHomeListFragment fragment_ = (ClientHomeListFragment)fragment;

				// For example, newCardCountTotal 3 shows "3人". Zero or less removes the whole
				// scan-card layout with GONE.
				if(fragment_.newCardCountTotal > 0){
					scardCount.setText(fragment_.newCardCountTotal + "人");
					sCardLayout.setVisibility(View.VISIBLE);
				}else{
					sCardLayout.setVisibility(View.GONE);
				}

				if (fragment_.newScanCardCount > 0) {
					scanCardNewCount.setText(fragment_.newScanCardCount + "");
					scanCardNewCount.setVisibility(View.VISIBLE);
				} else {
					scanCardNewCount.setVisibility(View.INVISIBLE);
				}

				// Zero still shows "0个标签". A negative count skips the update, so the view keeps
				// whatever text it had.
				if(fragment_.tagCount >= 0){
					tagCount.setText(fragment_.tagCount + "个标签");
				}


				if(fragment_.cycleAddCount > 0){
					contactPlanNewCount.setText(fragment_.cycleAddCount + "");
					contactPlanNewCount.setVisibility(View.VISIBLE);
				}else{
					// GONE here, unlike the INVISIBLE scan badge, so the contact-plan badge takes
					// no space when the count is zero.
					contactPlanNewCount.setVisibility(View.GONE);
				}

				// These three are written on every bind with no range check. For example,
				// clientCount 5 shows "共5位客户".
				clientCount.setText("共" + fragment_.clientCount + "位客户");
				contactPlanTotalCount.setText("今天总共" + fragment_.cycleTotalCount + "位客户待联络");
				mapCount.setText(fragment_.clientMapSubTitle);
			}
		}
	}



	/**
	 * Row holder for one recent-contact item. Its constructor binds the fields through
	 * ButterKnife.
	 */
	class ViewHolder extends J2WViewHolder {
		@BindView(R.id.clientHead)
		ImageView clientHead;
		@BindView(R.id.flag)
		ImageView flag;
		@BindView(R.id.contact_time)
		TextView contactTime;
		@BindView(R.id.clientName)
		TextView clientName;
		@BindView(R.id.contact_type)
		TextView contactType;
		@BindView(R.id.itemLayout)
		LinearLayout itemLayout;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		@OnClick(R.id.itemLayout)
		public void intentDetail() {
			// The header occupies adapter position 0, so tapping the first row at adapter position
			// 1 reads item 0.
			int position = getAdapterPosition() - 1;
			ModelClientRecentlyListBean model = getItem(position);
			((IntentIDisplay) display(IntentIDisplay.class))
					.intentClientDetailActivity(model.clientId ,model.clientName);
		}
	}

	/**
	 * Returns null when the host is not a ClientHomeListFragment. Otherwise isHHeader() picks the
	 * horizontal or vertical layout.
	 */
	@Override
	public J2WViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
		J2WViewHolder holder = null;
		J2WFragment fragment = display().fragment();
		if(fragment instanceof ClientHomeListFragment) {
			ClientHomeListFragment fragment_ = (ClientHomeListFragment) fragment;
			if(fragment_.isHHeader()){
				View view_h = mLayoutInflater.inflate(R.layout.header_client_home_list_h, parent, false);
				holder = new HeaderHolderH(view_h);
			}else{
				View view_v = mLayoutInflater.inflate(R.layout.header_client_home_list_v, parent, false);
				holder = new HeaderHolderV(view_v);
			}
		}

		return holder;

	}

	/**
	 * The holder is cast by the same isHHeader() test used at creation. That value must not change
	 * between creation and binding, or the cast throws ClassCastException.
	 */
	@Override
	public void onBindHeaderView(J2WViewHolder headerHolder, int position) {

		J2WFragment fragment = display().fragment();
		if(fragment instanceof ClientHomeListFragment) {
			ClientHomeListFragment fragment_ = (ClientHomeListFragment) fragment;
			if(fragment_.isHHeader()){
				HeaderHolderH holder = (HeaderHolderH)headerHolder;
				holder.onBindView();
			}else {
				HeaderHolderV holder = (HeaderHolderV) headerHolder;
				holder.onBindView();
			}
		}

	}

}
