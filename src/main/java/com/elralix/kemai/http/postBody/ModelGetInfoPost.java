/*
 * Request body that lists several user ids as strings for one call.
 */
package com.elralix.kemai.http.postBody;

import java.util.List;

public class ModelGetInfoPost {

    public List<String> user_id;
}
