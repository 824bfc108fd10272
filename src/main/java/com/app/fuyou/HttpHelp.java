package com.app.fuyou;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the backend's services (RemoteApi): Retrofit with RxJava 1 calls and Gson, on the address
 * that getHost() gives.
 */
public class HttpHelp {

    /**
     * The one setting of the backend's address; without it the app talks to Constants.HOST.
     */
    public static final String HOST_PROPERTY = "fuyou.host";

    private static final HttpHelp INSTANCE = new HttpHelp();

    private final Map<String, Retrofit> retrofits = new HashMap<>();

    private HttpHelp() {
    }

    public static HttpHelp getInstance() {
        return INSTANCE;
    }

    /**
     * The backend's base URL, always ending in "/" (e.g. "http://127.0.0.1:8080/").
     */
    public static String getHost() {
        String host = System.getProperty(HOST_PROPERTY, Constants.HOST);
        return host.endsWith("/") ? host : host + "/";
    }

    public <T> T create(Class<T> service) {
        return retrofit(getHost()).create(service);
    }

    private synchronized Retrofit retrofit(String host) {
        Retrofit retrofit = retrofits.get(host);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(host)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofits.put(host, retrofit);
        }
        return retrofit;
    }
}
