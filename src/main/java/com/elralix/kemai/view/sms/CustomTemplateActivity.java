/*
 * Custom template version of the template list: it reuses the parent screen's list layout and
 * paging, but loads through ICustomTemplateBiz and adds a toolbar button. Both that button and the
 * tv_again text open AddCustomTemplateActivity for a new template. Saving there reloads this list
 * through ICustomTemplateBiz.loadData.
 */
package com.elralix.kemai.view.sms;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.view.J2WBuilder;

public class CustomTemplateActivity<T> extends CommonTemplateActivity<ICustomTemplateBiz> implements ICustomTemplateActivity, Toolbar.OnMenuItemClickListener {

	public static void intentCustom() {
		KMHelper.display(AndroidIDisplay.class).intent(CustomTemplateActivity.class);
	}

	@Override
	protected J2WBuilder build(J2WBuilder builder) {
		// The parent's settings are applied first, and the menu is then added to the same builder.
		super.build(builder);
		return builder.toolbarMenuId(R.menu.menu_confirm)
				.toolbarMenuListener(this);
	}

	@Override
	protected void initData(Bundle bundle) {
		toolbar().setTitle(R.string.title_sms_customer);
		tvEmpty.setText(R.string.sms_empty);
		tvAgain.setVisibility(View.VISIBLE);
		// The confirm menu's menu_finish item is retitled with the create string.
		setMenuText(getString(R.string.create));
		empty();
		biz(ICustomTemplateBiz.class).loadData();
	}

	@Override
	public boolean onMenuItemClick(MenuItem v) {
		AddCustomTemplateActivity.intentFromCustomTemplate();
		return true;
	}

	@Override
	public void setMenuText(String value){
		MenuItem menuItem = toolbar().getMenu().findItem(R.id.menu_finish);
		menuItem.setTitle(value);
	}

	@OnClick(R.id.tv_again)
	public void onNewSMSModel(){
		AddCustomTemplateActivity.intentFromCustomTemplate();
	}
}
