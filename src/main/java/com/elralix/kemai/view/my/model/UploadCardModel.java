/*
 * An empty class that declares no fields, methods or constructors.
 */
package com.elralix.kemai.view.my.model;

public class UploadCardModel {
}
