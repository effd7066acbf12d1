/*
 * Server reply whose retObj wraps the categorys list of CategoryInfo.
 */
package com.jh.frame.mvp.model.response;

import com.jh.frame.mvp.model.bean.CategoryInfo;
import java.util.ArrayList;

public class CategoryResponse extends BaseResponse<CategoryResponse.Data> {
    public static class Data {
        public ArrayList<CategoryInfo> categorys;
    }
}
