/*
 * Holds the state of the SMS editing screen: where the user came from, the original text, and the
 * customers and phone numbers chosen. send builds an smsto: URI from the chosen numbers, starts
 * the SMS app with the body and registers the same body and numbers with IHomeBiz. A later
 * onSendSuccess marks success when the reported numbers match the chosen ones exactly. onRestart
 * then offers once to close the screen, and checkIsEdit stops prompting on back. detach clears the
 * registration so a later message is not credited to this screen.
 */
package com.elralix.kemai.view.sms;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.ICustomerDB;
import com.elralix.kemai.db.ICustomerReadDB;
import com.elralix.kemai.db.IUserDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.IHomeBiz;

import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerPhone;

class EditSmsTemplateBiz extends J2WBiz<IEditSmsTemplateActivity> implements IEditSmsTemplateBiz {

    /**
     * The exact body handed to the SMS app and to the observer, meaning content, newline and
     * suffix.
     */
    private String smsContentSend;
    /**
     * Keyed by phone number, so a number shared by two customers appears once and maps to the
     * customer read last.
     */
    private Map<String, Long> choiceNumbers;//客户选择的所有手机号
    private List<Long> choiceIds;//所有客户ids
    private StringBuilder choiceNames;//选择的客户
    private int typeFrom;//从哪个界面跳过来的
    /**
     * The baseline for checkIsEdit. It stays null until a template is passed in or checkIsEdit
     * turns it into "".
     */
    private String smsContentOld;//跳转过来的
    private boolean isSendSuccess = false;//是否发送过
    /**
     * Lets the success dialog appear at most once for this biz instance.
     */
    private boolean isShowSendSuccessDialog = false;//弹窗提示是否显示

    @Override
    public void initData(Bundle savedInstanceState) {
        // Bundle.getInt gives 0 for a missing key. Only from_common_templata loads content, and
        // every other source leaves the editor empty.
        typeFrom = savedInstanceState.getInt("key_type_from");
        switch (typeFrom) {
            case IEditSmsTemplateBiz.from_common_templata:
                smsContentOld = savedInstanceState.getString("key_sms_content");
                ui().setSmsContent(smsContentOld);
                break;
        }
        //初始化短信后缀
        ui().openSuffix(KMHelper.config().isOpenSmsSuffix);
    }

    @Override
    public void getSmsSuffix() {
        // A blank or missing signature leaves the suffix view unchanged, so the text shown before
        // stays there.
        String smsSuffix = impl(IUserDB.class).getUser().getSmsSign();
        if (StringUtils.isNotBlank(smsSuffix)) {
            ui().setSmsSuffix(smsSuffix);
        }
    }

    @Override
    public void setSmsSuffic(String smsSuffic) {
        // Unlike getSmsSuffix, this passes the text through without a blank check.
        ui().setSmsSuffix(smsSuffic);
    }

    @Override
    public List<Long> getChoiceIds() {
        // Returns null until onChoiceCustomer has run at least once.
        return choiceIds;
    }

    @Override
    public void onChoiceCustomer(List<Long> customerIds) {
        display(DialogIDisplay.class).dialogLoading("正在选择...");
        // The three collections are cleared instead of being added to, so each call replaces the
        // previous choice completely, and a null or empty list clears it.
        if (choiceIds == null) {
            choiceIds = new ArrayList<>();
        } else {
            choiceIds.clear();
        }
        if (choiceNumbers == null) {
            choiceNumbers = new HashMap<>();
        } else {
            choiceNumbers.clear();
        }
        if (choiceNames == null) {
            choiceNames = new StringBuilder();
        } else {
            choiceNames.delete(0, choiceNames.length());
        }

        if (customerIds != null && customerIds.size() > 0) {
            for (Long customerId : customerIds) {
                // Ids with no customer record are skipped without any message.
                KMCustomer customer = impl(ICustomerDB.class).getCustomer(customerId);
                if (customer != null) {
                    choiceIds.add(customer.getId());
                    choiceNames.append(customer.getFullName());
                    // Each name is followed by "、". The trailing one is removed below and the
                    // count is appended: A and B give "A、B2位客户".
                    choiceNames.append("、");
                    KMCustomerPhone customerPhone = impl(ICustomerReadDB.class).getCustomerDefaultPhone(customer.getId());
                    if (customerPhone != null) {
                        // Only the default phone is used, the one the choice lists go by; customers
                        // with no phone are named but get no number.
                        choiceNumbers.put(customerPhone.getContent(), customer.getId());
                    }
                }
            }
        }
        //生成和处理选择的客户
        if (choiceNames.length() > 0) {
            choiceNames.deleteCharAt(choiceNames.length() - 1);
            // The count includes customers without a phone, even though they add no number to
            // choiceNumbers.
            choiceNames.append(choiceIds.size()).append("位客户");
        }
        // Every lookup runs between opening and closing the loading dialog.
        display(DialogIDisplay.class).dialogCloseLoading();
        ui().setChoicedCustomers(choiceNames.toString());
    }

