/*
 * Response model whose reinfo maps each string key to a list of strings, starting as an empty
 * HashMap.
 */
package com.elralix.kemai.http.returnModel;

import com.elralix.kemai.model.BaseModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ECardTemplateModel extends BaseModel {

	public Map<String, List<String>> reinfo = new HashMap<String, List<String>>();

}
