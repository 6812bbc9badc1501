/*
 * Inflates fragment_coding and does nothing else. initData is empty, and getInstance returns a new
 * instance with no arguments.
 */
package com.elralix.kemai.view.home;

import android.os.Bundle;

import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;

import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

public class CodingFragment extends J2WFragment<AndroidIDisplay> {

	public  static CodingFragment getInstance(){
		CodingFragment codingFragment = new CodingFragment();
		return  codingFragment;
	}

	@Override
	protected J2WBuilder build(J2WBuilder j2WBuilder) {
		j2WBuilder.layoutId(R.layout.fragment_coding);
		return j2WBuilder;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

	}
}
