/*
 * Event carrying one chosen contact period; periodBean stays null until assigned.
 */
package com.elralix.kemai.view.contactplan.event;

import com.elralix.kemai.view.contactplan.model.ModelContactPeriodBean;

/**
 * Description:联络周期事件
 */

public class ChoiceCycleEvent {

  public ModelContactPeriodBean periodBean;
}
