/*
 * Contract for the note editor's business logic: loading the note, attachments, voice, location,
 * customer, schedule and charge, then saving. Methods marked @Background are tagged for the
 * framework's worker types (WORK or SINGLEWORK), and the rest carry no such tag. MoneyBiz reaches
 * this contract through biz(IEditNoteBiz.class) to hand back the entered charge.
 */
package com.elralix.kemai.view.note;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;

import com.elralix.kemai.common.threepart.gaode.GaoDeEntity;
import com.elralix.kemai.view.note.model.PlusModel;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

import java.util.ArrayList;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMLocation;
import kmt.sqlite.kemai.KMNoteAttachment;
import kmt.sqlite.kemai.KMSchedule;

@Impl(EditNoteBiz.class)
public interface IEditNoteBiz extends J2WIBiz {
	/**
	 * Key names for a voice recording's path, name and length, the same three values onHasVoice
	 * receives.
	 */
	public final static String key_voicePath = "key_voicePath";
	public final static String key_voiceName = "key_voiceName";
	public final static String key_voiceLength = "key_voiceLength";
	@Background(BackgroundType.WORK)
	void init(Bundle arguments);
 
	void activityResult(int requestCode, int resultCode, Intent data);
	public String getVoicePath();
	
	
	@Background(BackgroundType.SINGLEWORK)
	public void addNote();
	@Background(BackgroundType.SINGLEWORK)
	public void addSchedule();
	
	@Background(BackgroundType.WORK)
	void picHander(ArrayList<String> pic);

	PlusModel getPlusModel();
	public int getAttachmentRemainingCount();
	
	public void changeCharge();
	@Background(BackgroundType.WORK)
	void setCustomer(long cid);
	
	void onHasVoice(int time, String path, String name);

	public boolean isNotEditNote();

	void checkCheldule();

	/**
	 * Called by MoneyBiz on finish with the amount text and one of the IMoneyBiz.MONEY_TYPE_*
	 * codes. The text can be null if no amount was ever entered.
	 */
	void setCharge(String cost,int type);

	void intentToSchedule();

	void setNoteContent(Editable text);

	void setLocation(GaoDeEntity data);
	
	@Background(BackgroundType.WORK)
	void setSchedule(KMSchedule data, KMCustomer kmCustomer,KMLocation location);

	void addDeleteAttachment(KMNoteAttachment kmNoteAttachment);

	KMSchedule getSchedule();
}
