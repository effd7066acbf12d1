/* Stand-in for the QQ open SDK's IUiListener (the older form, whose onComplete takes a JSONObject). */
package com.tencent.tauth;

import org.json.JSONObject;

public interface IUiListener {
    void onComplete(JSONObject response);

    void onError(UiError error);

    void onCancel();
}
