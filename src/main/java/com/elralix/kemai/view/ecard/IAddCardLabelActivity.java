/*
 * Lists what the add-card-label screen gives its logic: an int edit flag, its tag group, itself,
 * and exit.
 */
package com.elralix.kemai.view.ecard;

import com.elralix.kemai.common.utils.TagGroupForEcard;

import j2w.team.core.Impl;

@Impl(AddCardLabelActivity.class)
interface IAddCardLabelActivity {
  int getIsEdit();
  TagGroupForEcard getTagGroup();
  AddCardLabelActivity getAddCardLabelFragment();
  void exit();
}
