/*
 * Builds the Retrofit service used to post tokens. buildRetrofit builds the OkHttp client in
 * stages. First comes a logging client. A copy of it gets one-minute timeouts and connection
 * retry. A further copy forces a JSON Content-Type header, and Retrofit keeps that last client.
 * createApi wraps the result as a TokenApi proxy.
 */
package app.api;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiFactory {
    private static Retrofit buildRetrofit(Context context) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);


        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(loggingInterceptor);

        OkHttpClient.Builder clientBuilder = builder.build().newBuilder();
        clientBuilder.connectTimeout(1, TimeUnit.MINUTES);
        clientBuilder.readTimeout(1, TimeUnit.MINUTES);
        clientBuilder.writeTimeout(1, TimeUnit.MINUTES);
        clientBuilder.retryOnConnectionFailure(true);

        OkHttpClient client = clientBuilder.build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl("https://clips.sampleapp.example");
        // Retrofit tries converters in the order they are added. String bodies therefore go out as
        // raw text through the scalars converter and are not quoted as a JSON string by Gson.
        retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.client(builder.build());
        retrofitBuilder.client(client);

        // Builds on the client above, so its logging, timeouts and retry setting stay in force
        OkHttpClient.Builder headerClientBuilder = client.newBuilder();
        // Sets a JSON content type header on every request
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request original = chain.request();
                Request.Builder request = original.newBuilder();
                request.header("Content-Type", "application/json");
                // The logging interceptor was added first and so runs first, which means the
                // request it logs is the one from before this header was set.
                return chain.proceed(request.build());
            }
        };
        headerClientBuilder.addInterceptor(interceptor);
        // Each client call replaces the previous one, so this header client is the one the built
        // Retrofit uses.
        retrofitBuilder.client(headerClientBuilder.build());
        return retrofitBuilder.build();
    }

    /**
     * Every call builds a new Retrofit and a new client; nothing is cached between calls.
     */
    public static TokenApi createApi(Context context) {
        return buildRetrofit(context).create(TokenApi.class);
    }
}
