/*
 * Runs the chat input bar. It swaps between text and voice entry, opens and closes an attachment
 * menu and an emoticon picker, and passes finished input to listeners set by the host. The screen
 * state lives in four ViewAnimators whose child indices are the int fields VOICE through
 * EMOJI_PRESSED, so each mode change sets the left, middle, right and emoji animators together.
 * onClick handles user taps, and changeInput repeats its voice and text branches without calling
 * inputStateSave. afterTextChanged keeps the send button, underline colour and emoticon rendering
 * in step with the text and trims it to a 5000 limit, while detach saves the draft and releases
 * the voice button and listeners.
 */
package com.elralix.kemai.view.session;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.KeyBoardUtil;
import com.elralix.kemai.common.utils.StringUtil;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.view.client.MultiSelectClientActivity;
import com.elralix.kemai.view.selectphoto.KemaiMultiImageSelectorActivity;
import com.elralix.kemai.view.session.emoji.EmoticonPickerView;
import com.elralix.kemai.view.session.emoji.IEmoticonSelectedListener;
import com.elralix.kemai.view.session.emoji.MoonUtil;
import com.elralix.kemai.view.session.model.Container;
import com.elralix.kemai.view.session.voice.VoiceButton;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import j2w.team.modules.log.L;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own TextWatcher, focus listener and emoticon listener, so the edit text and the
 * picker call back into this one instance; biz() supplies the IChattingInputBiz that receives the
 * inputState, saveContent and card-shown calls.
 */
public class ChattingInputFragment extends J2WFragment<IChattingInputBiz> implements IChattingImputFragment, TextWatcher, IEmoticonSelectedListener, View.OnFocusChangeListener {

    @BindView(R.id.viewAnimLeft)
    ViewAnimator viewAnimLeft;
    @BindView(R.id.viewAnimRight)
    ViewAnimator viewAnimRight;
    @BindView(R.id.viewAnimEmoji)
    ViewAnimator viewAnimEmoji;
    @BindView(R.id.chatting_input_edit)
    EditText mInputEdit;
    @BindView(R.id.chatting_inpute_line)
    ImageView mEditLine;
    @BindView(R.id.chatting_input_voicebutton)
    VoiceButton mVoicebutton;
    @BindView(R.id.viewAnimMiddle)
    ViewAnimator viewAnimMiddle;
    @BindView(R.id.chatting_input_menu_photo)
    TextView mMenuPhoto;
    @BindView(R.id.chatting_input_menu)
    RelativeLayout mMenuLayout;
    @BindView(R.id.chatting_input_menu_customer_card)
    TextView mCustomerCard;
    @BindView(R.id.chatting_input_menu_my_card)
    TextView mMyCard;
    @BindView(R.id.customer_card_new)
    TextView mCustomerCardNew;
    @BindView(R.id.my_card_new)
    TextView mCardNew;
    @BindView(R.id.emoticon_picker_view)
    EmoticonPickerView emoticonPickerView;

    private SessionCustomization customization;
    private Container container;

    /**
     * Request code handed to the image selector and matched in onActivityResult to pick up the
     * selected paths.
     */
    public final static int IMAGE_REQUEST = 100;


    private Uri mImageUri;

    //语音、文本切换动画三个界面
    private int VOICE = 0;
    /**
     * Child indices come in pairs: VOICE/KEYBORD for the left toggle, EDIT/VOICEBUTTON for the
     * middle area, ADD/SEND for the right button and EMOJI/EMOJI_PRESSED for the emoji button. The
     * values repeat across pairs, so a field only has meaning with its own animator.
     */
    private int KEYBORD = 1;
    private int EDIT = 0;
    private int VOICEBUTTON = 1;
    private int ADD = 0;
    private int SEND = 1;
    private int EMOJI = 0;
    private int EMOJI_PRESSED = 1;


    private OnSendClickListener onSendClickListener;

    private List<String> picUris = new ArrayList<>();

    private OnChoicePhotoListener onChoicePhotoListener;

    /**
     * Position and length of the text last inserted, recorded by onTextChanged and passed on to
     * MoonUtil.replaceEmoticons in afterTextChanged.
     */
    private int start,count;

    /**
     * Underline colours resolved once in initData: the theme colour when the edit text has focus,
     * gray otherwise.
     */
    private int colorTheme,colorGray;

