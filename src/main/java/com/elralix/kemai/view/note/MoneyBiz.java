/*
 * Logic for the charge screen. It presets the view from the launch bundle, maps clicks to type
 * changes or clearing, limits amount input, and on finish passes the cached amount and type to
 * IEditNoteBiz.setCharge. The value that gets saved is cacheText, which holds the last accepted
 * text.
 */
package com.elralix.kemai.view.note;

import android.os.Bundle;
import android.text.Editable;

import com.elralix.kemai.R;

import j2w.team.core.J2WBiz;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class MoneyBiz extends J2WBiz<IMoneyActivity> implements IMoneyBiz {

	/**
	 * The last accepted amount text. It is restored when input becomes too long, and it is what
	 * finish sends; it stays null until some text change runs.
	 */
	String cacheText;

    @Override public void menuItemHandel(int type, int itemId) {
	    switch (itemId){
		    // Saves first and closes second, so the editor gets the charge before this screen
		    // finishes.
		    case R.id.menu_finish:
			    biz(IEditNoteBiz.class).setCharge(cacheText,type);
			    ui().close();
			    break;
	    }
    }

    @Override public void init(Bundle arguments) {
        // A null bundle (the no-argument intent) leaves the view at its defaults. An unknown type
        // code selects no radio, but the amount is still set.
        if (arguments != null) {
            int type = arguments.getInt(IMoneyActivity.CHARGE_TYPE);
            String chareCost = arguments.getString(IMoneyActivity.CHARGE_COST);

            switch (type){
                case MONEY_TYPE_FEE:
                    ui().setFree(true);
                    break;
                case MONEY_TYPE_OFFER:
                    ui().setOffer(true);
                    break;
                case MONEY_TYPE_DEAL:
                    ui().setDeal(true);
                    break;
            }
            ui().setMoney(chareCost);
        }
    }

    @Override public void clickHandle(int id) {
        switch (id) {
            case R.id.rbFee:
                ui().setFree(true);
                break;
            case R.id.rbOffer:
                ui().setOffer(true);
                break;
            case R.id.rbDeal:
                ui().setDeal(true);
                break;
            case R.id.ivCancel:
                // Setting empty text runs afterTextChanged, which hides the clear icon.
                ui().setMoney("");
                break;

        }
    }

	/**
	 * Rejects integer parts longer than 8 characters and cuts decimals to two places. Example:
	 * "123456789" has a 9-character integer part, so the earlier cacheText is put back. For
	 * "12.345", posDot is 2 and len is 3, so delete(5,6) removes the "5" and cacheText becomes
	 * "12.34".
	 */
	@Override public void TextChangedHandle(Editable edt) {
		String text = edt.toString();
		String str = stringFilter(text.toString());
		if (str.split("\\.")[0].length() > 8) {
			ui().setMoney(cacheText);
		} else {
			int posDot = str.indexOf(".");
			cacheText = edt.toString();
			// A dot at index 0 or no dot at all skips the decimal limit.
			if (posDot > 0) {
				int  len=str.length()- posDot - 1;
				if (len > 2) {
					edt.delete(posDot + 3, posDot + 4);
				}
				cacheText=edt.toString();
			}

		}


	}

    String stringFilter(String str) {
        // The bracketed pattern is compiled as a character class, so replaceAll removes single
        // characters matched by that class instead of checking the whole number.
        String regEx = "[^(([1-9]\\d{0,9})|0)(\\.\\d{1,2})?$]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }
}
