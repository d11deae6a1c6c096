/*
 * Retrofit service interface in which each method builds a Call for one endpoint, and nothing is
 * sent until the caller runs execute or enqueue. Each {name} segment in a path is filled from the
 * matching @Path argument. On every method except login and verifyOtp, the @Header argument is
 * sent as the Authorization header.
 */
package app.ui;

import com.velraRel.german.AvatarUploadResponseModel;
import com.velraRel.german.GameRequestModel;
import com.velraRel.german.HistoryModelApi;
import com.velraRel.german.LoginResponse;
import com.velraRel.german.OTPResponse;
import com.velraRel.german.SaveHistoryModel;
import com.velraRel.german.UserProfileResponseModel;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface WordApi {
    @GET("w_api/v2/get_favorite_list/{packageName}/")
    Call<HistoryModelApi> getFavoriteList(@Header("Authorization") String authorization, @Path("packageName") String packageName);

    @GET("w_api/v2/get_history_list/{packageName}/")
    Call<HistoryModelApi> getHistoryList(@Header("Authorization") String authorization, @Path("packageName") String packageName);

    @GET("w_api/v2/user-profile/")
    Call<UserProfileResponseModel> getUserProfile(@Header("Authorization") String authorization);

    @POST("w_api/delete_favorite/{id}/{packageName}/")
    Call<SaveHistoryModel> deleteFavorite(@Header("Authorization") String authorization, @Path("id") String id, @Path("packageName") String packageName);

    @POST("w_api/delete_history/{id}/{packageName}/")
    Call<SaveHistoryModel> deleteHistory(@Header("Authorization") String authorization, @Path("id") String id, @Path("packageName") String packageName);

    @POST("w_api/v2/save_favorite/{word}/{wordId}/{packageName}/")
    Call<SaveHistoryModel> saveFavorite(@Header("Authorization") String authorization, @Path("word") String word, @Path("wordId") String wordId, @Path("packageName") String packageName);

    @POST("w_api/v2/save_history/{word}/{packageName}/")
    Call<SaveHistoryModel> saveHistory(@Header("Authorization") String authorization, @Path("word") String word, @Path("packageName") String packageName);

    @Multipart
    @POST("w_api/v2/avatar-upload/")
    Call<AvatarUploadResponseModel> uploadAvatar(@Header("Authorization") String authorization, @Part MultipartBody.Part part);

    @POST("w_api/login/{email}/")
    Call<LoginResponse> login(@Path("email") String email);

    @POST("w_api/otp/{email}/{otp}/")
    Call<OTPResponse> verifyOtp(@Path("email") String email, @Path("otp") String otp);

    /**
     * Counts travel as path strings, so callers convert the numbers first. For example, 10, 7 and
     * 3 give a path ending in /10/7/3/.
     */
    @POST("w_api/game_request/{total}/{correct}/{inCorrect}/")
    Call<GameRequestModel> sendGameRequest(@Header("Authorization") String authorization, @Path("total") String total, @Path("correct") String correct, @Path("inCorrect") String inCorrect);
}