    @Override
    public void showCustomerCardNew(boolean isShowCustomerCardNew) {
        // The flag works in reverse: passing true hides the customer-card badge and passing false
        // shows it.
        mCustomerCardNew.setVisibility(isShowCustomerCardNew ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showMyCardNew(boolean isShowMyCardNew) {
        // Same reversed rule as showCustomerCardNew, applied to the my-card badge.
        mCardNew.setVisibility(isShowMyCardNew ? View.GONE : View.VISIBLE);
    }

    @Override
    public void hideBottomeLayout() {
        mMenuLayout.setVisibility(View.GONE);
    }

    @Override
    public void changeInput(int rId) {
        // Mirrors the voice and text branches of onClick but skips inputStateSave, so a mode set
        // here is not written back through the biz layer.
        switch (rId) {
            case R.id.chatting_input_voice:
                viewAnimLeft.setDisplayedChild(KEYBORD);
                mInputEdit.setVisibility(View.GONE);
                viewAnimMiddle.setDisplayedChild(VOICEBUTTON);
                viewAnimRight.setDisplayedChild(ADD);
                mMenuLayout.setVisibility(View.GONE);
                KeyBoardUtil.hideInputMethod(getActivity());
                if (emoticonPickerView != null) {
                    hideEmojiLayout();
                    viewAnimEmoji.setDisplayedChild(EMOJI);
                }

                break;
            case R.id.chatting_input_text:
                viewAnimLeft.setDisplayedChild(VOICE);
                mInputEdit.setVisibility(View.VISIBLE);
                viewAnimMiddle.setDisplayedChild(EDIT);
                // In text mode the right button switches to SEND only when the draft is non-empty;
                // otherwise it keeps whichever child it already showed.
                if (!TextUtils.isEmpty(mInputEdit.getText().toString())) {
                    viewAnimRight.setDisplayedChild(SEND);
                }
                if (emoticonPickerView != null) {
                    hideEmojiLayout();
                    viewAnimEmoji.setDisplayedChild(EMOJI);
                }
                break;
        }

    }

    @Override
    public void setEditText(String value) {
        mInputEdit.setText(value);
        // Puts the cursor at the end of the text; value must not be null because its length is
        // read.
        mInputEdit.setSelection(value.length());
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // afterTextChanged also recolours this line based on the text, so whichever of the two
        // events runs last decides the colour.
        if (hasFocus) {
            mEditLine.setBackgroundColor(colorTheme);
        } else {
            mEditLine.setBackgroundColor(colorGray);
        }

    }

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.fragment_chatting_input);
        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        biz().initData();
//        用于获取光标位置，限制字数
        mInputEdit.addTextChangedListener(this);
        colorTheme  = getResources().getColor(R.color.theme_color);
        colorGray = getResources().getColor(R.color.color_7f8389);

        mInputEdit.setOnFocusChangeListener(this);

        emoticonPickerView.setWithSticker(true);

        // Runs after the watcher is attached, so a setEditText call that follows from it still
        // updates the send button and the underline.
        biz().inputState();
    }

