/*
 * Pairs a list of client list items with a separate titles list.
 */
package com.elralix.kemai.model.db;

import java.util.List;

public class ClientListModel {
    public List<ModelClientListBean> items ;
    public List<String> titles;
}
