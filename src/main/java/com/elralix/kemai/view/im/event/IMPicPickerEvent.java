/*
 * Event payload carrying an ArrayList of IMAttachMent picture entries.
 */
package com.elralix.kemai.view.im.event;

import com.elralix.kemai.view.im.model.IMAttachMent;

import java.util.ArrayList;

public class IMPicPickerEvent{
    public ArrayList<IMAttachMent> pics;
}
