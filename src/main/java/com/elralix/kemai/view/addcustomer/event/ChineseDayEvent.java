/*
 * Event payload holding one chineseDay string in a public field.
 */
package com.elralix.kemai.view.addcustomer.event;

public class ChineseDayEvent {

    public String chineseDay;
}
