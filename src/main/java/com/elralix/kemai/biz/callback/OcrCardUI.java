/*
 * Declares callbacks for scanned card records, passing KMOcrCard lists or single cards, and
 * boolean results for import and delete.
 */
package com.elralix.kemai.biz.callback;

import java.util.List;

import kmt.sqlite.kemai.KMOcrCard;

public interface OcrCardUI {
	
	public interface OnGetAllCardListener{
		void onGetAllCardCallBack(List<KMOcrCard> ocrCardList);
	}
	
	public interface OnNotSureCardListener{
		void onGetNotSureCardCallBack(List<KMOcrCard> ocrCardList);
	}
	
	public interface OnImportToClientListener{
		void onImportToClientCallBack(boolean boo);
	}
	
	public interface OnDeleteCardListener{
		/**
		 * The delete result also carries the card id, so the receiver knows which card the flag
		 * refers to.
		 */
		void onDeleteCardCallBack(boolean boo,String id);
	}
	
	public interface OnCardMsgListener{
		void onGetCardMsg(KMOcrCard ocrCard);
	}
}
