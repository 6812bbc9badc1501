/*
 * Declares the add-card-label logic: reading label strings from a tag group, going back, restoring
 * saved state and checking a tag's text.
 */
package com.elralix.kemai.view.ecard;

import android.os.Bundle;

import com.elralix.kemai.common.utils.TagGroupForEcard;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;

import java.util.List;

@Impl(AddCardLabelBiz.class)
public interface IAddCardLabelBiz extends J2WIBiz {
  List<String> getLabels(TagGroupForEcard labelMap);
  void onBack();
  void checkBundle(Bundle savedInstanceState);
  void checkTagContent(String tag);
}
