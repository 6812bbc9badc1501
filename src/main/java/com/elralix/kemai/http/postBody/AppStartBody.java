/*
 * Launch report that extends BaseModel with start time and screen resolution strings.
 */
package com.elralix.kemai.http.postBody;

import com.elralix.kemai.model.BaseModel;

public class AppStartBody extends BaseModel {

    public String start_time; //启动时间
    public String resolution; //屏幕分辨率

}
