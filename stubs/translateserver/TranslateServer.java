/*
 * Stand-in for the online translation server that ZenvavioTranslateService calls, which can't be
 * reached from here and which no package replaces. A small HTTP server on loopback answering
 * GET /translate?key=&text=&lang= in the JSON that the service reads (code, lang, text[]). It does
 * not translate: its reply is the requested text marked with the language pair. Text longer than
 * MAX_TEXT_LENGTH gets HTTP 413. The README says how to start it and point the app at it.
 */
package translateserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class TranslateServer {
  public static final int MAX_TEXT_LENGTH = 1000;

  public static void main(String[] args) throws IOException {
    HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    System.out.println("Translator stand-in at http://127.0.0.1:" + server.getAddress().getPort() + "/");
  }

  /**
   * Starts the server on the loopback address; port 0 takes a free one.
   */
  public static HttpServer start(int port) throws IOException {
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/translate", new HttpHandler() {
      @Override
      public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String text = query.containsKey("text") ? query.get("text") : "";
        String lang = query.containsKey("lang") ? query.get("lang") : "";
        Map<String, Object> reply = new LinkedHashMap<String, Object>();
        int status = text.length() > MAX_TEXT_LENGTH ? HttpURLConnection.HTTP_ENTITY_TOO_LARGE : HttpURLConnection.HTTP_OK;
        reply.put("code", status);
        if (status == HttpURLConnection.HTTP_OK) {
          reply.put("lang", lang);
          reply.put("text", Collections.singletonList("[" + lang + "] " + text));
        } else {
          reply.put("message", "Text size exceeds maximum");
        }
        byte[] body = new Gson().toJson(reply).getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
      }
    });
    server.start();
    return server;
  }

  private static Map<String, String> parseQuery(String rawQuery) throws UnsupportedEncodingException {
    Map<String, String> query = new HashMap<String, String>();
    if (rawQuery != null) {
      for (String pair : rawQuery.split("&")) {
        int equals = pair.indexOf('=');
        if (equals > 0) {
          query.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
        }
      }
    }
    return query;
  }
}
