/*
 * Carries one AddCarsListBean together with its position in a list.
 */
package com.elralix.kemai.event;

import com.elralix.kemai.view.addcustomer.model.AddCarsListBean;

public class CarInfoEvent {

    public AddCarsListBean carsListBean;
    public int position;

}
