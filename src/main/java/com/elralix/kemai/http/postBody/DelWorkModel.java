/*
 * Body that delUserWork posts to /userCenter/delUserWork, naming one entry by its int work_id.
 */
package com.elralix.kemai.http.postBody;

public class DelWorkModel {

    /**
     * 工作经历ID
     */
    public int work_id;
}
