/*
 * Wraps one mutable list of cooperation service entries.
 */
package com.elralix.kemai.model.common;

import com.elralix.kemai.http.returnModel.CooperationServicesModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局变量 便于控制属性
 */
public class ServicesModel {
    /**
     * Starts empty, so it is not null unless reassigned.
     */
    public List<CooperationServicesModel.Datum> datumList = new ArrayList<>();

}
