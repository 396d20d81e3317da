/*
 * Declares one POST call that sends a string body with a JSON content type and returns the reply
 * untyped.
 */
package app.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface TokenApi {

    @Headers("Content-Type: application/json")
    @POST("/save_token.php")
    Call<Object> saveToken(
            @Body String request
    );
}
