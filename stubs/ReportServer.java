/*
 * Stand-in for the launch report server (bulawa's address), which can't be had here. Start it with
 * `java stubs/ReportServer.java`: it listens on 127.0.0.1:8765 and prints each report's app name and UUID.
 */
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class ReportServer {
	public static void main(String[] args) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
		server.createContext("/report", exchange -> {
			String query = URLDecoder.decode(String.valueOf(exchange.getRequestURI().getRawQuery()), StandardCharsets.UTF_8);
			System.out.println("report: " + query.replace('&', ' '));
			exchange.sendResponseHeaders(204, -1);
			exchange.close();
		});
		server.start();
	}
}