    @OnClick({R.id.chatting_input_voice, R.id.chatting_input_text, R.id.chatting_input_send,
            R.id.chatting_input_edit, R.id.chatting_input_menu_photo, R.id.chatting_input_emoji_pressed,
            R.id.chatting_input_emoji, R.id.chatting_input_menu_customer_card, R.id.chatting_input_menu_my_card, R.id.chatting_input_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chatting_input_voice:
//                输入状态设置
                biz().inputStateSave(R.id.chatting_input_voice);
                // Voice mode: the left toggle shows the keyboard icon, the hold-to-talk button
                // replaces the edit text, and the menu, keyboard and picker are all closed.
                viewAnimLeft.setDisplayedChild(KEYBORD);
                mInputEdit.setVisibility(View.GONE);
                viewAnimMiddle.setDisplayedChild(VOICEBUTTON);
                viewAnimRight.setDisplayedChild(ADD);
                mMenuLayout.setVisibility(View.GONE);
                KeyBoardUtil.hideInputMethod(getActivity());
                if (null != emoticonPickerView) {
                    hideEmojiLayout();
                    viewAnimEmoji.setDisplayedChild(EMOJI);
                }

                break;
            case R.id.chatting_input_text:
//                输入状态设置
                biz().inputStateSave(R.id.chatting_input_text);
                viewAnimLeft.setDisplayedChild(VOICE);
                mInputEdit.setVisibility(View.VISIBLE);
                viewAnimMiddle.setDisplayedChild(EDIT);
                if (!TextUtils.isEmpty(mInputEdit.getText().toString())) {
                    viewAnimRight.setDisplayedChild(SEND);
                }
                if (null != emoticonPickerView) {
                    hideEmojiLayout();
                    viewAnimEmoji.setDisplayedChild(EMOJI);
                }
                break;
            case R.id.chatting_input_emoji:
                // Opening the emoji picker: asks ISessionBiz to scrollBottom, drops the keyboard
                // and shows the pressed icon before toggling. An open menu is closed and focus
                // goes back to the edit text, so only one panel is up at a time.
                biz(ISessionBiz.class).scrollBottom();
                KeyBoardUtil.hideInputMethod(activity());
                viewAnimEmoji.setDisplayedChild(EMOJI_PRESSED);
                toggleEmojiLayout();
                if (mMenuLayout.getVisibility() == View.VISIBLE) {
                    mMenuLayout.setVisibility(View.GONE);
                    mInputEdit.requestFocus();
                }
                break;
            case R.id.chatting_input_emoji_pressed:
                // Reverses the emoji branch: restores the plain icon, closes the picker and brings
                // the keyboard back on the edit text.
                viewAnimEmoji.setDisplayedChild(EMOJI);
                toggleEmojiLayout();
                mInputEdit.requestFocus();
                KeyBoardUtil.popInputMethod(mInputEdit);
                break;
            case R.id.chatting_input_add:
                viewAnimLeft.setDisplayedChild(VOICE);
                mInputEdit.setVisibility(View.VISIBLE);
                viewAnimMiddle.setDisplayedChild(EDIT);
                // The add button toggles the menu. If the menu is open, it closes and the keyboard
                // returns; if it is closed, the list is scrolled, the menu is shown and the
                // keyboard is hidden. Either way the middle area returns to text entry and the
                // picker closes.
                if (mMenuLayout.getVisibility() == View.VISIBLE) {
                    mMenuLayout.setVisibility(View.GONE);
                    mInputEdit.requestFocus();
                    KeyBoardUtil.popInputMethod(mInputEdit);
                } else {
                    biz(ISessionBiz.class).scrollBottom();
                    mMenuLayout.setVisibility(View.VISIBLE);
                    mInputEdit.clearFocus();
                    KeyBoardUtil.hideInputMethod(getActivity());
                }
                if (null != emoticonPickerView) {
                    hideEmojiLayout();
                    viewAnimEmoji.setDisplayedChild(EMOJI);
                }
                break;
            case R.id.chatting_input_send:
                // The text is checked after trimming, so input of only spaces sends nothing and
                // stays in the field. Otherwise the field is cleared before the listener runs; for
                // example, "  hi " is sent as "hi".
                String msg = mInputEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(msg)) {
                    mInputEdit.setText("");
                    if (null != onSendClickListener) {
                        onSendClickListener.onSendClick(msg);
                    }
                }
                break;
            case R.id.chatting_input_edit:
                // Tapping the edit text closes the menu and the emoji picker, so the keyboard does
                // not share space with them.
                mMenuLayout.setVisibility(View.GONE);
                if (null != emoticonPickerView) {
                    hideEmojiLayout();
                    viewAnimEmoji.setDisplayedChild(EMOJI);
                }
                if (mMenuLayout.getVisibility() == View.VISIBLE) {
                    mMenuLayout.setVisibility(View.GONE);
                    mInputEdit.requestFocus();
                    KeyBoardUtil.popInputMethod(mInputEdit);
                }
                break;
            case R.id.chatting_input_menu_photo:
                // Result comes back to this fragment's onActivityResult under IMAGE_REQUEST.
                KemaiMultiImageSelectorActivity.intentFromFragment(9, true, 1, null, IMAGE_REQUEST,ChattingInputFragment.this);
                break;
            case R.id.chatting_input_menu_customer_card:
                // Records the entry as used through the biz layer before the selection screen
                // opens.
                biz().setCustomerCardShowed();
                intentToSendCustomerCard();
                break;
            case R.id.chatting_input_menu_my_card:
                biz().setMyCardShowed();
                intentToSendMyCard();
                break;
        }
    }

    private void intentToSendCustomerCard() {
        MultiSelectClientActivity.intentFromImCustomerCard();
    }

    private void intentToSendMyCard() {
        ChattingSelectCardActivity.intent();
    }

    //    发送消息界面需隐藏下面输入菜单
    public void hideMenuLayou() {
        // Does nothing when the fragment is not attached to its activity.
        if (isAdded()) {
            mMenuLayout.setVisibility(View.GONE);
            viewAnimEmoji.setDisplayedChild(EMOJI);
            hideEmojiLayout();
        }
    }

    public void setOnSendClickListener(OnSendClickListener onSendClickListener) {
        this.onSendClickListener = onSendClickListener;
    }

    public void setOnChoicePhotoListener(OnChoicePhotoListener onChoicePhotoListener) {
        this.onChoicePhotoListener = onChoicePhotoListener;
    }

    public void setOnRecordOkListener(VoiceButton.OnRecordOkListener onRecordOkListener) {
        // Passed straight to the voice button, so this must be called while the views are bound
        // and before detach nulls mVoicebutton.
        mVoicebutton.setRecordOkListener(onRecordOkListener);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Typing one character at index 4 gives start 4 and count 1; a paste gives the paste's
        // start and length.
        this.start = start;
        this.count = count;
    }

    @Override
    protected void detach() {
        super.detach();
        // The draft is saved before anything is released. mVoicebutton.exit() runs before the
        // field is nulled, so setOnRecordOkListener cannot be used after this.
        biz().saveContent(mInputEdit.getText().toString());
        mVoicebutton.exit();
        mVoicebutton = null;
        onSendClickListener = null;
        onChoicePhotoListener = null;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String msg = s.toString();
        // Text that is blank, such as only spaces, shows ADD and a gray line; any other text shows
        // SEND and the theme colour.
        if (StringUtils.isBlank(msg)) {
            mEditLine.setBackgroundColor(getResources().getColor(R.color.color_7f8389));
            viewAnimRight.setDisplayedChild(ADD);
        } else {
            mEditLine.setBackgroundColor(getResources().getColor(R.color.theme_color));
            viewAnimRight.setDisplayedChild(SEND);
        }

        MoonUtil.replaceEmoticons(getContext(),s,start,count);

        int editEnd = mInputEdit.getSelectionEnd();
        // The watcher is removed while trimming, because each delete would otherwise call back
        // into this method.
        mInputEdit.removeTextChangedListener(this);

        // Deletes the character before the cursor, one at a time, until StringUtil.counterChars
        // reports at most 5000 or the cursor reaches 0. Pasting past the limit with the cursor at
        // the end of the paste therefore cuts the tail of the paste, and the cursor is left where
        // the deletions stopped.
        while (StringUtil.counterChars(s.toString()) > 5000 && editEnd > 0){
            s.delete(editEnd - 1, editEnd);
            editEnd--;
        }

        mInputEdit.setSelection(editEnd);
        mInputEdit.addTextChangedListener(this);
    }

    /**
     * 选取图片返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //选择图片后的回调
            case IMAGE_REQUEST:
                // Only an OK result for IMAGE_REQUEST is handled; the path list is read from the
                // select_result extra and passed to the photo listener.
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> mSelectPath = data.getStringArrayListExtra("select_result");
                    onChoicePhotoListener.onChoicePhotoBack(mSelectPath);
                }
                break;
        }
    }

    public interface OnSendClickListener {
        void onSendClick(String msg);
    }

    public interface OnChoicePhotoListener {
        void onChoicePhotoBack(List<String> picUris);
    }

    //表情
    private void toggleEmojiLayout() {
        // A GONE picker is shown; VISIBLE or INVISIBLE counts as open and the picker is hidden.
        if (emoticonPickerView == null || emoticonPickerView.getVisibility() == View.GONE) {
            showEmojiLayout();
        } else {
            hideEmojiLayout();
        }
    }

    private void showEmojiLayout() {
        emoticonPickerView.setVisibility(View.VISIBLE);
        // show(this) hands this fragment to the picker as its IEmoticonSelectedListener.
        emoticonPickerView.show(this);
    }

    private void hideEmojiLayout() {
        if (emoticonPickerView != null) {
            emoticonPickerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEmojiSelected(String key) {
        Editable mEditable = mInputEdit.getText();
        // The /DEL key sends a real delete key event, so the edit text deletes the way a keyboard
        // backspace would.
        if (key.equals("/DEL")) {
            mInputEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            int start = mInputEdit.getSelectionStart();
            int end = mInputEdit.getSelectionEnd();
            // A negative selection is clamped to 0, so the key goes in at the start; a non-empty
            // selection is replaced by the key.
            start = (start < 0 ? 0 : start);
            end = (end < 0 ? 0 : end);
            mEditable.replace(start, end, key);
        }

    }

    @Override
    public void onStickerSelected(String categoryName, String stickerName) {
        L.i("InputPanel", "onStickerSelected, category =" + categoryName + ", sticker =" + stickerName);
        // Sends only when customization is set; the message is built for container's account and
        // session type and sent through container.proxy.
        if (customization != null) {
            MsgAttachment attachment = customization.createStickerAttachment(categoryName, stickerName);
            IMMessage stickerMessage = MessageBuilder.createCustomMessage(container.account, container.sessionType, "贴图消息", attachment);
            container.proxy.sendMessage(stickerMessage);
        }
    }
}
