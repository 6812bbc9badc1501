/*
 * Logic behind the company search screen, driven by SearchCompanyActivity through its ui()
 * interface. It restores the prefilled name and position and fetches matching company names for a
 * keyword once a user id is present. It converts the names into list beans and toggles the clear
 * button by whether the text is blank. On "完成" it sends the typed name and position to the
 * customer biz that exists, then closes the screen, and it raises the soft keyboard after a short
 * delay.
 */
package com.elralix.kemai.view.addcustomer;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.http.CompanyHttp;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.model.CompanyModel;
import com.elralix.kemai.view.addcustomer.model.ModelCompanyBean;
import com.elralix.kemai.view.login.LoginActivity;

import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

class SearchCompanyBiz extends J2WBiz<ISearchCompanyActivity> implements ISearchCompanyBiz{

    /**
     * 获取上一个页面的传值，并放入adapter中
     * @param savedInstanceState
     */
    @Override
    public void getBundle(Bundle savedInstanceState) {
        // Nothing is restored when the bundle is null; an empty company still fills the input and
        // position but skips the fetch.
        if(savedInstanceState != null){
            String company = savedInstanceState.getString(SearchCompanyActivity.COMPANY);
            int position = savedInstanceState.getInt(SearchCompanyActivity.POSITION);
            ui().setDefaultCompany(company);
            ui().setPosition(position);
            ui().getInputEdit().setText(company);
            if (!TextUtils.isEmpty(company)){
                biz(ISearchCompanyBiz.class).getCompanyList(company, position);
            }
        }
    }

    /**
     * 调用网络请求获取数据
     * @param keyWord
     * @param position
     */
    @Override
    public void getCompanyList(String keyWord, int position) {
        //判断登陆状态
        if (StringUtils.isBlank(KMHelper.config().userId)){
            // Without a user id no request is made and the login screen opens instead; the shown
            // list is left as it was.
            LoginActivity.intent();
            return ;
        }

        //开始网络请求
        CompanyModel companyModel = new CompanyModel();
        // An empty keyword leaves company_name unset, so the request carries only the user id.
        if (!TextUtils.isEmpty(keyWord)){
            companyModel.company_name = keyWord;
        }
        companyModel.user_id = KMHelper.config().getUserId();

        List<String> companyList = http(CompanyHttp.class).getCompany(companyModel);
        // A null result is treated as an empty list so the shown list always matches the keyword.
        if (companyList == null){
            companyList = new ArrayList<>();
        }
        // Position passes through unchanged: showClearBtn calls with 0, getBundle with the
        // restored position.
        ui().getCompanyListener(companyList, position);
    }

    @Override
    public void popInputMethod(final EditText editText) {
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The delay gives the view time to gain focus before the keyboard is shown.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling inside run stops the timer after its single run, ending its
                // background thread.
                timer.cancel();
                InputMethodManager inputManager =
                        (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, 500);
    }

    @Override
    public List<ModelCompanyBean> setAdapterData(List<String> companyArray) {
        List<ModelCompanyBean> list = new ArrayList<>();
        // Makes one bean per name in the same order, and an empty input gives an empty list; a
        // null list would throw, which getCompanyList avoids by replacing null with an empty list.
        for (int i = 0;i< companyArray.size();i++){
            ModelCompanyBean model = new ModelCompanyBean();
            model.companyName = companyArray.get(i);
            list.add(model);
        }
        return list;
    }

    @Override
    public void checkIsBlank(String keyWord) {
        if (StringUtils.isBlank(keyWord)){
            ui().hideClearBtn();
        } else {
            ui().showClearBtn();
        }
    }

    @Override
    public void checkCancel(String cancelText, String inputText, int position) {
        // The label is compared by exact text, so any other label, such as "取消", sends nothing and
        // leaves the screen open.
        if (cancelText.equals("完成")){
            //把选择的公司名通知上一个页面
            Bundle bundle = new Bundle();
            // The typed text is returned as it is, so it need not match any listed company.
            bundle.putString(SearchCompanyActivity.COMPANY, inputText);
            bundle.putInt(SearchCompanyActivity.POSITION, position);
            INewCustomerBiz newCustomerBiz = biz(INewCustomerBiz.class);
            // Each existing customer biz is notified, so both receive the bundle when both exist,
            // unlike the row-click path in the activity.
            if (newCustomerBiz != null){
                newCustomerBiz.doGetCompanyEvent(bundle);
            }
            IEditCustomerBiz editCustomerBiz = biz(IEditCustomerBiz.class);
            if (editCustomerBiz != null){
                editCustomerBiz.doGetCompanyEvent(bundle);
            }
            //关闭当前页
            ui().getSearchCompanyActivity().finish();

        }
    }
}
