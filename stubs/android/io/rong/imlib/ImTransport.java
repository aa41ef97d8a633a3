// Stand-in for RongCloud's IM SDK (not served here), written for this app: the HTTP link to the IM
// server. Here the IM server is the backend stand-in, at the base URL in the Java system property
// "stubs.server" (e.g. "http://127.0.0.1:40123/"). Without it every call fails as with no network.
//
// Protocol (JSON in and out via okhttp + fastjson; every answer is the backend's envelope
// {"code":200,"data":...,"message":"..."}, any other code is a failure):
//   POST im/connect      {token}                                   -> {userId, session}
//                        401: token not issued by user/getRyInfo (RC_CONN_TOKEN_INCORRECT)
//   POST im/send         {token, session, conversationType ("PRIVATE"...), targetId, objectName,
//                         content (the message's encode() JSON as a string), pushContent, pushData}
//                                                                  -> {messageUId, sentTime[, warning]}
//                        405: the target has blocked the sender (REJECTED_BY_BLACKLIST); 401 bad token.
//                        "warning" (optional text) is shown to the sender as a warning dialog.
//                        Status messages travel the same way and are never stored by the client:
//                        objectName "RC:TypSts" content {typingContentType} (typing, private only),
//                        "RC:ReadNtf" content {lastMessageSendTime} (read receipt).
//   GET  im/poll?token=..&session=..&after=<seq>                   -> [{seq, messageUId, senderUserId,
//                         conversationType, targetId, objectName, content, sentTime}] with seq > after,
//                        oldest first, addressed to this user (for PRIVATE, targetId is the receiver;
//                        the client files it under the sender). May answer at once or hold up to 20 s.
//                        409: a newer im/connect of the same user replaced this session (kicked).
//   POST im/upload?token=..  body: the file's bytes (Content-Type image/jpeg ...) -> {url}
//                        The url must be fetchable with GET (the receiver loads the image from it).
//   GET  im/blacklistStatus?token=..&userId=..                     -> {inBlacklist: true|false}
//                        (whether userId is on the caller's blacklist, as user/addBlacklist keeps it)
//   POST push/recordNotificationEvent {pushId}                     -> anything (push-open statistics)
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ImTransport {
    public static final int NO_NETWORK = -1;
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Answer of one call: code 200 and data, or another code and a message. */
    public interface Answer {
        void onAnswer(int code, Object data, String message);
    }

    static HttpUrl url(String path) {
        String base = System.getProperty("stubs.server");
        if (base == null || base.isEmpty()) return null;
        return HttpUrl.parse(base.endsWith("/") ? base + path : base + "/" + path);
    }

    public static void post(String path, JSONObject body, Answer answer) {
        HttpUrl url = url(path);
        if (url == null) {
            deliver(answer, NO_NETWORK, null, "no IM server");
            return;
        }
        enqueue(new Request.Builder().url(url).post(RequestBody.create(JSON_TYPE, body.toJSONString())).build(), answer);
    }

    public static void get(String path, String[] query, Answer answer) {
        HttpUrl url = url(path);
        if (url == null) {
            deliver(answer, NO_NETWORK, null, "no IM server");
            return;
        }
        enqueue(new Request.Builder().url(withQuery(url, query)).get().build(), answer);
    }

    /** Uploads raw bytes (body may report progress); the answer comes on the main thread. */
    public static void upload(String token, RequestBody body, Answer answer) {
        HttpUrl url = url("im/upload");
        if (url == null) {
            deliver(answer, NO_NETWORK, null, "no IM server");
            return;
        }
        enqueue(new Request.Builder().url(withQuery(url, new String[]{"token", token})).post(body).build(), answer);
    }

    /** Blocking GET for the poll thread; returns {code, data, message}. */
    static Object[] getSync(String path, String[] query) {
        HttpUrl url = url(path);
        if (url == null) return new Object[]{NO_NETWORK, null, "no IM server"};
        try (Response r = CLIENT.newCall(new Request.Builder().url(withQuery(url, query)).get().build()).execute()) {
            return parse(r);
        } catch (IOException e) {
            return new Object[]{NO_NETWORK, null, e.getMessage()};
        }
    }

    private static HttpUrl withQuery(HttpUrl url, String[] query) {
        HttpUrl.Builder b = url.newBuilder();
        for (int i = 0; query != null && i + 1 < query.length; i += 2) b.addQueryParameter(query[i], query[i + 1]);
        return b.build();
    }

    private static void enqueue(Request request, Answer answer) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(answer, NO_NETWORK, null, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                Object[] r;
                try {
                    r = parse(response);
                } catch (IOException e) {
                    r = new Object[]{NO_NETWORK, null, e.getMessage()};
                } finally {
                    response.close();
                }
                deliver(answer, (Integer) r[0], r[1], (String) r[2]);
            }
        });
    }

    private static Object[] parse(Response r) throws IOException {
        String text = r.body() == null ? "" : r.body().string();
        try {
            JSONObject o = JSON.parseObject(text);
            if (o != null && o.containsKey("code")) {
                return new Object[]{o.getIntValue("code"), o.get("data"), o.getString("message")};
            }
        } catch (RuntimeException ignored) {
        }
        return new Object[]{r.isSuccessful() ? 500 : r.code(), null, "bad answer: " + text};
    }

    static void deliver(Answer answer, int code, Object data, String message) {
        if (answer != null) MAIN.post(() -> answer.onAnswer(code, data, message));
    }
}
