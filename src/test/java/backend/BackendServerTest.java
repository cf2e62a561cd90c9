package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class BackendServerTest {
    private final BackendServer server = BackendServer.start(0);
    private final HttpClient client = HttpClient.newHttpClient();
    private int status;

    @After
    public void stop() {
        server.stop();
    }

    private JsonObject call(String method, String path, String token, String body) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (token != null) request.header("Authorization", token);
        HttpResponse<String> response = client.send(request.build(), HttpResponse.BodyHandlers.ofString());
        status = response.statusCode();
        return JsonParser.parseString(response.body()).getAsJsonObject();
    }

    private String signIn(String phone) throws Exception {
        call("POST", "auth/us-setup", null, "{\"phone\":\"" + phone + "\"}");
        return call("POST", "auth/us-signin", null, "{\"phone\":\"" + phone + "\",\"passcode\":\"" + server.codeFor(phone) + "\"}")
                .get("authorization").getAsString();
    }

    @Test
    public void signInNeedsTheIssuedCode() throws Exception {
        call("POST", "auth/us-setup", null, "{\"phone\":\"+8613800000000\"}");
        String code = server.codeFor("+8613800000000");
        assertEquals(6, code.length());
        String wrong = code.equals("000000") ? "111111" : "000000";
        call("POST", "auth/us-signin", null, "{\"phone\":\"+8613800000000\",\"passcode\":\"" + wrong + "\"}");
        assertEquals(403, status);
        call("POST", "auth/us-signin", null, "{\"phone\":\"+8613800000000\"}");
        assertEquals(403, status);
        call("POST", "auth/us-signin", null, "{\"phone\":\"+8613800000001\",\"passcode\":\"" + code + "\"}");
        assertEquals(403, status);

        String first = signIn("+8613800000000"), second = signIn("+8613800000000");
        assertEquals(call("GET", "user", first, null).get("id"), call("GET", "user", second, null).get("id"));
        assertEquals("+8613800000000", call("GET", "user", first, null).get("us_phone_number").getAsString());
    }

    @Test
    public void callsNeedAValidToken() throws Exception {
        call("GET", "user", null, null);
        assertEquals(401, status);
        call("GET", "user", "not-a-token", null);
        assertEquals(401, status);
        String token = signIn("+15550001");
        call("GET", "user", token, null);
        assertEquals(200, status);
        call("DELETE", "user", token, null);
        call("GET", "user", token, null);
        assertEquals(401, status);
    }

    @Test
    public void houseworkListFilters() throws Exception {
        String me = signIn("+15550002");
        int other = call("GET", "user", signIn("+15550003"), null).get("id").getAsInt();
        int mine = call("GET", "user", me, null).get("id").getAsInt();
        int family = call("POST", "families", me, "{\"name\":\"Home\",\"user_ids\":[" + other + "]}").get("id").getAsInt();
        // day, finished, assignee
        Object[][] works = {{3, false, mine}, {1, false, other}, {2, true, mine}, {9, false, mine}, {4, false, mine}};
        for (Object[] w : works) {
            call("POST", "families/" + family + "/houseworks", me, "{\"name\":\"w" + w[0] + "\",\"finished\":" + w[1]
                    + ",\"schedule_datetime\":\"2024-05-0" + w[0] + "T08:00:00Z\",\"assignee_user_id\":" + w[2] + "}");
        }
        String range = "&since=2024-05-01T00:00:00Z&before=2024-05-09T00:00:00Z";

        assertEquals(List.of("w1", "w3", "w4"), names(call("GET", "families/" + family + "/houseworks?finished=false" + range
                + "&sort=schedule_datetime&direction=asc", me, null)));
        assertEquals(List.of("w2"), names(call("GET", "families/" + family + "/houseworks?finished=true" + range, me, null)));
        assertEquals(List.of("w1"), names(call("GET", "families/" + family + "/houseworks?finished=false&assignee_user_ids=" + other + range, me, null)));
        assertEquals(List.of("w1", "w3", "w4"), names(call("GET", "families/" + family + "/houseworks?finished=false&assignee_user_ids="
                + mine + "," + other + range + "&sort=schedule_datetime", me, null)));

        JsonObject page = call("GET", "families/" + family + "/houseworks?finished=false" + range
                + "&page=2&per_page=2&sort=schedule_datetime&direction=desc", me, null);
        assertEquals(List.of("w1"), names(page));
        assertEquals(3, page.get("total").getAsInt());
        assertEquals(2, page.get("pages").getAsInt());

        call("GET", "families/" + family + "/houseworks?finished=false", signIn("+15550004"), null);
        assertEquals(403, status);
    }

    private static List<String> names(JsonObject page) {
        List<String> names = new ArrayList<>();
        JsonArray items = page.getAsJsonArray("items");
        items.forEach(e -> names.add(e.getAsJsonObject().get("name").getAsString()));
        return names;
    }
}
