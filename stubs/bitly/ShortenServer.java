/*
 * Stand-in for the bit.ly v3 URL shortener API (an outside service not reachable here), which
 * ecm.util.Utils.getShortUrl calls at the address in the setting com.zenvatia.ecm.shorturl.api.
 * A small HTTP server on this machine: GET <path>shorten?login=..&apiKey=..&longUrl=..&format=json
 * keeps the long URL under a new hash and answers bit.ly's JSON ({"status_code": 200, ...,
 * "data": {"long_url": .., "url": .., "hash": ..}}), escaping "/" as bit.ly does; a missing
 * argument gets status_code 500. GET <path><hash> redirects to the long URL kept for it.
 * Run it with start() (tests) or main.
 */
package bitly;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zenvatia.ecm.util.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class ShortenServer {

	private static final Map<String, String> LINKS = new HashMap<String, String>();

	/** Starts the server at the host and port of the setting com.zenvatia.ecm.shorturl.api. */
	public static HttpServer start() throws Exception {
		URL api = new URL(Config.getProperty("com.zenvatia.ecm.shorturl.api"));
		String base = "http://" + api.getHost() + ":" + api.getPort();
		String dir = api.getPath().substring(0, api.getPath().lastIndexOf('/') + 1);
		HttpServer server = HttpServer.create(new InetSocketAddress(api.getHost(), api.getPort()), 0);
		server.createContext(dir, exchange -> handle(exchange, base + dir, dir));
		server.start();
		return server;
	}

	private static synchronized void handle(HttpExchange exchange, String shortBase, String dir) throws java.io.IOException {
		String name = exchange.getRequestURI().getPath().substring(dir.length());
		if (!name.equals("shorten")) {
			String longUrl = LINKS.get(name);
			exchange.getResponseHeaders().set("Location", longUrl == null ? "/" : longUrl);
			exchange.sendResponseHeaders(longUrl == null ? 404 : 301, -1);
			exchange.close();
			return;
		}
		Map<String, String> args = new HashMap<String, String>();
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : (query == null ? "" : query).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) args.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "utf-8"));
		}
		String body;
		if (isEmpty(args.get("login")) || isEmpty(args.get("apiKey")) || isEmpty(args.get("longUrl"))) {
			body = "{\"status_code\": 500, \"status_txt\": \"MISSING_ARG\", \"data\": []}";
		} else {
			String hash = Integer.toString(LINKS.size() + 1, 36) + Integer.toString(args.get("longUrl").hashCode() & 0xfff, 36);
			LINKS.put(hash, args.get("longUrl"));
			body = "{\"status_code\": 200, \"status_txt\": \"OK\", \"data\": {\"long_url\": \""
					+ json(args.get("longUrl")) + "\", \"url\": \"" + json(shortBase + hash) + "\", \"hash\": \"" + hash
					+ "\", \"new_hash\": 1}}";
		}
		byte[] bytes = body.getBytes("utf-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	private static String json(String s) {
		return s.replace("\\", "\\\\").replace("\"", "\\\"").replace("/", "\\/");
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("shortener stand-in at " + Config.getProperty("com.zenvatia.ecm.shorturl.api"));
	}
}
