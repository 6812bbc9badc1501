/*
 * CooperationBigGroupIndustry entry holding a name, a last-item flag and a list of industry
 * strings.
 */
package com.elralix.kemai.view.cooperation.model;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.CooperationBigGroupIndustry;

public class CooperatoinItemServiceModel extends CooperationBigGroupIndustry{
    public String name;
    public boolean isLastItem;
    public List<String> industryList = new ArrayList<>();
}
