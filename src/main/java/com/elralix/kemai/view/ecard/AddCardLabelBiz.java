/*
 * Holds the logic behind the label screen: it restores tags from a saved label string, validates
 * and publishes the entered tags, and decides how a back press exits. Publishing turns each tag
 * into a KMTag with a pinyin spelling and posts a LabelEvent. It then hands the same event to the
 * card-making biz when one is available, and finally closes the screen.
 */
package com.elralix.kemai.view.ecard;

import android.content.DialogInterface;
import android.os.Bundle;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.PinYinUtils;
import com.elralix.kemai.common.utils.TagGroupForEcard;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.event.LabelEvent;

import j2w.team.J2WHelper;
import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kmt.sqlite.kemai.KMTag;

class AddCardLabelBiz extends J2WBiz<IAddCardLabelActivity> implements IAddCardLabelBiz {

    @Override
    public void checkBundle(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            String label = savedInstanceState.getString("label");
            // An empty string is skipped, because splitting it would give one empty tag; for
            // example "a,b" becomes the two tags a and b.
            if (label.length() > 0) {
                List<String> hitroy = Arrays.asList(label.split(","));
                ui().getTagGroup().setTags(hitroy);
            }
        }
    }

    @Override
    public void checkTagContent(String content) {
        // Only the pending input text is length-checked: a 19-character entry shows the toast and
        // keeps the screen open, while null or up to 18 characters goes ahead.
        if (content != null && content.length() > 18) {
            J2WHelper.toast().show("标签字数不能超过18个字");
        } else {
            ui().getTagGroup().submitTag();
            List<String> labels = biz(IAddCardLabelBiz.class).getLabels(ui().getTagGroup());
            List<KMTag> kmTagList = new ArrayList<>();
            for (int i = 0; i < labels.size(); i++) {
                KMTag kmTag = new KMTag();
                kmTag.setName(labels.get(i));
                kmTag.setSpell(PinYinUtils.convertChineseToPinyin(labels.get(i)));
                kmTagList.add(kmTag);
            }
            LabelEvent labelEvent = new LabelEvent();
            labelEvent.labelStr = kmTagList;
            J2WHelper.eventPost(labelEvent);
            // Besides the broadcast event, the card-making biz gets the tags directly when biz
            // returns one for it; a null result skips this step.
            IMakeMyCardBiz iMakeMyCardBiz = biz(IMakeMyCardBiz.class);
            if (iMakeMyCardBiz != null) {
                iMakeMyCardBiz.setTags(labelEvent);
            }
            ui().exit();
        }
    }

    @Override
    public List<String> getLabels(TagGroupForEcard tagGroup) {
        String[] tags = tagGroup.getTags();
        List<String> listStr = new ArrayList<>();
        for (int i = 0; i < tags.length; i++) {
            listStr.add(tags[i]);
        }
        return listStr;
    }

    @Override
    public void onBack() {
        if (ui().getIsEdit() == 1) {
            display(DialogIDisplay.class).dialogOKorCancel("退出此次编辑?", R.string.confirm, R.string.cancel,
                    new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the confirm button exits; cancel just closes the dialog and leaves the
                    // screen open.
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            ui().exit();
                            break;
                    }
                }
            });
        } else {
            ui().exit();
        }
    }
}
