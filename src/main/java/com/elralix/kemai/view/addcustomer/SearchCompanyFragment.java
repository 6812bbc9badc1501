/*
 * Searches company names as the user types and hands the chosen text back to the caller. Each
 * non-empty edit asks CustomerIBiz for matches, and getCompanyListener turns the returned names
 * into ModelCompanyBean items for the recycler adapter; clearing the text empties the list. The
 * right-hand button reads 完成 while there is text and 取消 otherwise. Its label decides whether
 * leaving the screen also posts a GetCompanyEvent with the typed text and mPosition.
 */
package com.elralix.kemai.view.addcustomer;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.CommonIBiz;
import com.elralix.kemai.biz.CustomerIBiz;
import com.elralix.kemai.biz.callback.CustomerUI;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.view.addcustomer.adapter.AdapterSearchCompany;
import com.elralix.kemai.view.addcustomer.event.GetCompanyEvent;
import com.elralix.kemai.view.addcustomer.model.ModelCompanyBean;

import j2w.team.J2WHelper;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 寻找公司界面
 */
public class SearchCompanyFragment extends J2WFragment<AndroidIDisplay> implements TextWatcher, CustomerUI.OnCompanyListener {

    public static final String COMPANY = "company";
    public static final String POSITION = "position";

    private String defaultCompany = "";

    /**
     * Static, so every instance of this fragment shares it and it keeps its value after the
     * fragment is gone.
     */
    public static int mPosition;

    @BindView(R.id.clear)
    ImageView mClear;

    @BindView(R.id.input_search_client)
    EditText mInput;

    @BindView(R.id.no_result_hint)
    TextView mNoResultHint;

    @BindView(R.id.viewAnim)
    ViewAnimator mViewAnim;

    @BindView(R.id.cancel_search)
    TextView cancelSearch;

    private String keyWord;

    public String typeSearch;

    public static SearchCompanyFragment getInstance(String company, int position) {
        SearchCompanyFragment fragment = new SearchCompanyFragment();
        Bundle bundle = new Bundle();
        bundle.putString(COMPANY, company);
        bundle.putInt(POSITION, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override

    protected J2WBuilder build(J2WBuilder builder) {
        return builder.toolbarIsOpen(true)
                .toolbarIsBack(true)
                .layoutId(R.layout.fragment_search_company)
                .recyclerviewId(R.id.recyclerSearchCompany)
                .recyclerviewAdapterItem(new AdapterSearchCompany(this))
                .recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL, null, null);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle("搜索");
        // State is restored from saved state, or on a fresh start from the arguments of getInstance.
        Bundle state = savedInstanceState != null ? savedInstanceState : getArguments();
        if (state != null) {
            defaultCompany = state.getString(COMPANY);
            mPosition = state.getInt(POSITION);
            // The text is set before the watcher is added at the end of this block, so it does not
            // trigger afterTextChanged. A non-empty starting company is searched directly below
            // instead, with the stored position.
            mInput.setText(defaultCompany);
            if (!TextUtils.isEmpty(defaultCompany))
                biz(CustomerIBiz.class).getCompanyList(defaultCompany, mPosition);
        }
        mInput.addTextChangedListener(this);
        // 弹出输入框
        biz(CommonIBiz.class).popInputMethod(mInput);

    }


    @OnClick(R.id.clear)
    public void clearInput() {
        mInput.setText("");
    }

    @OnClick(R.id.cancel_search)
    public void cancelSearch() {
        // The button label doubles as the state flag. Only 完成, shown while the input is non-empty,
        // posts the event; with 取消 the screen just goes back.
        if (cancelSearch.getText().toString().equals("完成")) {
            GetCompanyEvent event = new GetCompanyEvent();
            event.company = mInput.getText().toString();
            event.position = mPosition;
            J2WHelper.eventPost(event);
        }
        onKeyBack();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        keyWord = s.toString();
        // Every edit that leaves non-empty text starts a new lookup, passing 0 as the position.
        if (!TextUtils.isEmpty(keyWord)) {
            cancelSearch.setText("完成");
            mClear.setVisibility(View.VISIBLE);
            biz(CustomerIBiz.class).getCompanyList(keyWord, 0);
        } else {
            cancelSearch.setText("取消");
            mClear.setVisibility(View.GONE);
            // Empty input drops the old results by setting an empty list.
            adapterRecycler().setItems(new ArrayList<ModelCompanyBean>());
        }

    }

    @Override
    public void getCompanyListener(List<String> companyArray, int position) {
        List<ModelCompanyBean> list = new ArrayList<>();
        for (int i = 0; i < companyArray.size(); i++) {
            ModelCompanyBean modelCompanyBean = new ModelCompanyBean();
            modelCompanyBean.companyName = companyArray.get(i);
            list.add(modelCompanyBean);
        }
        adapterRecycler().setItems(list);
    }
}
