/*
 * Maps a response whose reinfo carries only the integer init_status flag, which stays 0 if the key
 * is missing.
 */
package com.elralix.kemai.http.returnModel;

import com.google.gson.annotations.SerializedName;
import com.elralix.kemai.model.BaseModel;

public class UserInfoInitoModel extends BaseModel {
    public Reinfo reinfo;

    public static class Reinfo {
        @SerializedName("init_status")
        public int initStatus;//1  引导完成，0 未完成引导


    }
}
