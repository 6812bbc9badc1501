/*
 * Group summary with an id, name, member count kept as text, conversion id and a list of head
 * image urls.
 */
package com.elralix.kemai.view.session.model;

import java.util.List;

public class ModelGroup {
    public long conId;
    public String groupName;
    public String groupCount;
    public String conversionId;
    public List<String> headUrls;
}
