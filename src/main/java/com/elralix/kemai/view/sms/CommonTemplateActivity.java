/*
 * Paged list of common SMS templates shown in a RecyclerView. initData applies an optional title,
 * shows the empty layout and asks the biz for the first page; the biz answers through setData or
 * empty. When the list reaches the bottom, the biz is asked for the next page and answers with
 * addDataNext, or with setDone when no pages are left. While more pages exist, the last adapter
 * item is a placeholder row, and both addDataNext and setDone rely on that position.
 */
package com.elralix.kemai.view.sms;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.sms.adapter.AdapterCommonTemplate;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;
import j2w.team.view.common.J2WFooterListener;

import java.util.List;

import kmt.sqlite.kemai.CommonBulkSMS;

public class CommonTemplateActivity<T> extends J2WActivity<ICommonTemplateBiz> implements ICommonTemplateActivity, J2WFooterListener {

	@BindView(R.id.tv_empty)
	protected TextView tvEmpty;

	@BindView(R.id.tv_again)
	protected TextView tvAgain;
	
	/**
	 * Opens the list without a Bundle, so no title is set.
	 */
	public final static void intent() {
		KMHelper.display(AndroidIDisplay.class).intent(CommonTemplateActivity.class);
	}

	/**
	 * @param title 如果需要标题,请传此参数
	 */
	public final static void intent(String title) {
		Bundle bundle = new Bundle();
		bundle.putString(CommonTemplateBiz.TITLE, title);
		KMHelper.display(AndroidIDisplay.class).intent(CommonTemplateActivity.class,bundle);
	}

	@Override
	protected J2WBuilder build(J2WBuilder builder) {
		return builder.layoutId(R.layout.activity_common_sms)
				.recyclerviewId(R.id.rv_common_sms)
				.recyclerviewAdapter(new AdapterCommonTemplate(this))
				.recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL, null, null)
				.recyclerviewLoadingMore(this)
				.toolbarIsOpen(true)
				.toolbarIsBack(true)
				.layoutEmptyId(R.layout.layout_empty_sms_template);
	}

	@Override
	protected void initData(Bundle bundle) {
		biz().initBundle(bundle);
		tvEmpty.setText(R.string.s_common_empty);
		tvAgain.setVisibility(View.GONE);
		// The empty layout stays visible until the biz delivers the first page through setData.
		empty();
		biz().loadData();
	}

	@Override
	public void setData(List<CommonBulkSMS> smsModels) {
		showContent();
			recyclerAdapter().setItems(smsModels);
	}

	@Override
	public void empty() {
		showEmpty();
	}

	@Override
	public void setDone() {
		// Removes the last item, which is the placeholder row the biz appended while more pages
		// remained.
		recyclerAdapter().delete(recyclerAdapter().getItemCount() - 1);
	}

	@Override
	public boolean onScrolledToBottom() {
		// The biz ignores this request once it has marked the last page as loaded.
		biz().loadDataNext();
		return false;
	}

	@Override
	public void addDataNext(List<CommonBulkSMS> smsModels) {
		// New rows are inserted before the last item so the placeholder row stays at the end.
		recyclerAdapter().addList(recyclerAdapter().getItemCount()-1, smsModels);
	}

	@Override
	public void setLeftTitle(String title) {
		toolbar().setTitle(title);
	}
}
