/*
 * A label and content pair for one email entry, both public strings.
 */
package com.elralix.kemai.view.session.model;

public class ModelEmail {
    public String label;
    public String content;
}
