/*
 * Defines the callback interfaces for electronic card work: fetching card info, URLs, backgrounds,
 * templates and lists, and uploading, deleting or restyling cards. Several interfaces pair a
 * success method with a failure method, so receivers must handle both outcomes. The nested
 * interfaces omit public, but as members of an interface they are still implicitly public and
 * static.
 */
package com.elralix.kemai.biz.callback;

import com.elralix.kemai.model.BaseModel;
import com.elralix.kemai.http.returnModel.ECardDetailModel;
import com.elralix.kemai.model.ECardListModel;
import com.elralix.kemai.model.ECardTemplateModel;
import com.elralix.kemai.model.ECardUploadBackModel;
import com.elralix.kemai.model.post.MyCardInfoModel;

import java.util.List;

public interface ECardUI {

	/**************************名片全局回调接口***************************************/

	interface OnGetCardURLListener{
		/**
		 * The URL case receives an id and the URL, while onHasNotCardUrl receives only a card id
		 * string.
		 */
		void onHasCardUrl(String cudNo, String url);
		void onHasNotCardUrl(String cardUdid);
	}

	interface OnGetCardInfoListener{
		void onGetCardInfo(MyCardInfoModel cardInfoModel);
	}

	interface OnGetCardBackgroundListener{
		void onGetCardBackground(List<String> imgConfigModel);
	}

	interface OnGetECardDetailListener{
		void onGetECardDetail(ECardDetailModel ecardDetailModel);
	}

	interface OnDelECardListener{
		/**
		 * Both outcomes receive the same BaseModel type.
		 */
		void onDelECardSuccess(BaseModel baseModel);
		void onDelECardFail(BaseModel baseModel);
	}

	interface OnUploadECardListener{
		void onUploadECardSuccess(ECardUploadBackModel ecardUploadBackModel);
		void onUploadECardFail(String rec);
	}

	interface OnUpdateECardBgTypeListener{
		void onUpdateECardBgTypeSuccess();
		void onUpdateECardBgTypeFail(String message);
	}

	interface OnGetECardListListener{
		/**
		 * The fromNet flag marks where the list came from, letting one callback serve both
		 * sources.
		 */
		void onGetECardList(ECardListModel ecardListModel, boolean fromNet);
	}

	interface OnUploadECardThumbListener{
		void onUploadECardThumbSuccess();
		void onUploadECardThumbFail(String error);
	}

	interface OnGetECardTemplateListener{
		void onGetECardTemplate(ECardTemplateModel ecardTemplateModel);
	}

	interface OnGetCardInfoURLListener{
		void onGetCardInfoURL(String url);
	}

}
