/*
 * Clickable span that opens its own text as a web address, styled either underlined or coloured
 * without underline.
 */
package com.elralix.kemai.view.common;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.elralix.kemai.R;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.my.WebViewActivityNew;

public class NoLineClickSpan extends ClickableSpan {
    String text;
    int isLeft=0;
    //为0是留下
    public NoLineClickSpan(String text,int isLeft) {
        super();
        this.text = text;
        this.isLeft=isLeft;
    }
    @Override
    public void updateDrawState(TextPaint ds) {
        // isLeft 0 keeps the paint's colour and underlines; any other value colours the text with
        // color_47a1f6 and drops the underline.
        if(isLeft==0){
            ds.setUnderlineText(true);
        }else{
            ds.setColor(KMHelper.getInstance().getResources().getColor(R.color.color_47a1f6));
            ds.setUnderlineText(false);  //去掉下划线
        }

    }
    @Override
    public void onClick(View widget) {
        text = text.replace(" ","");
        if (text.startsWith("www")) {
            text = "http://" + text;
        }

        WebViewActivityNew.intent(text, "",37);

    }

}
