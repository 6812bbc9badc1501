/*
 * Opens the purpose picker for the cooperation filter with the selected ids, and marks its origin
 * both in the arguments and in the shared static from field.
 */
package com.elralix.kemai.view.cooperation;

import android.os.Bundle;

import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;

import java.util.List;

public class CooperationFilterPurposeActivity extends CooperationPurposeActivity<ICooperationFilterPurposeBiz> implements ICooperationFilterPurposeActivity{

	public static void intent(List<String> purposeIds){
		Bundle args = new Bundle();
		args.putInt("fromKey", FROM_COOPERATION_FILTER);
		from = FROM_COOPERATION_FILTER;
		args.putStringArray("ids",AppUtils.listToArrayStr(purposeIds));
		KMHelper.display(NoCheckIDisplay.class).intent(CooperationFilterPurposeActivity.class, args);
	}

}
