/*
 * Screen for entering a charge amount and choosing its type (fee, offer or deal). Every user
 * action goes to IMoneyBiz, which calls back through the IMoneyActivity setters. The type field
 * holds the last type set and is sent with the finish request. A text watcher on the amount field
 * routes each edit through the biz for filtering and truncation.
 */
package com.elralix.kemai.view.note;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.KeyBoardUtil;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

public class MoneyActivity extends J2WActivity<IMoneyBiz> implements IMoneyActivity, TextWatcher, Toolbar.OnMenuItemClickListener {

    String current;

    @BindView(R.id.rbFee)
    RadioButton rbFee;
    @BindView(R.id.rbOffer)
    RadioButton rbOffer;
    @BindView(R.id.rbDeal)
    RadioButton rbDeal;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.ivCancel)
    ImageView ivCancel;



    //当前选中的费用类型（费用/报价/成交）
    private int type = IMoneyBiz.MONEY_TYPE_FEE;

    /**
     * Opens the screen preset with a type code and amount. MoneyBiz.init selects the matching
     * radio and fills the field.
     */
    public static void intent(int type, String money) {
        Bundle bundle = new Bundle();
        bundle.putInt(IMoneyActivity.CHARGE_TYPE, type);
        bundle.putString(IMoneyActivity.CHARGE_COST, money);
        KMHelper.display(NoCheckIDisplay.class).intent(MoneyActivity.class, bundle);
    }

    /**
     * Opens the screen with no bundle. MoneyBiz.init then does nothing, so the fee default and an
     * empty field remain.
     */
    public static void intent() {
        KMHelper.display(NoCheckIDisplay.class).intent(MoneyActivity.class);
    }

    @Override protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.fragment_add_money);
        j2WBuilder.toolbarIsOpen(true);
        j2WBuilder.toolbarIsBack(true);
        j2WBuilder.toolbarMenuListener(this);
        j2WBuilder.toolbarMenuId(R.menu.menu_finish);


        return j2WBuilder;
    }

    /**
     * The biz decides what the item means; only menu_finish is acted on, and it saves and closes.
     */
    @Override public boolean onMenuItemClick(MenuItem item) {
        biz().menuItemHandel(type, item.getItemId());
        return false;
    }


    @Override protected void initData(Bundle bundle) {
        toolbar().setTitle(R.string.add_fee);
        // The watcher is attached before biz().init so that the preset amount set by init also
        // passes through TextChangedHandle and fills its cached value.
        etMoney.addTextChangedListener(this);
        biz().init(bundle);

        // Opens the soft keyboard on the amount field at once.
        KeyBoardUtil.popInputMethod(etMoney);
    }

    @OnClick(value = {R.id.rbFee, R.id.rbOffer, R.id.rbDeal, R.id.ivCancel, R.id.tvComplete})
    public void onClick(View view) {
        if (view.getId() == R.id.tvComplete) biz().menuItemHandel(type, R.id.menu_finish);     // the 完成 under the amount, as the bar's
        else biz().clickHandle(view.getId());

    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override public void afterTextChanged(Editable s) {
        // The watcher is detached while the biz runs, because the biz may call setText or delete
        // on this same field, which would call afterTextChanged again.
        etMoney.removeTextChangedListener(this);
        biz().TextChangedHandle(s);

        // Moves the caret to the end after any rewrite or truncation, then reattaches the watcher.
        etMoney.setSelection(etMoney.getText().length());
        etMoney.addTextChangedListener(this);
        // The clear icon is shown only while the field holds non-blank text.
        if (StringUtils.isNotBlank(etMoney.getText().toString())) {
            setIvCancel(View.VISIBLE);
        } else {
            setIvCancel(View.GONE);
        }
    }

    /**
     * Each setter records the type sent on finish, whatever checked is.
     */
    @Override public void setFree(boolean checked) {
        rbFee.setChecked(checked);
        toolbar().setTitle(R.string.add_fee);
        type = IMoneyBiz.MONEY_TYPE_FEE;
    }

    @Override public void setOffer(boolean checked) {
        rbOffer.setChecked(checked);
        toolbar().setTitle(R.string.add_offer);
        type = IMoneyBiz.MONEY_TYPE_OFFER;
    }

    @Override public void setDeal(boolean checked) {
        rbDeal.setChecked(checked);
        toolbar().setTitle(R.string.add_deal);
        type = IMoneyBiz.MONEY_TYPE_DEAL;
    }

    @Override public void setMoney(String format) {
        etMoney.setText(format);
    }

    @Override public void setIvCancel(int visibility) {
        ivCancel.setVisibility(visibility);
    }

    @Override public void setMoneySelection(int length) {
        etMoney.setSelection(length);
    }

    @Override public void close() {
        finish();
    }

}
