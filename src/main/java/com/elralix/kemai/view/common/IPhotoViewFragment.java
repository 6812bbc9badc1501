/*
 * View contract that takes a list of image URIs and a start index.
 */
package com.elralix.kemai.view.common;

import j2w.team.core.Impl;

import java.util.ArrayList;

@Impl (PhotoViewFragment.class)
interface IPhotoViewFragment {
    void setData(ArrayList<String> uri, int index);
}
