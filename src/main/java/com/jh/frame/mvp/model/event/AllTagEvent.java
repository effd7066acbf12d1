/*
 * Carries tag classifications and tags on success, or only a status flag.
 */
package com.jh.frame.mvp.model.event;

import com.jh.frame.mvp.model.bean.Tag;
import com.jh.frame.mvp.model.bean.TagClassify;

import java.util.ArrayList;

public class AllTagEvent implements BaseEvent {

    public boolean isSuccess = true;
    public ArrayList<TagClassify> tagClassifies;
    public ArrayList<Tag> tags;

    public AllTagEvent(ArrayList<TagClassify> tagClassifies, ArrayList<Tag> tags) {
        this.tagClassifies = tagClassifies;
        this.tags = tags;
    }

    /**
     * This constructor leaves both lists null, so readers should check isSuccess first.
     */
    public AllTagEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
