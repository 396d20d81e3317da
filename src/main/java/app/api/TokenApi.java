package app.api;

import p.y.i_2;
import p.y.l_2;

public interface TokenApi {

    @i_2("Content-Type: application/json")
    @l_2("/save_token.php")
    p.b<Object> saveToken(
            @p.y.a String request
    );
}
