/*
 * Gathers app-wide constants and shared statics: file paths under one directory on external
 * storage, a default map position, permission request codes, default city settings, a counter, and
 * a helper that pulls a host name out of a URL string. Every path is built once, when the class
 * loads, from the external storage root.
 */
package com.jh.frame;

import android.os.Environment;
import android.text.TextUtils;

import com.amap.api.maps2d.model.LatLng;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppConstants {

    /**
     * 应用程序目录
     */
    public static final String MARKET_DIR = Environment.getExternalStorageDirectory().getPath() + File.separator + "market";

    /**
     * Not final, so any caller can replace this default position for the whole process.
     */
    public static LatLng DEFAULT_LOCATION = new LatLng(39.926516, 116.389366);

    /**
     * 应用升级apk保存目录
     */
    public static final String APK_UPDATE_DIR = MARKET_DIR + File.separator + "apkUpdate" + File.separator;

    /**
     * 请求权限对应的请求码
     */
    public static int REQUEST_CODE_STORAGE = 101;
    public static int REQUEST_CODE_CAMERA = 102;
    public static int REQUEST_CODE_RECORD = 103;

    /**
     * 小头像地址
     */
    public static final String MINI_HEAD_PORTRAIT_PATH = MARKET_DIR + File.separator + "MiniHeadPortrait.jpg";

    /**
     * 大头像地址
     */
    public static final String LARGE_HEAD_PORTRAIT_PATH = MARKET_DIR + File.separator + "LargeHeadPortrait.jpg";

    /**
     * 默认城市配置
     */
    public static final class CityConfig{

        // default 苏州
        public static String AREA_CODE = "0512";
        /**
         * Non-final like AREA_CODE, so both city defaults can be overwritten at runtime.
         */
        public static String CITY_NAME = "苏州";
        /**
         * 生成的二维码保存路径
         */
        public static final String QR_CODE_PATH = MARKET_DIR + File.separator +"qr"+File.separator+ "code.jpg";
    }

    public static final class Counter{
        public static int count = 0;
    }


    // 截取HOST的函数
    public static final class UrlUtils {
        static public String extractHost(String url) {
            if (TextUtils.isEmpty(url))
                return "";
            String pattern = "(?<=//|)((-|\\w)+\\.)+\\w+";
            Pattern hostPattern = Pattern.compile(pattern);
            Matcher matcher = hostPattern.matcher(url);
            String host = "";
            if (matcher.find()) {
                host = matcher.group();
            }
            return host;
        }
    }

}
