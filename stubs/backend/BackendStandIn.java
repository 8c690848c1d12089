/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on loopback that
 * answers the app's form posts by op (or OP) from its own data. GetAuthType and GetChannelListJson
 * list the auth types and channels; GetMemberList filters the members by Channel_One and Channel_Two
 * (each "", "0" or left out for all) and KeyWord (part of the 赛福号 or the phone number), and pages
 * them by CurrentIndex and PageSize. ErrorCode is "200" with Data, "201" when nothing matches.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class BackendStandIn {
    private static final JsonArray AUTH_TYPES = JsonParser.parseString(
            "[{ID:'1',Class_Name:'个人'},{ID:'2',Class_Name:'企业'},{ID:'3',Class_Name:'机构'}]").getAsJsonArray();
    /** Sports has more than 5 sub-channels, Music a few, Food none; Staff is not shown (Bit_Master_Show "0"). */
    private static final JsonArray CHANNELS = JsonParser.parseString("["
            + "{ID:'11',Channel_Name:'体育',Bit_Master_Show:'1',ChannelTwo:[{ID:'111',Channel_Name:'足球'},"
            + "{ID:'112',Channel_Name:'篮球'},{ID:'113',Channel_Name:'网球'},{ID:'114',Channel_Name:'游泳'},"
            + "{ID:'115',Channel_Name:'跑步'},{ID:'116',Channel_Name:'围棋'}]},"
            + "{ID:'12',Channel_Name:'音乐',Bit_Master_Show:'1',ChannelTwo:[{ID:'121',Channel_Name:'声乐'},"
            + "{ID:'122',Channel_Name:'器乐'}]},"
            + "{ID:'13',Channel_Name:'员工',Bit_Master_Show:'0',ChannelTwo:[]},"
            + "{ID:'14',Channel_Name:'美食',Bit_Master_Show:'1',ChannelTwo:[]}]").getAsJsonArray();
    /** 70 members: 60 in sports, 6 in music, 4 in food; each has an auth type and its channels. */
    private static final JsonArray MEMBERS = new JsonArray();

    static {
        for (int i = 0; i < 70; i++) {
            String channel = i < 60 ? "11" : i < 66 ? "12" : "14";
            JsonArray channels = new JsonArray();
            channels.add("" + (i % 3 + 1));
            channels.add(channel);
            if (!channel.equals("14")) {
                channels.add(channel + (i % (channel.equals("11") ? 6 : 2) + 1));
            }
            JsonObject member = new JsonObject();
            member.addProperty("Member_Code", "" + (100001 + i));
            member.addProperty("Nick_Name", "会员" + (i + 1));
            member.addProperty("Mobile", String.format("139%08d", i + 1));
            member.add("Channels", channels);
            MEMBERS.add(member);
        }
    }

    /** Serves on 127.0.0.1:port until stopped. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            String op = form.containsKey("op") ? form.get("op") : form.get("OP");
            JsonArray data = "GetAuthType".equals(op) ? AUTH_TYPES
                    : "GetChannelListJson".equals(op) ? CHANNELS
                    : "GetMemberList".equals(op) ? members(form) : new JsonArray();
            JsonObject reply = new JsonObject();
            reply.addProperty("ErrorCode", data.size() > 0 ? "200" : "201");
            reply.add("Data", data);
            byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static JsonArray members(Map<String, String> form) {
        JsonArray found = new JsonArray();
        String keyWord = form.get("KeyWord");
        for (JsonElement element : MEMBERS) {
            JsonObject member = element.getAsJsonObject();
            if (inChannel(member, form.get("Channel_One")) && inChannel(member, form.get("Channel_Two"))
                    && (keyWord == null || member.get("Member_Code").getAsString().contains(keyWord)
                    || member.get("Mobile").getAsString().contains(keyWord))) {
                found.add(member);
            }
        }
        int size = Integer.parseInt(form.get("PageSize"));
        int from = (Integer.parseInt(form.get("CurrentIndex")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(from + size, found.size()); i++) {
            page.add(found.get(i));
        }
        return page;
    }

    private static boolean inChannel(JsonObject member, String channel) {
        return channel == null || channel.isEmpty() || channel.equals("0")
                || member.getAsJsonArray("Channels").contains(new JsonPrimitive(channel));
    }
}
