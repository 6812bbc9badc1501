/*
 * Response model extending BaseModel. Its reinfo holds a list of cities, each with a count, and
 * the share data for that list: image, summary, target URL and title.
 */
package com.elralix.kemai.view.client.model;

import com.elralix.kemai.model.BaseModel;

import java.util.List;

public class ModelClientCityListBean extends BaseModel{
	public Reinfo reinfo;
	
	public static class Reinfo{
		public List<City> citylist;
		public Share share;
		
		
		public static class Share{
			public String  imgUrl;
			public String  summary;
			public String  targetUrl;
			public String  title;
		}
		
		public static class City{
			public int num;
			public String city;
		}
	}
}
