// Stand-in for the compass reporting server, which cannot be had here; it is not part of the library.
// It takes the form POST that TXCompassService sends and answers with the fields it received, so
// TXCompassService's info line shows them. It listens on the loopback address at the port given,
// which must match the url in the compass settings (src/main/resources/compass.properties).
// Run: java stubs/CompassServer.java PORT
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class CompassServer {

	public static void main(String[] args) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String answer = "received " + exchange.getRequestURI().getPath() + ": "
					+ URLDecoder.decode(form.replace("&", ", "), StandardCharsets.UTF_8);
			byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		System.out.println("compass stand-in listening on " + server.getAddress());
	}
}
