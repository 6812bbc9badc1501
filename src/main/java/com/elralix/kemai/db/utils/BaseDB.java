/*
 * An empty class with no fields or methods.
 */
package com.elralix.kemai.db.utils;

public class BaseDB {


}
