package app.ui;

import com.velraRel.german.AvatarUploadResponseModel;
import com.velraRel.german.GameRequestModel;
import com.velraRel.german.HistoryModelApi;
import com.velraRel.german.LoginResponse;
import com.velraRel.german.OTPResponse;
import com.velraRel.german.SaveHistoryModel;
import com.velraRel.german.UserProfileResponseModel;

/**
 * Calls that need a user token take it in the parameter tagged "Authorization". login and
 * verifyOtp take none.
 */
public interface WordApi {
    /**
     * Each {name} in the path is filled from the parameter tagged with the same name.
     */
    @u5.f_2("w_api/v2/get_favorite_list/{packageName}/")
    s5.b_2<HistoryModelApi> getFavoriteList(@u5.i_2("Authorization") String authorization, @u5.s_2("packageName") String packageName);

    @u5.f_2("w_api/v2/get_history_list/{packageName}/")
    s5.b_2<HistoryModelApi> getHistoryList(@u5.i_2("Authorization") String authorization, @u5.s_2("packageName") String packageName);

    @u5.f_2("w_api/v2/user-profile/")
    s5.b_2<UserProfileResponseModel> getUserProfile(@u5.i_2("Authorization") String authorization);

    /**
     * Deletes use the plain w_api path, while the list and save calls use w_api/v2.
     */
    @u5.o_2("w_api/delete_favorite/{id}/{packageName}/")
    s5.b_2<SaveHistoryModel> deleteFavorite(@u5.i_2("Authorization") String authorization, @u5.s_2("id") String id, @u5.s_2("packageName") String packageName);

    @u5.o_2("w_api/delete_history/{id}/{packageName}/")
    s5.b_2<SaveHistoryModel> deleteHistory(@u5.i_2("Authorization") String authorization, @u5.s_2("id") String id, @u5.s_2("packageName") String packageName);

    /**
     * Saving a favorite also needs the word id. saveHistory sends only the word.
     */
    @u5.o_2("w_api/v2/save_favorite/{word}/{wordId}/{packageName}/")
    s5.b_2<SaveHistoryModel> saveFavorite(@u5.i_2("Authorization") String authorization, @u5.s_2("word") String word, @u5.s_2("wordId") String wordId, @u5.s_2("packageName") String packageName);

    @u5.o_2("w_api/v2/save_history/{word}/{packageName}/")
    s5.b_2<SaveHistoryModel> saveHistory(@u5.i_2("Authorization") String authorization, @u5.s_2("word") String word, @u5.s_2("packageName") String packageName);

    /**
     * The single part argument carries the avatar. The call takes no other fields.
     */
    @u5.l_2
    @u5.o_2("w_api/v2/avatar-upload/")
    s5.b_2<AvatarUploadResponseModel> uploadAvatar(@u5.i_2("Authorization") String authorization, @u5.q_2 e5.v_2.c_2 part);

    /**
     * The email and the code travel in the path, not in a request body.
     */
    @u5.o_2("w_api/login/{email}/")
    s5.b_2<LoginResponse> login(@u5.s_2("email") String email);

    @u5.o_2("w_api/otp/{email}/{otp}/")
    s5.b_2<OTPResponse> verifyOtp(@u5.s_2("email") String email, @u5.s_2("otp") String otp);

    /**
     * Game counts are path strings, so callers must turn the numbers into text first.
     */
    @u5.o_2("w_api/game_request/{total}/{correct}/{inCorrect}/")
    s5.b_2<GameRequestModel> sendGameRequest(@u5.i_2("Authorization") String authorization, @u5.s_2("total") String total, @u5.s_2("correct") String correct, @u5.s_2("inCorrect") String inCorrect);
}
