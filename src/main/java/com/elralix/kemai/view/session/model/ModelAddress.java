/*
 * A label and content pair for one address entry, both public strings.
 */
package com.elralix.kemai.view.session.model;

public class ModelAddress {
    public String label;
    public String content;
}
