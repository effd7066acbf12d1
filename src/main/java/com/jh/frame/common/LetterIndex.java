/*
 * Maps a name to its index heading using its first character. A Latin letter becomes upper case,
 * "1" becomes 热门, and everything else, including empty input and "0", becomes 定位. For example,
 * "beijing" gives "B" and "1abc" gives 热门.
 */
package com.jh.frame.common;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 包名称：com.jh.frame.common
 * 类描述：取名称的首字母作为索引
 */
public class LetterIndex {

    public static String getIndexLetter(String name) {
        String letter = "";
        if (TextUtils.isEmpty(name)) {
            letter = "定位";
        } else {
            letter = name.substring(0,1);
            Pattern pattern = Pattern.compile("^[A-Za-z]+$");
            Matcher matcher = pattern.matcher(letter);
            if (matcher.matches()) {
                letter = letter.toUpperCase();
            } else {
                if ("0".equals(letter)) {
                    letter = "定位";
                } else if ("1".equals(letter)) {
                    letter = "热门";
                } else {
                    letter = "定位";
                }
            }
        }
        return letter;
    }
}
