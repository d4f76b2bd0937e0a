package com.torrifen.torrifen.domain.backend;

import com.torrifen.torrifen.utils.helpers.Cache;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * An OkHttp interceptor which adds the session cookie and CSRF token headers when both are cached
 */
public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();

        // Request customization: add header
        Request.Builder requestBuilder = original.newBuilder();
        String token = Cache.getX_CSRF_Token();
        String cookie = Cache.getCookie();
        // Cache is read on every request, so a new cookie or token applies to the next call
        // without rebuilding the client. If either value is missing, the request goes out
        // unchanged.
        if (cookie != null && token != null) {
            // addHeader appends rather than replaces, so any cookie header already on the request
            // is kept alongside this one.
            requestBuilder.addHeader("cookie", cookie)
                    .addHeader("X-CSRF-Token", token);
        }

        Request request = requestBuilder.build();
        return chain.proceed(request);
    }
}
