// Stand-in for the app's backend, which is not in this code: a small in-memory HTTP server answering what the
// app calls. Start it by hand with: java backend.BackendServer PORT
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {
  public static class User {
    int uid;
    String openid;
    short sex;
    public String birthday;
    List<Photo> listphoto = new ArrayList<>();
  }

  static class Photo {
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

  /** POST login3, photo/upload/UID, photo/delete/UID/PID answer the user; GET photo/PID.jpg the image. */
  private synchronized void handle(HttpExchange exchange) throws IOException {
    String length = exchange.getRequestHeaders().getFirst("Content-Length");
    byte[] body = new byte[length == null ? 0 : Integer.parseInt(length)];
    new DataInputStream(exchange.getRequestBody()).readFully(body);
    String[] path = exchange.getRequestURI().getPath().split("/");
    User user = null;
    if (path[1].equals("login3")) {
      User sent = new Gson().fromJson(new String(body, "UTF-8"), User.class);
      user = usersByOpenid.get(sent.openid);
      if (user == null) {
        sent.uid = ++lastId;
        usersByOpenid.put(sent.openid, user = sent);
      }
    } else if (path.length == 3) {
      send(exchange, images.get(Integer.valueOf(path[2].replace(".jpg", ""))), "image/jpeg");
      return;
    } else {
      for (User each : usersByOpenid.values()) {
        user = path[3].equals(each.uid + "") ? each : user;
      }
      if (user != null && path[2].equals("upload")) {
        Photo photo = new Photo();
        photo.pid = ++lastId;
        photo.url = base + "photo/" + photo.pid + ".jpg";
        images.put(photo.pid, body);
        user.listphoto.add(photo);
      } else if (user != null && user.listphoto.removeIf(photo -> path[4].equals(photo.pid + ""))) {
        images.remove(Integer.valueOf(path[4]));
      } else {
        user = null;
      }
    }
    send(exchange, user == null ? null : new Gson().toJson(user).getBytes("UTF-8"), "application/json");
  }

  private static void send(HttpExchange exchange, byte[] answer, String type) throws IOException {
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : answer.length);
    if (answer != null) {
      exchange.getResponseBody().write(answer);
    }
    exchange.close();
  }
}
