/*
 * Maps a response whose reinfo holds only an integer service_init, which defaults to 0 when
 * absent.
 */
package com.elralix.kemai.http.returnModel;

import com.elralix.kemai.model.BaseModel;

public class UserPurposeModel extends BaseModel {
    public Reinfo reinfo;

    public static class Reinfo{
        public int service_init;
    }
}
