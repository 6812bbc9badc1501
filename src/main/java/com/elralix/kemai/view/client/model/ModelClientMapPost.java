/*
 * Holds a city name and a latitude/longitude pair as one position payload.
 */
package com.elralix.kemai.view.client.model;

public class ModelClientMapPost {
	public String city;
	public double lat;
	public double lng;
}
