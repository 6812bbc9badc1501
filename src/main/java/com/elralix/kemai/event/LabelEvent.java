/*
 * Carries a list of KMTag labels together with a list position.
 */
package com.elralix.kemai.event;

import java.util.List;

import kmt.sqlite.kemai.KMTag;

public class LabelEvent {

    public List<KMTag> labelStr;
    public int position;

}
