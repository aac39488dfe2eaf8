/* Stand-in for the ad server (an ad service, not rebuilt): on loopback, it answers the app's list POSTs with
 * the apps its caller gives each path, and serves their icons as placeholder PNGs. */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdServer {
	final HttpServer server;
	final Map<String, List<Map<String, String>>> apps = new HashMap<>();

	public AdServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::answer);
		server.start();
	}

	public String url(String path) {
		InetSocketAddress address = server.getAddress();
		return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + path;
	}

	public void add(String path, String app_name, String package_name) {
		apps.computeIfAbsent(path, p -> new ArrayList<>()).add(
				Map.of("app_name", app_name, "package_name", package_name, "icon_url", url("/icon/" + package_name + ".png")));
	}

	public void stop() {
		server.stop(0);
	}

	void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body;
		if (path.startsWith("/icon/")) {
			BufferedImage icon = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
			Graphics graphics = icon.getGraphics();
			graphics.setColor(new Color(path.hashCode()));
			graphics.fillRect(0, 0, 48, 48);
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(icon, "png", png);
			body = png.toByteArray();
		} else {
			List<Map<String, String>> held = apps.getOrDefault(path, List.of());
			body = new JSONObject(Map.of("success", held.isEmpty() ? 0 : 1, "app_list", new JSONArray(held)))
					.toString().getBytes("UTF-8");
		}
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
