/*
 * Error holder separate from BaseModel, so it has no errcode or errmsg.
 */
package com.elralix.kemai.model;

public class ModelError {
    public String type;
    public String content;
    public String action;
}
