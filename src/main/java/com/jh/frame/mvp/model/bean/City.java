package com.jh.frame.mvp.model.bean;

/**
 * A city in the city chooser; pinyin gives its index letter.
 */
public class City {
    private String name;
    private String pinyin;

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }
}
