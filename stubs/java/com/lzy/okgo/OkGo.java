/*
 * Stand-in for the OkGo HTTP library (com.lzy.okgo), which no registry here serves: only the members
 * this app calls. A post sends its params as a form with OkHttp and hands the body of a successful
 * answer to the callback on the main thread. When the system property okgo.server is set (for example
 * http://127.0.0.1:8080), each request goes to that scheme, host and port, keeping its own path.
 */
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkGo {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static class PostRequest<T> {
        private final FormBody.Builder form = new FormBody.Builder();
        private HttpUrl url;
        private Object tag;

        PostRequest(String url) {
            this.url = HttpUrl.get(url);
            String server = System.getProperty("okgo.server");
            if (server != null) {
                HttpUrl target = HttpUrl.get(server);
                this.url = this.url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
            }
        }

        public PostRequest<T> tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public PostRequest<T> params(Map<String, String> params) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            return this;
        }

        public void execute(final StringCallback callback) {
            Request request = new Request.Builder().url(url).tag(tag).post(form.build()).build();
            CLIENT.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, okhttp3.Response response) throws IOException {
                    if (!response.isSuccessful()) {
                        response.close();
                        return;
                    }
                    final String body = response.body().string();
                    new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(new Response<>(body)));
                }
            });
        }
    }
}
