/*
 * Holds a scan-card click: an action type drawn from three int constants, plus selected and card
 * URLs and a card id.
 */
package com.elralix.kemai.view.client.event;

public class ClickScanCardEvent {

	public int type;// 0扫一扫 1重新识别 2e卡片

	public String selectedUrl;// 选中的url
	public String typeUrl;// 卡片的url
	public final static int type_saoYiSao = 0;
	public final static int type_reSaoYiSao = 1;
	public final static int type_ecard_make = 2;

	public String cardId;
}
