/*
 * Address search screen whose layout, result list and adapter are set in build and whose searching
 * is left to its biz. It is opened for a result through intent. initData hands the bundle to the
 * biz, attaches the biz as the input's text and editor-action listener, and pops up the keyboard.
 * The biz then drives the list, clear button, hint and layout through the ISearchAddressActivity
 * methods. setReaultBack returns the chosen result as OK and closes the screen.
 */
package com.elralix.kemai.view.clientmap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.common.threepart.gaode.GaoDeEntity;
import com.elralix.kemai.common.utils.KeyBoardUtil;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.clientmap.adapter.AdapterSearchAddress;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.List;

public class SearchAddressActivity extends J2WActivity<ISearchAddressBiz> implements ISearchAddressActivity {
    @BindView(R.id.input_search_client)
    EditText inputSearchClient;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.viewAnim)
    ViewAnimator viewAnim;
    @BindView(R.id.no_result_hint)
    TextView noResultHint;

    /**
     * Only the from value is put in the bundle; the caller receives the outcome through the given
     * request code.
     */
    public static void intent(String from,int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString(ISearchAddressBiz.key_from,from);
        KMHelper.display(AndroidIDisplay.class).intentForResult(SearchAddressActivity.class, bundle, requestCode);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.activity_search_address);
        builder.recyclerviewId(R.id.recyclerSearchAddress);
        builder.recyclerviewAdapterItem(new AdapterSearchAddress(this));
        builder.recyclerviewLinearLayoutManager(1, null, null);
        return builder;
    }

    @Override
    protected void initData(Bundle intent) {
        // The biz reads the bundle before it is attached as listener, so its state is in place
        // when the first text change arrives.
        biz().init(intent);
        inputSearchClient.addTextChangedListener(biz().getInstance());
        inputSearchClient.setOnEditorActionListener(biz().getInstance());
        KeyBoardUtil.popInputMethod(inputSearchClient);
    }

    @OnClick({R.id.clear,R.id.cancel_search,R.id.emptyLayer})
    public void onClick(View v){
        // Cancel and the empty layer both close the screen without setting a result.
        switch (v.getId()){
            case R.id.cancel_search:
            case R.id.emptyLayer:
                finish();
                break;
            case R.id.clear:
                // Clearing the text goes through the attached text watcher like any other edit.
                inputSearchClient.setText("");
                break;
        }
    }

    @Override
    public void notifyItem(int position) {
        adapterRecycler().notifyItemChanged(0);
    }

    @Override
    public void setCleanBtnVisible(int visible) {
        clear.setVisibility(visible);
    }

    @Override
    public void adapterClear() {
        // Clears only when an adapter exists and holds items, so an empty or absent list is left
        // untouched.
        if (adapterRecycler() != null && adapterRecycler().getItemCount() > 0) {
            adapterRecycler().clear();
        }
    }

    @Override
    public SearchAddressActivity getActivity() {
        return this;
    }

    @Override
    public void showLayout(int id) {
        viewAnim.setDisplayedChild(id);
    }

    @Override
    public int getItemCount() {
        // Reads the adapter directly, with no null guard like the one in adapterClear.
        return adapterRecycler().getItemCount();
    }

    @Override
    public void addList(List<GaoDeEntity> poiItems) {
        adapterRecycler().addList(poiItems);
    }

    @Override
    public void setItems(List<GaoDeEntity> poiBeanList) {
        adapterRecycler().setItems(poiBeanList);
    }

    @Override
    public void setNoResultHintText(SpannableStringBuilder append) {
        noResultHint.setText(append);
    }

    @Override
    public void setReaultBack(Intent intent) {
        // The caller sees RESULT_OK with this intent; the screen closes right after.
        setResult(Activity.RESULT_OK,intent);
        finish();
    }
}
