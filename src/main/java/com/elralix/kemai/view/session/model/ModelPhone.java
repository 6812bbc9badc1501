/*
 * A label and content pair for one phone entry, both public strings.
 */
package com.elralix.kemai.view.session.model;

public class ModelPhone {
    public String label;
    public String content;
}
