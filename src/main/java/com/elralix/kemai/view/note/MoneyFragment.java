/*
 * Lets the user enter one money amount, pick one of three charge kinds, and hand both back through
 * an event. afterTextChanged normalizes the amount as the user types: the field never stays empty
 * and holds at most eight integer digits or two decimals. The radio buttons set the shared type
 * field and the toolbar title. Tapping the finish menu item runs postEvent, which rejects a zero
 * amount and otherwise posts a PicMoneyEvent and pops this fragment off the back stack.
 */
package com.elralix.kemai.view.note;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.event.PicMoneyEvent;

import j2w.team.J2WHelper;
import j2w.team.common.utils.J2WKeyboardUtils;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

public class MoneyFragment extends J2WFragment<AndroidIDisplay> implements TextWatcher, Toolbar.OnMenuItemClickListener {
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.ivCancel)
    ImageView ivCancel;
    @BindView(R.id.rbFee)
    RadioButton rbFee;
    @BindView(R.id.rbOffer)
    RadioButton rbOffer;
    @BindView(R.id.rbDeal)
    RadioButton rbDeal;
    /**
     * Charge kind sent with the event, 1, 2 or 3 to match rbFee, rbOffer and rbDeal; it stays 1
     * when no arguments are given.
     */
    private int type = 1;


    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.fragment_add_money);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        builder.toolbarMenuListener(this);
        builder.toolbarMenuId(R.menu.menu_finish);
        return builder;
    }


    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_finish:
                // The screen closes only when an event was posted; a zero amount leaves it open
                // with the toast.
                if (postEvent()) {
                    getFragmentManager().popBackStack();
                }
                return true;
        }
        return false;
    }

    /**
     * Returns true once the event is posted. It relies on the watcher keeping the text numeric: an
     * emptied field becomes "0", which gives money 0 and the tip toast instead of an event. "12.5"
     * is posted as the string "12.5" with the current type.
     */
    private boolean postEvent() {
        String result = etMoney.getText().toString();

        double money = Double.valueOf(result);
        if (money == 0) {
            String tip = getString(R.string.money_not_null_tip);
            J2WHelper.toast().show(tip);
            return false;
        } else {

            PicMoneyEvent event = new PicMoneyEvent();
            event.money = result;
            event.type = type;
            J2WHelper.eventPost(event);
            return true;
        }
    }


    @Override
    protected void initData(Bundle instance) {
        toolbar().setTitle(R.string.add_fee);
        etMoney.addTextChangedListener(this);
        J2WKeyboardUtils.showSoftInput(getActivity(), etMoney);
        showData();
    }

    private void showData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt(CHARGE_TYPE);
            String cost = bundle.getString(CHARGE_COST);
            switch (type) {
                case 1:
                    rbFee.setChecked(true);
                    break;
                case 2:
                    rbOffer.setChecked(true);
                    break;
                case 3:
                    rbDeal.setChecked(true);
                    break;
            }
            // setText fires afterTextChanged, so the preset cost is normalized like typed input.
            etMoney.setText(cost);
        }
    }

    /**
     * Argument keys written by getInstance(int, String) and read back in showData.
     */
    private static String CHARGE_TYPE = "charge_type";
    private static String CHARGE_COST = "charge_cost";

    /**
     * Without arguments showData does nothing, so type stays 1.
     */
    public static MoneyFragment getInstance() {
        MoneyFragment fragment = new MoneyFragment();
        return fragment;
    }

    public static MoneyFragment getInstance(int type, String cost) {
        MoneyFragment fragment = new MoneyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(CHARGE_TYPE, type);
        bundle.putString(CHARGE_COST, cost);
        fragment.setArguments(bundle);
        return fragment;
    }


    @OnClick({R.id.etMoney, R.id.ivCancel, R.id.rbFee, R.id.rbOffer, R.id.rbDeal})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCancel:
                // Clearing fires the watcher, which puts "0" back and hides this icon.
                etMoney.setText("");
                break;
            case R.id.rbFee:
                toolbar().setTitle(R.string.add_fee);
                type = 1;
                break;
            case R.id.rbOffer:
                toolbar().setTitle(R.string.add_offer);
                type = 2;
                break;
            case R.id.rbDeal:
                toolbar().setTitle(R.string.add_deal);
                type = 3;
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Changing s inside this method calls the watcher again, so each edit here gets its own pass;
     * s1, point and length are snapshots taken before this pass edits anything. Examples: "05"
     * becomes "5"; a ninth integer digit in "123456789" is dropped, giving "12345678"; "1.234"
     * loses its third decimal, giving "1.23"; ".5" loses the leading dot, giving "5".
     */
    @Override
    public void afterTextChanged(Editable s) {
        String s1 = s.toString();
        int point = s1.indexOf(".");
        int length = s1.length();
        final int MAX = 8;

        if (TextUtils.isEmpty(s1)) {
            //如果输入为空，重置为0
            s.append("0");
            etMoney.setSelection(s.length());
        }

        if (length > 1 && s1.startsWith("0") && point == -1) {
            //开头为0并不是 输入小数点，删掉 第一个字符
            s.delete(0, 1);
        }

        if (length == MAX + 1 && point == -1) {
            //如果没有小数点，整数部分最多8位
            s.delete(MAX, MAX + 1);
        }

        if (point == -1) {
            // The clear icon shows only for amounts above zero, so "0" hides it.
            ivCancel.setVisibility(Double.valueOf(s.toString()) > 0 ? View.VISIBLE : View.GONE);
        }

        if (point >= 0) {
            //如果包含小数点
            if (length - point - 1 > 2) {
                //如果小数点位数大于两位，删掉第三位小数
                s.delete(point + 3, point + 4);
            }else if(point == 0){
                //如果输入的第一个字符为小数点，删掉该小数点
                s.delete(point,point +1);
            }
            //大于0才显示删除
            ivCancel.setVisibility(Double.valueOf(s.toString()) > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
