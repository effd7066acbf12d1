/*
 * Update check reply: download link, update type, size, version name and description text.
 */
package com.jh.frame.mvp.model.response;

public class VersionUpdateResponse extends BaseResponse<VersionUpdateResponse.Data> {
    public static class Data {
        public String apkUrl;
        public int updateType;
        public String apk_size;
        public String version_name;
        public String discription;
    }
}
