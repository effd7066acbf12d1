/*
 * Carries a list of Tag objects, stored as given.
 */
package com.jh.frame.mvp.model.event;

import com.jh.frame.mvp.model.bean.Tag;

import java.util.ArrayList;

public class SaveTagEvent implements BaseEvent {
    public ArrayList<Tag> tags;

    public SaveTagEvent(ArrayList<Tag> tags) {
        this.tags = tags;
    }
}
