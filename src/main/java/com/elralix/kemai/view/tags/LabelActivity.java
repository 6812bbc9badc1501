/*
 * Shows the list of labels with their counts and lets the user create one. Startup shows the
 * loading state and asks the biz to load; the biz pushes rows back through setItems, which
 * switches to content, then picks the filled or empty child through showLayout. A LabelEvent of
 * type UPDATE posted on the event bus reloads the list, and leaving the screen first asks the
 * grouping biz to refresh its tag count.
 */
package com.elralix.kemai.view.tags;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.client.adapter.AdapterLabel;
import com.elralix.kemai.view.group.IGroupingBiz;
import com.elralix.kemai.view.tags.model.ModelLabel;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class LabelActivity extends J2WActivity<ILabelBiz> implements ILabelActivity {
    @BindView(R.id.viewAnimLabel)
    ViewAnimator viewAnimator;

    public static void intent() {
        KMHelper.display(NoCheckIDisplay.class).intent(LabelActivity.class);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        // The event bus is opened here so that onEvent can receive LabelEvent posts.
        builder.layoutId(R.layout.activity_label)
                .tintColor(R.color.status_bar_color)
                .isOpenEventBus(true)
                .recyclerviewId(R.id.recyclerAddLabelList)
                .recyclerviewAdapterItem(new AdapterLabel(this))
                .recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL,null,null);
        return builder;
    }



    @Override
    protected void initData(Bundle savedInstanceState) {

        showLoading();
        biz().getTagListAndCount();

    }

    @OnClick(R.id.rl_back)
    public void clickBack() {
        onKeyBack();
    }

    //创建按钮点击
    @OnClick(R.id.newBuild)
    public void newBuild() {
        biz().showCreateLabelDia();
    }

    @Override
    public void setItems(List<ModelLabel> data) {

        adapterRecycler().setItems(data);
        showContent();
    }

    @Override
    public void showLayout(int index) {
        viewAnimator.setDisplayedChild(index);
    }

    @Subscribe
    public void onEvent(LabelEvent event) {
        // Types other than UPDATE fall through and are ignored.
        switch (event.type) {
            case LabelEvent.UPDATE:
                biz().getTagListAndCount();
                break;
        }
    }

    @Override
    public boolean onKeyBack() {
        biz(IGroupingBiz.class).getTagCount();
        return super.onKeyBack();
    }

    public static class LabelEvent {
        /**
         * An event built without setting type keeps the default 0, which equals UPDATE and so
         * triggers a reload.
         */
        public int type;
        public static final int UPDATE = 0;
    }

}
