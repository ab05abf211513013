package com.pelbelia.common.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.CommonAppConfig;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Requests to the app's server (host + path) over OkHttp. Every answer is {"code": n, "msg": "..."}
 * and goes to HttpCallback.onSuccess on the main thread; a transport failure, a non-2xx answer or
 * an unreadable body goes to onError. Requests cancelled by tag call back nothing.
 */
public class HttpClient {

    private static HttpClient sInstance;

    private final OkHttpClient mOkHttpClient;
    private final Handler mHandler;
    /**
     * Calls whose callback has not run yet, answered ones included: cancel(tag) stops those too.
     */
    private final Set<Call> mPending = Collections.synchronizedSet(new HashSet<Call>());

    private HttpClient() {
        // 10 s to connect, and 30 s for each read or write.
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        // Bound to the main looper, so every callback runs on the UI thread whichever thread sent
        // the request.
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static HttpClient getInstance() {
        if (sInstance == null) {
            synchronized (HttpClient.class) {
                if (sInstance == null) {
                    sInstance = new HttpClient();
                }
            }
        }
        return sInstance;
    }

    /**
     * Form-encoded POST; params may be null (entries with a null value are left out).
     */
    public void post(String path, Map<String, String> params, String tag, HttpCallback callback) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Null values are dropped rather than passed to the form builder.
                if (entry.getValue() != null) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
        }
        enqueue(path, builder.build(), tag, callback);
    }

    /**
     * Multipart POST: params as form fields and the file under the field name fileKey.
     */
    public void upload(String path, Map<String, String> params, String fileKey, File file, String tag, HttpCallback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
        }
        // The file's name is sent as the filename. The body is read from disk when the request is
        // written, so the file must still exist then.
        builder.addFormDataPart(fileKey, file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        enqueue(path, builder.build(), tag, callback);
    }

    /**
     * Cancels the requests with this tag that have not called back yet (queued, running, or
     * answered with the callback still waiting for the main thread); their callbacks are not run.
     */
    public void cancel(String tag) {
        if (tag == null) {
            return;
        }
        // Iterating a synchronized set needs its lock held; otherwise a concurrent add or remove
        // can break the loop.
        synchronized (mPending) {
            for (Call call : mPending) {
                // Tags are compared with equals, so a request made with a null tag never matches.
                if (tag.equals(call.request().tag())) {
                    // An answer already on its way still posts to the handler, where isCanceled()
                    // stops the callback.
                    call.cancel();
                }
            }
        }
    }

    private void enqueue(String path, RequestBody body, String tag, final HttpCallback callback) {
        // The path is appended with no separator, so it should start with "/" when the host ends
        // without one.
        Request request = new Request.Builder()
                .url(CommonAppConfig.getInstance().getHost() + path)
                .tag(tag)
                .post(body)
                .build();
        Call newCall = mOkHttpClient.newCall(request);
        // Added before enqueue, so cancel(tag) also reaches a call that is still queued.
        mPending.add(newCall);
        newCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(call, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including errors, which frees
                // the connection.
                try (ResponseBody responseBody = response.body()) {
                    if (!response.isSuccessful() || responseBody == null) {
                        postError(call, callback);
                        return;
                    }
                    // A body that is not a JSON object throws (or parses to null) and ends in
                    // onError through the catch.
                    JSONObject json = JSON.parseObject(responseBody.string());
                    // A missing "code" reads as 0, which callers treat as not 1.
                    final int code = json.getIntValue("code");
                    final String msg = json.getString("msg");
                    postSuccess(call, callback, code, msg);
                } catch (Exception e) {
                    postError(call, callback);
                }
            }
        });
    }

    private void postSuccess(final Call call, final HttpCallback callback, final int code, final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Removed on the main thread whether or not the callback runs, so the set only
                // holds calls still waiting to call back.
                mPending.remove(call);
                // Checked here rather than on the worker thread, so a cancel made up to this
                // moment still suppresses the callback.
                if (!call.isCanceled() && callback != null) {
                    callback.onSuccess(code, msg);
                }
            }
        });
    }

    private void postError(final Call call, final HttpCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mPending.remove(call);
                if (!call.isCanceled() && callback != null) {
                    callback.onError();
                }
            }
        });
    }
}