    @Override
    public void send(String smsContent, String suffix) {
        // Each number is followed by ";": two numbers give "smsto:111;222;", and no choice gives
        // just "smsto:". HashMap order decides the order of the numbers.
        StringBuilder stringBuilder = new StringBuilder("smsto:");
        if (choiceNumbers != null) {
            Set<String> numbers = choiceNumbers.keySet();
            for (String number : numbers) {
                stringBuilder.append(number).append(";");
            }
        }

        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(stringBuilder.toString()));
        // With an empty suffix the body still ends in "\n".
        smsContentSend = smsContent + "\n" + suffix;
        intent.putExtra("sms_body", smsContentSend);
        // Started from whichever activity the screen helper reports as currently running.
        KMHelper.screenHelper().getCurrentIsRunningActivity().startActivity(intent);
        // The same body and number map go to the home biz right after the SMS app is launched.
        biz(IHomeBiz.class).registerSmsObserver(smsContentSend, choiceNumbers, false);
    }

    /**
     * The sent SMS watched for is this screen's: once it is left, a later message is not taken for it.
     */
    @Override
    public void detach() {
        super.detach();
        biz(IHomeBiz.class).registerSmsObserver("", null, false);
    }

    @Override
    public void onSendSuccess(Map<String, Long> uploadedNumbers, String smsContentUpload) {
        // Success requires the two number sets to be equal, each containing the other: chosen {A,
        // B} with {A} reported is not a success. The reported content is not compared.
        if (uploadedNumbers.keySet().containsAll(choiceNumbers.keySet()) && choiceNumbers.keySet().containsAll(uploadedNumbers.keySet())) {
            isSendSuccess = true;
        }
    }

    @Override
    public void onRestart() {
        // Shown on the first restart after success. Choice 0 closes the screen, and "continue
        // editing" leaves it open.
        if (isSendSuccess && !isShowSendSuccessDialog) {
            isShowSendSuccessDialog = true;
            display(DialogIDisplay.class).
                    dialogSingleChoice(new String[]{"发送成功,返回到上一个选择模板页", "继续编辑"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            switch (i) {
                                case 0:
                                    ui().close();
                                    break;
                            }
                        }
                    });
        }
    }

    @Override
    public boolean checkIsEdit(String currentContent) {
        // After a successful send, leaving never asks for confirmation.
        if (!isSendSuccess) {
            // Setting the baseline to "" means a screen opened empty counts as edited as soon as
            // any text is typed.
            if (smsContentOld == null)
                smsContentOld = "";
            //如果跟初始内容不等，或者选择了客户，都属于编辑过了
            if (!currentContent.equals(smsContentOld)
                    ||
                    (choiceNumbers != null && choiceNumbers.size() > 0)) {
                display(DialogIDisplay.class).
                        dialogOKorCancel("退出此次编辑", R.string.confirm, R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                switch (i) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ui().close();
                                        break;
                                }
                            }
                        });
                // True tells the activity the back press was consumed. Only the positive button
                // then closes the screen.
                return true;
            }
        }
        return false;
    }
}
