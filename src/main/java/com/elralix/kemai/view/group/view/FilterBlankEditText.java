package com.elralix.kemai.view.group.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import com.elralix.kemai.R;
import com.elralix.kemai.kmhelper.KMHelper;

/**
 * EditText that installs its own filter in both constructors, so every instance gets it.
 */
public class FilterBlankEditText extends EditText {


    // Rejects single spaces and caps the text at 14 characters
    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            String s = null;
            // Only a source that is exactly one space is blocked. A longer string containing
            // spaces passes.
            if(source.equals(" ")){
                return "";
            }
            // Once the cursor is at position 14 or later, input is dropped and a toast explains
            // the limit.
            if (dstart >= 14) {
                KMHelper.toast().show(R.string.group_name_tip);
                return "";
            }
            // Otherwise the input is cut to fit. For example, dstart 10 with a 6-character paste
            // keeps the first 4 characters.
            if ((dstart + end) >= 14) {
                return source.toString().substring(0, 14 - dstart);
            }
            // Returning null tells the framework to accept the input unchanged.
            return s;
        }
    };

    public FilterBlankEditText(Context context) {
        super(context);
        // Replaces any filters set earlier, including maxLength from XML.
        setFilters(new InputFilter[] { filter });
    }

    public FilterBlankEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[] { filter });
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        super.setFilters(filters);
    }
}
