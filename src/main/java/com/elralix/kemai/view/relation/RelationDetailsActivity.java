/*
 * Shows the detail screen for one suggested relation between two customers, identified by a sid
 * passed in the launch bundle. initData hands the bundle to the biz, which is expected to call
 * back into showDetails with the view model, reason rows, help links and any saved relation tags.
 * showDetails fills the two customer headers and chooses between the saved-tags card and the
 * clickable save card. It then rebuilds the help and reason lists from scratch. setLineHeight
 * sizes the two dashed lines to follow the help list's laid-out height, and the four click
 * handlers only forward to the biz, which holds the loaded model.
 */
package com.elralix.kemai.view.relation;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.calendar.utils.MeasureUtil;
import com.elralix.kemai.common.customview.glide.CropCircleTransformation;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.TagGroupWithImageShow;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.my.WebViewActivityNew;
import com.elralix.kemai.view.relation.model.RelationListModel;

import j2w.team.modules.log.L;
import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.List;

import kmt.sqlite.kemai.RDHelper;
import kmt.sqlite.kemai.RDInfo;

/**
 * The generic parameter makes biz() return an IRelationDetailsBiz, and the interface lets that biz
 * drive this screen through showDetails and setLineHeight.
 */
public class RelationDetailsActivity extends J2WActivity<IRelationDetailsBiz> implements IRelationDetailsActivity {


    @BindView(R.id.iv_heade_left)
    ImageView ivHeadeLeft;
    @BindView(R.id.tv_left_name)
    TextView tvLeftName;
    @BindView(R.id.tv_left_company)
    TextView tvLeftCompany;
    @BindView(R.id.iv_heade_right)
    ImageView ivHeadeRight;
    @BindView(R.id.tv_right_name)
    TextView tvRightName;
    @BindView(R.id.tv_right_company)
    TextView tvRightCompany;
    /**
     * Clicking this card calls onSaveRelation through the generated binding; it is visible only
     * when the pair has no saved relation.
     */
    @BindView(R.id.cardview)
    CardView cardview;
    @BindView(R.id.tag_group_show)
    TagGroupWithImageShow tagGroupShow;
    @BindView(R.id.cardview_save)
    LinearLayout cardviewSave;
    @BindView(R.id.ll_relation_help)
    LinearLayout llRelationHelp;
    @BindView(R.id.ll_relation_reason)
    LinearLayout llRelationReason;
    /**
     * These two dashed lines get their heights at runtime in setLineHeight, not from the layout.
     */
    @BindView(R.id.dash_line_left)
    ImageView dash_line_left;
    @BindView(R.id.dash_line_right)
    ImageView dash_line_right;

