// Stand-in for the app's content server, which can't be had here: answers the app's form posts
// for the posted park_id from parks.json beside it, serves pictures under /images/ from the
// images folder and keeps uploaded pictures in memory, in the park's showroom.
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentServer {
	private static final Path DIR = Path.of("stubs/server");
	
	private final HttpServer server;
	private final JSONObject parks;
	private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
	
	public ContentServer() throws IOException, JSONException {
		parks = new JSONObject(Files.readString(DIR.resolve("parks.json")));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::answer);
		server.createContext("/images/", this::image);
		server.start();
	}
	
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}
	
	public void stop() {
		server.stop(0);
	}
	
	private synchronized void answer(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			String[] nameValue = pair.split("=", 2);
			if (nameValue.length == 2) form.put(nameValue[0], URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
		}
		JSONObject park = parks.optJSONObject(String.valueOf(form.get("park_id")));
		String action = String.valueOf(form.get("app_action"));
		JSONObject answer = new JSONObject();
		try {
			if (park == null) {
				// An unknown park answers {}.
			} else if (action.equals("info") || action.equals("status")) {
				answer.put("image_path", url() + "images/").put("park", park.get("park"));
			} else if (action.equals("gallery_detail")) {
				answer.putOpt("images", park.getJSONObject("images").optJSONArray(form.get("cat_id")));
			} else if (action.equals("showroom_overview")) {
				answer.put("user_data", new JSONObject().put("uploads", park.optInt("uploads"))).put("showroom", park.get("showroom"));
			} else if (action.equals("upload")) {
				String path = "upload/" + form.get("park_id") + "/" + uploads.size();
				uploads.put(path, Base64.getDecoder().decode(form.get("image")));
				park.getJSONArray("showroom").put(new JSONObject().put("media_path", path));
				park.put("uploads", park.optInt("uploads") + 1);
				answer.put("media_path", path);
			} else {
				answer.putOpt(action, park.opt(action));
			}
		} catch (JSONException | IllegalArgumentException ex) {
			answer = new JSONObject();
		}
		send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
	}
	
	private void image(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring("/images/".length());
		byte[] picture = uploads.get(path);
		Path file = DIR.resolve("images").resolve(path);
		if (picture == null && Files.isRegularFile(file)) picture = Files.readAllBytes(file);
		if (picture == null) send(exchange, 404, new byte[0]);
		else send(exchange, 200, picture);
	}
	
	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
