/*
 * Work entry with company, post and description text, plus start and end years and months as ints.
 */
package com.elralix.kemai.view.cooperation.model;

public class SubmitWorkModel {

    public int work_id;
    public String company;
    public String post;
    public String work_desc;
    public int start_year;
    public int end_year;
    public int start_month;
    public int end_month;


}
