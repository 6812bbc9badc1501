/*
 * Plain holder for one public card_id string, which nothing checks.
 */
package com.elralix.kemai.view.ecard.event;

public class GetECardDetailEvent {
    public String card_id;
}
