/*
 * Event payload holding one chineseMonth string in a public field.
 */
package com.elralix.kemai.view.addcustomer.event;

public class ChineseMonthEvent {

    public String chineseMonth;
}
