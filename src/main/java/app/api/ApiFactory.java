package app.api;

import android.content.Context;

import i.b.d.f;

import java.util.concurrent.TimeUnit;

import n.a0;
import n.d0;
import n.f0;
import n.x;

import p.s;
import p.x.b.k_2;

public class ApiFactory {
    private static s buildRetrofit(Context context) {
        n.k0.a loggingInterceptor = new n.k0.a();
        loggingInterceptor.a(n.k0.a.a_2.BODY);


        a0.a builder = new a0.a();
        builder.a(loggingInterceptor);

        a0.a clientBuilder = new a0().z();
        clientBuilder.b(1, TimeUnit.MINUTES);
        clientBuilder.a(1, TimeUnit.MINUTES);
        clientBuilder.c(1, TimeUnit.MINUTES);
        clientBuilder.a(true);

        a0 client = clientBuilder.a();

        new f().a();
        s.b retrofitBuilder = new s.b();
        retrofitBuilder.a("http://clips.sampleapp.example");
        retrofitBuilder.a(k_2.a());
        retrofitBuilder.a(p.x.a.a.a());
        retrofitBuilder.a(builder.a());
        retrofitBuilder.a(client);

        a0.a builderWithGzip = new a0.a();
        // Sets a JSON content type header on every request
        x interceptor = new x() {
            @Override
            public f0 a(x.a chain) {
                d0 original = chain.f();
                d0.a request = original.g();
                request.a("Content-Type", "application/json");
                return chain.a(request.a());
            }
        };
        builderWithGzip.a(interceptor);
        retrofitBuilder.a(builderWithGzip.a());
        return retrofitBuilder.a();
    }

    public static TokenApi createApi(Context context) {
        return buildRetrofit(context).a(TokenApi.class);
    }
}
