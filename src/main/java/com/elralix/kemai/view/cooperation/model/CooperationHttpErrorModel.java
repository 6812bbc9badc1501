/*
 * Subclass of CooperationBigGroupIndustry that adds no members.
 */
package com.elralix.kemai.view.cooperation.model;

import kmt.sqlite.kemai.CooperationBigGroupIndustry;

public class CooperationHttpErrorModel extends CooperationBigGroupIndustry{
}
