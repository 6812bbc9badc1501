/*
 * Both fields start as empty strings, so a field left untouched is not null.
 */
package com.elralix.kemai.http.postBody;

public class CooperationCommitUserServicePostModel {

    public String service_id = "";//用户此刻的最后一条服务商机ID

    public String create_service = "" ;//需要创建的商机，可以为空
}
