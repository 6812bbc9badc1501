/*
 * Response model adding a single int reinfo to BaseModel.
 */
package com.elralix.kemai.service.model;

import com.elralix.kemai.model.BaseModel;

public class PushResault extends BaseModel{
    public int reinfo;
}
