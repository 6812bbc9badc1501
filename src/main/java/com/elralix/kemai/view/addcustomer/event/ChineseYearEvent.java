/*
 * Event payload holding one chineseYear string in a public field.
 */
package com.elralix.kemai.view.addcustomer.event;

public class ChineseYearEvent {

    public String chineseYear;
}
