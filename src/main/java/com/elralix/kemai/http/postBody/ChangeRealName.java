/*
 * Body for changeRealName, carrying only the real_name string.
 */
package com.elralix.kemai.http.postBody;

public class ChangeRealName {

    public String real_name; //真实姓名

}
