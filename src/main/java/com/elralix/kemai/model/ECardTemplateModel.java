/*
 * Holds template data: reinfo maps each String key to a list of Strings and starts as an empty
 * HashMap.
 */
package com.elralix.kemai.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @file ECardTemplateModel.java
 * @brief 电子名片模板
 */
public class ECardTemplateModel extends BaseModel {

    public Map<String, List<String>> reinfo = new HashMap<String, List<String>>();
}