    /**
     * Puts the sid in the bundle under "key_rb_sid", the same key RelationDetailsBiz.init reads
     * back with getLong.
     */
    public static void intent(long sid) {
        Bundle bundle = new Bundle();
        bundle.putLong("key_rb_sid", sid);
        KMHelper.display(AndroidIDisplay.class).intent(RelationDetailsActivity.class, bundle);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.activity_relation_detail);
        builder.tintColor(R.color.status_bar_color);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle(R.string.maybe_know);
        // The biz reads the sid from this bundle, and if the bundle is null it only shows a toast
        // and loads nothing.
        biz().init(savedInstanceState);
        // Registering here covers later list changes, because the listener stays attached until
        // the help list reports a non-zero height.
        setLineHeight();
    }
    @Override
    public void showDetails(RelationListModel model, List<RDInfo> rDInfo, List<RDHelper> rdHelpers, boolean isShowRelate, List<String> relationArray) {


        // Both avatars use the default header image as placeholder and as error image, so a
        // missing or failed URL still shows a cropped circle.
        Glide.with(this).load(ImageUtils.getImageUri(model.leftAvatar, 2,
                0)).placeholder(R.mipmap.icon_default_header)
                .error(R.mipmap.icon_default_header).bitmapTransform(
                new CropCircleTransformation(KMHelper.getInstance().getApplicationContext())
                        .setBorderWidth(1)).crossFade().into(ivHeadeLeft);
        tvLeftName.setText(model.leftName);
        tvLeftCompany.setText(model.leftCompany);
        Glide.with(this).load(ImageUtils.getImageUri(model.rightAvatar, 2,
                0)).placeholder(R.mipmap.icon_default_header)
                .error(R.mipmap.icon_default_header).bitmapTransform(
                new CropCircleTransformation(KMHelper.getInstance().getApplicationContext())
                        .setBorderWidth(1)).crossFade().into(ivHeadeRight);
        tvRightName.setText(model.rightName);
        tvRightCompany.setText(model.rightCompany);

        // When a relation is already saved, its tag texts are shown and the save card is hidden.
        // Otherwise only the save card is shown and relationArray is not used.
        if (isShowRelate) {
            cardviewSave.setVisibility(View.VISIBLE);
            cardview.setVisibility(View.GONE);
            tagGroupShow.setTags(relationArray);
        } else {
            cardview.setVisibility(View.VISIBLE);
            cardviewSave.setVisibility(View.GONE);
        }

        // Clearing first means a repeated showDetails call replaces the help rows instead of
        // appending duplicates; the reason list is cleared the same way below.
        llRelationHelp.removeAllViews();
        for (final RDHelper item : rdHelpers){
            LinearLayout.LayoutParams lp_real= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            // The left margin and equal top and bottom margins come from dimension resources,
            // resolved to pixels for each row.
            lp_real.setMargins(getResources().getDimensionPixelOffset(R.dimen.relation_dimen_helper),getResources().getDimensionPixelOffset(R.dimen.relation_dimen_helper_top_bottom),0,getResources().getDimensionPixelOffset(R.dimen.relation_dimen_helper_top_bottom));
            // The row is inflated with no parent, so its size comes only from lp_real passed to
            // addView.
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.include_relation_helper,null);
            textView.setText(item.getContent());

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // item is final so the click listener can capture it, and each row opens its
                    // own helper's URL in the web view screen.
                    WebViewActivityNew.intent(item.getUrl(),"帮助",34);
                }
            });
            llRelationHelp.addView(textView,lp_real);
        }

        llRelationReason.removeAllViews();
        for (RDInfo item:rDInfo) {
            // Reason rows have a fixed height from a dimension resource, unlike the help rows,
            // which wrap their content.
            LinearLayout.LayoutParams lp_real= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,getResources().getDimensionPixelOffset(R.dimen.relation_dimen));
            lp_real.setMargins(getResources().getDimensionPixelOffset(R.dimen.relation_dimen_left),0,0,0);
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.include_relation_info,null);
            ImageView imageView = ButterKnife.findById(linearLayout,R.id.iv_icon);
            Glide.with(this).load(item.getIcon()).dontAnimate().into(imageView);
            TextView tvContent = ButterKnife.findById(linearLayout,R.id.tv_content);

            // The template placeholders are replaced by the two names. For example, "{customerA}
            // knows {customerB}" with the names Li and Wang becomes "Li knows Wang".
            String content = item.getContent();
            content = content.replace("{customerA}",model.leftName);
            content = content.replace("{customerB}",model.rightName);

            tvContent.setText(content);
            llRelationReason.addView(linearLayout,lp_real);
        }

        // Closes the loading dialog only after both lists are filled.
        display(DialogIDisplay.class).dialogCloseLoading();
    }

    // Stretches the dashed lines to the help list's height once it has been laid out
    @Override
    public void setLineHeight() {
        llRelationHelp.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int helpHeight = llRelationHelp.getHeight();
                RelativeLayout.LayoutParams lp_left = (RelativeLayout.LayoutParams) dash_line_left.getLayoutParams();
                lp_left.height = (int)(helpHeight + MeasureUtil.dp2px(RelationDetailsActivity.this,24));
                RelativeLayout.LayoutParams lp_right = (RelativeLayout.LayoutParams) dash_line_right.getLayoutParams();
                lp_right.height = (int)(helpHeight + MeasureUtil.dp2px(RelationDetailsActivity.this,24));

                dash_line_left.setLayoutParams(lp_left);
                dash_line_right.setLayoutParams(lp_right);

                dash_line_left.requestLayout();
                dash_line_right.requestLayout();

                L.i("helpHeight:"+helpHeight);

                // While the list still measures 0 the listener stays attached, and every layout
                // pass sets the lines to just 24dp until real content arrives.
                if (helpHeight > 0) {
                    llRelationHelp.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * The click handlers hold no logic: each one forwards to the biz, which checks the loaded
     * customer ids before navigating or showing a toast.
     */
    @OnClick(R.id.ll_left_customer)
    public void onLeftCustomer() {
        biz().checkLeftCustomer();
    }

    @OnClick(R.id.ll_right_customer)
    public void onRightCustomer() {
        biz().checkRightCustomer();
    }

    @OnClick(R.id.ll_edit_relation)
    public void onEditRelation() {
        biz().checkRelationEdit();
    }

    @OnClick(R.id.cardview)
    public void onSaveRelation() {
        biz().checkRelationAdd();
    }
}
