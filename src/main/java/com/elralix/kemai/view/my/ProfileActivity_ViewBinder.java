package com.elralix.kemai.view.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;

/**
 * Binds the profile rows: the value views as fields, the rows as click targets.
 */
public class ProfileActivity_ViewBinder<T extends ProfileActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo, "field 'mPhoto'");
    target.mPhoto = finder.castView(view, R.id.photo, "field 'mPhoto'");
    view = finder.findRequiredView(source, R.id.nickname_value, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.nickname_value, "field 'mNickName'");
    view = finder.findRequiredView(source, R.id.company, "field 'mCompany'");
    target.mCompany = finder.castView(view, R.id.company, "field 'mCompany'");
    view = finder.findRequiredView(source, R.id.job_title, "field 'mPost'");
    target.mPost = finder.castView(view, R.id.job_title, "field 'mPost'");
    view = finder.findRequiredView(source, R.id.trade, "field 'mTrade'");
    target.mTrade = finder.castView(view, R.id.trade, "field 'mTrade'");
    view = finder.findRequiredView(source, R.id.business, "field 'mBusiness'");
    target.mBusiness = finder.castView(view, R.id.business, "field 'mBusiness'");
    view = finder.findRequiredView(source, R.id.profile, "method 'updatePhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.updatePhoto();
      }
    });
    view = finder.findRequiredView(source, R.id.nickname, "method 'nickname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.nickname();
      }
    });
    view = finder.findRequiredView(source, R.id.company, "method 'company'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.company();
      }
    });
    view = finder.findRequiredView(source, R.id.job_title, "method 'job_title'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.job_title();
      }
    });
    view = finder.findRequiredView(source, R.id.trade, "method 'trade'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.trade();
      }
    });
    view = finder.findRequiredView(source, R.id.business, "method 'business'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.business();
      }
    });
    return new Unbinder() {
      @Override public void unbind() {
        target.mPhoto = null;
        target.mNickName = null;
        target.mCompany = null;
        target.mPost = null;
        target.mTrade = null;
        target.mBusiness = null;
      }
    };
  }
}
