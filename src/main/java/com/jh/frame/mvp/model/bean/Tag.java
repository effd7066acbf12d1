/*
 * Read-only bean: nothing in the class assigns its fields, so they stay null unless something
 * outside sets them, for example by reflection.
 */
package com.jh.frame.mvp.model.bean;

/**
 * A user tag; typeInfo is the id of its TagClassify.
 */
public class Tag {
    private String id;
    private String name;
    private String typeInfo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTypeInfo() {
        return typeInfo;
    }
}
