/*
 * Shows a group of service tags whose edits are reported to a listener rather than applied here.
 * Clicking a tag sends its text to onDelete. In append mode, a trailing EditText sends its trimmed
 * text to onAppend when the editor action fires. Neither callback adds or removes children, so the
 * group changes only when setTags is called again with a new list.
 */
package com.elralix.kemai.view.cooperation.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.elralix.kemai.R;

import java.util.List;

/**
 * 已选服务的标签组; 追加模式下末尾有输入框, 回车追加, 点标签删除.
 */
public class CooperationInputServiceView extends CooperationServiceView implements CooperationServiceView.OnTagClickListener {

    public interface OnTagChangeListener {
        void onAppend(CooperationInputServiceView tagGroup, String appendValue);

        void onDelete(CooperationInputServiceView tagGroup, String textValue);
    }

    /** 追加模式: 有输入框 */
    public boolean isAppendMode;

    private OnTagChangeListener onTagChangeListener;

    public CooperationInputServiceView(Context context) {
        this(context, null);
    }

    public CooperationInputServiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The group is its own tag-click listener, so calling setOnTagClickListener later replaces
        // this and onDelete stops firing.
        setOnTagClickListener(this);
    }

    @Override
    public void setTags(List<String> tags) {
        // The parent removes every child and adds one TagView per string, so the input box is
        // rebuilt on each call and any text typed in it is lost.
        super.setTags(tags);
        if (isAppendMode) {
            final EditText input = new EditText(getContext());
            input.setSingleLine(true);
            input.setMinWidth(dp(80));
            input.setHint(R.string.cooperation_products);
            input.setImeOptions(EditorInfo.IME_ACTION_DONE);
            input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Text that is empty or only whitespace is dropped. Returning true consumes
                    // the action either way, and the box keeps its text.
                    String value = input.getText().toString().trim();
                    if (value.length() > 0 && onTagChangeListener != null) {
                        onTagChangeListener.onAppend(CooperationInputServiceView.this, value);
                    }
                    return true;
                }
            });
            // The box is added after the tags, so it is the last child, which is the child getTags
            // leaves out.
            addView(input);
        }
    }

    @Override
    public String[] getTags() {
        // For example, three tags in append mode give four children and an array of length 3.
        String[] tags = new String[isAppendMode ? getChildCount() - 1 : getChildCount()];
        for (int i = 0; i < tags.length; i++) {
            tags[i] = getTagAt(i).getText().toString();
        }
        return tags;
    }

    public void setOnTagChangeListener(OnTagChangeListener onTagChangeListener) {
        this.onTagChangeListener = onTagChangeListener;
    }

    @Override
    public void onTagClick(TagView tagView) {
        if (onTagChangeListener != null) {
            // Only the text is passed, so the listener cannot tell apart two tags with the same
            // text.
            onTagChangeListener.onDelete(this, tagView.getText().toString());
        }
    }
}
