/*
 * Response model with a two-level list: reinfo.data holds Category entries, and each has its own
 * child list of Child items carrying an sms_id and content.
 */
package com.elralix.kemai.http.returnModel;

import com.elralix.kemai.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class FestivalTemplateModel extends BaseModel {

	public Reinfo reinfo;

	public static class Reinfo{
		public List<Category> data = new ArrayList<Category>();
	}

	public static class Category{
		public String category_name;
		public long category_id;
		public int status;
		public List<Child> child = new ArrayList<Child>();
	}

	public static class Child{
		public long category_id;
		public int status;
		public long sms_id;
		public String content;
	}

}
