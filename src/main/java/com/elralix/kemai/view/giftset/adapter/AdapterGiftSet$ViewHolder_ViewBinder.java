package com.elralix.kemai.view.giftset.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

public class AdapterGiftSet$ViewHolder_ViewBinder<T extends AdapterGiftSet.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing, so each of these ids must exist in
    // item_gift_set.
    view = finder.findRequiredView(source, R.id.iv_git, "field 'ivGit'");
    target.ivGit = finder.castView(view, R.id.iv_git, "field 'ivGit'");
    view = finder.findRequiredView(source, R.id.iv_chuo, "field 'ivChuo'");
    target.ivChuo = finder.castView(view, R.id.iv_chuo, "field 'ivChuo'");
    view = finder.findRequiredView(source, R.id.tv_git_name, "field 'tvGitName'");
    target.tvGitName = finder.castView(view, R.id.tv_git_name, "field 'tvGitName'");
    view = finder.findRequiredView(source, R.id.lin_top, "field 'linTop'");
    target.linTop = finder.castView(view, R.id.lin_top, "field 'linTop'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.iv_git_new, "field 'ivGitNew'");
    target.ivGitNew = finder.castView(view, R.id.iv_git_new, "field 'ivGitNew'");
    view = finder.findRequiredView(source, R.id.rel_gift, "method 'intentDetail'");
    // The debouncing listener drops repeated taps that arrive close together, so a fast double tap
    // does not call intentDetail twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.intentDetail();
      }
    });
    return new Unbinder() {
      /**
       * Only the fields are cleared; the click listener stays set on the view.
       */
      @Override public void unbind() {
        target.ivGit = null;
        target.ivChuo = null;
        target.tvGitName = null;
        target.linTop = null;
        target.time = null;
        target.tvMoney = null;
        target.ivGitNew = null;
      }
    };
  }
}
