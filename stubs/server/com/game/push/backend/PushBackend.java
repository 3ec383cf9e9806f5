/*
 * Stand-in for the game's push backend (a game's server, not rebuilt here): the JDK's HttpServer on
 * 127.0.0.1 at a free port, answering the registration path. A request signed with the md5 of
 * "reg_id=<reg_id>&from=<from>" followed by the secret key is kept and answered 200; any other 403.
 * Point the JVM's http.proxyHost and http.proxyPort at it to send the app's requests here.
 */
package com.game.push.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushBackend {
	public static final String PATH = "/server/gcm-TurtleDragonRunJump/gcm_reg_id_database.php";

	/** One kept registration. */
	public record Registration(String regId, String from) {
	}

	private final String secretKey;
	private final HttpServer server;
	private final List<Registration> registrations = new CopyOnWriteArrayList<>();

	public PushBackend(final String secretKey) throws IOException {
		this.secretKey = secretKey;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext(PATH, this::handle);
		server.start();
	}

	/** Sends the JVM's plain HTTP requests, whatever their host, to this server. */
	public void takeHttpTraffic() {
		System.setProperty("http.proxyHost", server.getAddress().getHostString());
		System.setProperty("http.proxyPort", Integer.toString(server.getAddress().getPort()));
	}

	public List<Registration> registrations() {
		return registrations;
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(final HttpExchange exchange) throws IOException {
		final Map<String, String> query = new HashMap<>();
		final String rawQuery = exchange.getRequestURI().getRawQuery();
		for (final String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
			final int equals = pair.indexOf('=');
			if (equals > 0)
				query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
		}
		final String regId = query.get("reg_id");
		final String from = query.get("from");
		final boolean signed = regId != null && from != null && md5("reg_id=" + regId + "&from=" + from + secretKey).equals(query.get("md5_string"));
		if (signed)
			registrations.add(new Registration(regId, from));
		final byte[] body = (signed ? "registered" : "forbidden").getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(signed ? 200 : 403, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private static String md5(final String text) {
		try {
			return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
		} catch (final NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
