/*
 * Lists product sale filters, each with an int code and the string that ProductListPresenter sends
 * as the isSales request value.
 */
package com.jh.frame.mvp.model.bean;

/**
 * 描述:商品类型
 */

public enum  ESales {
    IS_SALES(0,"0"),
    NOT_SALES(1,"1"),
    ALL(2,"");

    private int type =1;
    private String strType="";
    ESales(int type,String strType){
        this.type=type;
        this.strType=strType;
    }

    public String getStrType() {
        return strType;
    }

    public int getType() {
        return type;
    }
}
