/*
 * Immutable name and pinyin pair; both values are fixed by the constructor, and the class has no
 * setters.
 */
package com.jh.frame.mvp.model.bean;

/**
 * A city in the city chooser; pinyin gives its index letter.
 */
public class City {
    private String name;
    private String pinyin;

    public City(String name, String pinyin) {
        this.name = name;
        this.pinyin = pinyin;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }
}
