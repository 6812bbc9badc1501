/*
 * A subclass of ModelClientListBean that adds no members, giving the same data a separate type.
 */
package com.elralix.kemai.model.view;

import com.elralix.kemai.model.db.ModelClientListBean;

public class MinusModel extends ModelClientListBean{
}
