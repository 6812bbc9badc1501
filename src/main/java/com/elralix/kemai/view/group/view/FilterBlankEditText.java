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
            // Once the text already holds 14 characters, input is dropped and a toast explains
            // the limit.
            int keep = 14 - (dest.length() - (dend - dstart));
            if (keep <= 0) {
                KMHelper.toast().show(R.string.group_name_tip);
                return "";
            }
            // Otherwise the input is cut to fit. For example, 10 characters in the text with a
            // 6-character paste keeps the first 4 characters.
            if ((end - start) > keep) {
                return source.toString().substring(start, start + keep);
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
