/*
 * Reads service_init as an int directly on the model, with no reinfo wrapper as in
 * UserPurposeModel.
 */
package com.elralix.kemai.http.returnModel;

import com.elralix.kemai.model.BaseModel;

public class UserServicesModel extends BaseModel{

    public int service_init;
}
