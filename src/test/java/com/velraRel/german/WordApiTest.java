/*
 * Calls WordApi endpoints over HTTP through the Retrofit client from ApiClientBuilder, against the
 * WordServer that TestSupport.server() starts once per JVM. setUp points the client at that server
 * before every test. Tests that need a user log in through TestSupport.login, which reads the
 * one-time code the server prints to the console. Each test uses its own email, so one test's
 * favourites, history or game totals never show up in another's results, since the server keeps
 * them for the whole run.
 */
package com.velraRel.german;

import static org.junit.Assert.*;

import app.ui.ApiClientBuilder;
import app.ui.WordApi;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every WordApi endpoint through ApiClientBuilder against the running server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WordApiTest {
    /**
     * Package name sent with each list call.
     */
    private static final String PKG = "com.velraRel.german";
    private WordApi api;

    @Before
    public void setUp() throws Exception {
        // server() sets ApiClientBuilder.baseUrl, so it has to run before the client is built on
        // the next line.
        TestSupport.server();
        api = new ApiClientBuilder().build().create(WordApi.class);
    }

    /**
     * Renders each list entry as "type:object_id", so favourite 11 becomes "favorite:11" and a
     * history entry for Käse becomes "history:Käse".
     */
    private List<String> ids(Response<HistoryModelApi> reply) {
        List<String> ids = new ArrayList<>();
        for (HistoryListModelApi e : reply.body().getObj_list()) {
            ids.add(e.getType() + ":" + e.getObject_id());
        }
        return ids;
    }

    @Test
    public void wrongCodeIsRefusedRightCodeGivesAWorkingToken() throws Exception {
        String email = "api.login@example.com";
        assertTrue(api.login(email).execute().isSuccessful());
        String code = TestSupport.printedOtp(email);
        // Chooses a code that cannot match the printed one: if the printed code is 12345 it sends
        // 54321, otherwise it sends 12345.
        Response<OTPResponse> wrong = api.verifyOtp(email, code.equals("12345") ? "54321" : "12345").execute();
        assertEquals(400, wrong.code());
        // Retrofit leaves body() null for a non-2xx reply, so the 400 carries no token.
        assertNull(wrong.body());
        String token = api.verifyOtp(email, code).execute().body().getToken();
        assertEquals(32, token.length());
        assertEquals(email, api.getUserProfile(token).execute().body().getEmail());
        assertEquals(401, api.getUserProfile("not-a-token").execute().code());
        // An unknown token is refused with 401 by the profile call and by a list call alike.
        assertEquals(401, api.getFavoriteList("not-a-token", PKG).execute().code());
    }

    @Test
    public void favouritesAndHistoryAreSavedListedAndDeleted() throws Exception {
        String token = TestSupport.login("api.lists@example.com");
        assertEquals("ok", api.saveFavorite(token, "Hund", "11", PKG).execute().body().getStatus());
        assertEquals("ok", api.saveHistory(token, "Käse", PKG).execute().body().getStatus());
        assertEquals(List.of("favorite:11"), ids(api.getFavoriteList(token, PKG).execute()));
        assertEquals(List.of("history:Käse"), ids(api.getHistoryList(token, PKG).execute()));

        // Deleting the favourite must leave the history list untouched, which the next two asserts
        // check separately.
        api.deleteFavorite(token, "11", PKG).execute();
        assertEquals(List.of(), ids(api.getFavoriteList(token, PKG).execute()));
        assertEquals(List.of("history:Käse"), ids(api.getHistoryList(token, PKG).execute()));
        api.deleteHistory(token, "Käse", PKG).execute();
        assertEquals(List.of(), ids(api.getHistoryList(token, PKG).execute()));
    }

    @Test
    public void uploadedAvatarIsOnTheProfileAndServed() throws Exception {
        String token = TestSupport.login("api.avatar@example.com");
        File file = File.createTempFile("avatar", ".png");
        // Eight arbitrary bytes; the test only needs to get them back unchanged from the avatar
        // URL.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 0, 13, 10, 7};
        Files.write(file.toPath(), bytes);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(file, MediaType.get("multipart/form-data")));
        String url = api.uploadAvatar(token, part).execute().body().getAvatar();
        assertEquals(url, api.getUserProfile(token).execute().body().getAvatar());
        // A plain OkHttpClient fetch without the token, so the returned URL must be absolute and
        // reachable as it is.
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        assertArrayEquals(bytes, served);
    }

    @Test
    public void gamesAddUpAndRankTheUser() throws Exception {
        String email = "api.games@example.com";
        String token = TestSupport.login(email);
        api.sendGameRequest(token, "4", "3", "1").execute();
        // Totals add up across calls: the first argument sums to 4 + 500000000 = 500000004, the
        // second to 3 + 500000000 = 500000003, and the third to 1 + 0 = 1; both large sums stay
        // below Integer.MAX_VALUE.
        GameRequestModel reply = api.sendGameRequest(token, "500000000", "500000000", "0").execute().body();
        GameRankModel first = reply.getRank_list().get(0);
        assertEquals(email, first.getUser_email());
        // This user ranks first in the list returned after the second game.
        assertEquals(1, first.getRank());
        assertEquals(500000003, first.getCorrect());
        assertEquals(500000004, first.getTotal());
        assertEquals(1, api.getUserProfile(token).execute().body().getIn_correct());
    }
}
