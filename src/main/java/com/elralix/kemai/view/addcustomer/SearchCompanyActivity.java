/*
 * Screen where the user types a company name, sees matching companies in a list and returns the
 * chosen name to the new- or edit-customer biz that needs it. Each text edit goes through
 * afterTextChanged into the biz, which toggles the clear button and cancel label and, for
 * non-blank text, fetches names that come back through getCompanyListener into the adapter. A
 * choice returns either by tapping a row (through doGetCompanyEvent) or by tapping the cancel
 * label once it reads "完成", which sends the typed text instead. The static mPosition is shared
 * with the adapter's row handler, so the reply carries the position this screen was opened with.
 */
package com.elralix.kemai.view.addcustomer;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.addcustomer.adapter.AdapterSearchCompany;
import com.elralix.kemai.view.addcustomer.model.ModelCompanyBean;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.ArrayList;
import java.util.List;

public class SearchCompanyActivity extends J2WActivity<ISearchCompanyBiz> implements TextWatcher,ISearchCompanyActivity,AdapterSearchCompany.IAdapterSearchCompany{

    @BindView(R.id.clear) ImageView mClear;
    @BindView(R.id.input_search_client) EditText mInput;
    @BindView(R.id.no_result_hint) TextView mNoResultHint;
    @BindView(R.id.viewAnim) ViewAnimator mViewAnim;
    @BindView(R.id.cancel_search) TextView cancelSearch;

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        builder.layoutId(R.layout.fragment_search_company);
        builder.recyclerviewId(R.id.recyclerSearchCompany);
        // Rows come from AdapterSearchCompany, whose constructor casts this activity to
        // SearchCompanyActivity and to its click interface, so the adapter only works when built
        // here.
        builder.recyclerviewAdapterItem(new AdapterSearchCompany(this));
        builder.recyclerviewLinearLayoutManager(1,null,null);
        return builder;
    }

    public static final String COMPANY = "company";
    public static final String POSITION = "position";


    /**
     * Static so the adapter's row holder can read it without a reference; it is shared by every
     * instance and holds the value from the most recent setPosition.
     */
    public static int mPosition;
    private String keyWord;
    public  String typeSearch;
    private String defaultCompany = "";


    /**
     * Packs the prefilled company name and the caller's position under COMPANY and POSITION and
     * starts this screen through the NoCheckIDisplay helper.
     */
    public static void intent(String company, int position){
        Bundle bundle = new Bundle();
        bundle.putString(COMPANY, company);
        bundle.putInt(POSITION, position);
        KMHelper.display(NoCheckIDisplay.class).intent(SearchCompanyActivity.class, bundle);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle("搜索");
        // The biz reads COMPANY and POSITION from this bundle and fills the input; the text
        // listener is added only afterwards, so that prefilled text does not run checkIsBlank, and
        // getBundle loads the list itself.
        biz(ISearchCompanyBiz.class).getBundle(savedInstanceState);
        mInput.addTextChangedListener(this);
        biz(ISearchCompanyBiz.class).popInputMethod(mInput);
    }

    @OnClick(R.id.clear)
    public void clearInput() {
        mInput.setText("");
    }

    @OnClick(R.id.cancel_search)
    public void cancelSearch() {
        String cancelText = cancelSearch.getText().toString();
        String currentInputText = mInput.getText().toString();
        // The label decides the action: checkCancel only returns a result and finishes when it
        // reads "完成", which showClearBtn sets while the input is non-blank.
        biz(ISearchCompanyBiz.class).checkCancel(cancelText, currentInputText, mPosition);

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Stored before checkIsBlank because showClearBtn reads this field when it requests the
        // list; every edit, including clearInput's reset to an empty string, passes through here.
        keyWord = s.toString();
        biz(ISearchCompanyBiz.class).checkIsBlank(keyWord);
    }

    @Override
    public SearchCompanyActivity getSearchCompanyActivity() {
        return SearchCompanyActivity.this;
    }

    /**
     * 调用adapter,更新公司数据列表
     * @param companyArray
     */
    @Override
    public void getCompanyListener(List<String> companyArray,int position) {
        // The position argument is not used; the converted list replaces all current items.
        List<ModelCompanyBean> list = biz(ISearchCompanyBiz.class).setAdapterData(companyArray);
        adapterRecycler().setItems(list);
    }

    @Override
    public void showClearBtn() {
        cancelSearch.setText("完成");
        mClear.setVisibility(View.VISIBLE);
        // Searches with position 0 rather than mPosition; getCompanyListener ignores the position,
        // so the value has no effect on the list.
        biz(ISearchCompanyBiz.class).getCompanyList(keyWord,0);
    }

    @Override
    public void hideClearBtn() {
        cancelSearch.setText("取消");
        mClear.setVisibility(View.GONE);
        adapterRecycler().setItems(new ArrayList<>());
    }

    @Override
    public void setDefaultCompany(String company) {
        defaultCompany = company;
    }

    @Override
    public void setPosition(int position) {
        mPosition = position;
    }

    @Override
    public EditText getInputEdit() {
        return mInput;
    }

    @Override
    public void doGetCompanyEvent(Bundle bundle) {
        // Only one receiver is notified: the new-customer biz wins when both exist, and nothing
        // happens when neither exists.
        boolean iNewCustomerBizisExist = KMHelper.isExist(INewCustomerBiz.class);
        boolean iEditCustomerBizisExist = KMHelper.isExist(IEditCustomerBiz.class);
        if (iNewCustomerBizisExist){
            biz(INewCustomerBiz.class).doGetCompanyEvent(bundle);
        } else if (iEditCustomerBizisExist){
            biz(IEditCustomerBiz.class).doGetCompanyEvent(bundle);
        }
    }
}
