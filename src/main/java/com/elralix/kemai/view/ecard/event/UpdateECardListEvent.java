/*
 * Carries no data; posting it makes NamecardsListFragment reload its cards.
 */
package com.elralix.kemai.view.ecard.event;

public class UpdateECardListEvent {
}
