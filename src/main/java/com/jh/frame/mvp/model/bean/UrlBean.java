/*
 * Public-field holder for a link's url, title, summary, image url and callBackForJS value.
 */
package com.jh.frame.mvp.model.bean;

public class UrlBean  {
    public static final String DEFAULT_IMAGE_URL = "https://www.shop.example:9999/supermarketClientTest/";
    public String callBackForJS;
    public String imageUrl;
    public String summary;
    public String title;
    public String url;
}
