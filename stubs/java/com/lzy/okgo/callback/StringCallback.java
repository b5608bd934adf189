/* Stand-in for OkGo's StringCallback (see com.lzy.okgo.OkGo): receives a successful answer's body. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class StringCallback {

    public abstract void onSuccess(Response<String> response);
}
