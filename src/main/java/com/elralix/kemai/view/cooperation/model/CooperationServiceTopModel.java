/*
 * CooperationBigGroupIndustry entry that tracks selected values twice: in a list that keeps
 * insertion order and in a map keyed by the value itself. It also carries a tip text and an
 * append-mode flag. addValue and deleteValue always change both collections together.
 */
package com.elralix.kemai.view.cooperation.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kmt.sqlite.kemai.CooperationBigGroupIndustry;

public class CooperationServiceTopModel extends CooperationBigGroupIndustry{
    public List<String> selected = new ArrayList<>();
    public HashMap<String, String> stringHashMap = new HashMap<>();
    /**
     * 提示语
     */
    public String tip;
    public boolean isAppendMode;


    public void addValue(String value) {
        selected.add(value);
        stringHashMap.put(value, value);
    }

    public void deleteValue(String value) {
        selected.remove(value);
        stringHashMap.remove(value);
    }
}
