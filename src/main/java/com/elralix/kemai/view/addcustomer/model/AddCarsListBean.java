/*
 * Entry in the car-brand list, either a letter header or a brand with an id, name, logo and Spell
 * index.
 */
package com.elralix.kemai.view.addcustomer.model;

public class AddCarsListBean {

    public String letter;   //字母索引
    public int type;        //0--为字母索引  1--汽车品牌
    public long id;         //汽车的Id
    public String carsName; //汽车品牌名称
    public String logo;     //汽车logo
    public String Spell;    //汽车品牌的字母索引
    public String title;

    @Override
    public String toString() {
        // A null string field prints as 'null' between quotes, e.g. letter='null'; type and id
        // print unquoted.
        return "AddCarsListBean{" +
                "letter='" + letter + '\'' +
                ", type=" + type +
                ", id=" + id +
                ", carsName='" + carsName + '\'' +
                ", logo='" + logo + '\'' +
                ", Spell='" + Spell + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
