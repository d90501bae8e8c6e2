// Stand-in for the app's backend, which is not in this code: a small in-memory HTTP server answering what the
// app calls. Start it by hand with: java backend.BackendServer PORT
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {
  public static class User {
    public int uid;
    public String openid;
    public short sex;
    public String birthday;
    public List<Photo> listphoto = new ArrayList<>();
  }

  public static class Photo {
    int pid;
    String url;
  }

  public final Map<String, User> usersByOpenid = new HashMap<>();
  private final Map<Integer, byte[]> images = new HashMap<>();
  private final HttpServer http;
  private final String base;
  private int lastId;

  public BackendServer(int port) throws IOException {
    http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    base = "http://127.0.0.1:" + port + "/";
    http.createContext("/", this::handle);
    http.start();
  }

  public static void main(String[] args) throws IOException {
    new BackendServer(Integer.parseInt(args[0]));
  }

  public void stop() {
    http.stop(0);
  }

  private synchronized void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    Map<String, String> query = new HashMap<>();
    String rawQuery = exchange.getRequestURI().getQuery();
    for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
      query.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
    }
    byte[] body = readAll(exchange.getRequestBody());
    User user = null;
    if (path.equals("/login3")) {
      User sent = new Gson().fromJson(new String(body, StandardCharsets.UTF_8), User.class);
      user = usersByOpenid.get(sent.openid);
      if (user == null) {
        sent.uid = ++lastId;
        sent.listphoto = new ArrayList<>();
        usersByOpenid.put(sent.openid, sent);
        user = sent;
      }
    } else if (path.equals("/photo/upload") || path.equals("/photo/delete")) {
      for (User each : usersByOpenid.values()) {
        if (String.valueOf(each.uid).equals(query.get("uid"))) {
          user = each;
        }
      }
      if (user != null && path.equals("/photo/upload")) {
        Photo photo = new Photo();
        photo.pid = ++lastId;
        photo.url = base + "photo/" + photo.pid + ".jpg";
        images.put(photo.pid, body);
        user.listphoto.add(photo);
      } else if (user != null) {
        Photo held = null;
        for (Photo photo : user.listphoto) {
          if (String.valueOf(photo.pid).equals(query.get("pid"))) {
            held = photo;
          }
        }
        if (held == null) {
          user = null;
        } else {
          user.listphoto.remove(held);
          images.remove(held.pid);
        }
      }
    } else {
      send(exchange, images.get(Integer.parseInt("0" + path.replaceAll("\\D", ""))), "image/jpeg");
      return;
    }
    send(exchange, user == null ? null : new Gson().toJson(user).getBytes(StandardCharsets.UTF_8), "application/json");
  }

  private static void send(HttpExchange exchange, byte[] answer, String type) throws IOException {
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : answer.length);
    if (answer != null) {
      exchange.getResponseBody().write(answer);
    }
    exchange.close();
  }

  private static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[8192];
    for (int n; (n = in.read(buffer)) > 0; ) {
      out.write(buffer, 0, n);
    }
    return out.toByteArray();
  }
}
