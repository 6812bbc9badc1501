/*
 * Response model whose reinfo, a non-static inner class, carries one api_url string.
 */
package com.elralix.kemai.http.returnModel;

import com.elralix.kemai.model.BaseModel;

public class ModelJavaConfigBean extends BaseModel {
    public ReinfoEntity reinfo;

    public class ReinfoEntity {
        public String api_url;
    }
}
