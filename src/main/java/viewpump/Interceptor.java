package viewpump;

import k.a.a.a.c;

public interface Interceptor {
    c intercept(Chain chain);

    public interface Chain {
        InflateRequest request();

        c proceed(InflateRequest request);
    }

    boolean begin = companionObject();

    final class Companion{
        static final Companion INSTANCE;

        private  Companion(){}

        static {
            Companion instance = new Companion();
            INSTANCE = instance;
        }
    }

    static boolean companionObject() {
        // Reading the instance makes sure the companion is initialised
        Companion companion = Companion.INSTANCE;
        return true;
    }
}
