// A plain stand-in for the game's question server (not the real one), for this machine only.
// Run from the project's root: java stubs/server/QuestionServer.java
// It listens on localhost:8080. GET /question answers the questions of stubs/server/questions.txt
// (one JSON object a line) in turn, cycling; GET /<name>.png serves the pictures beside it.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

public class QuestionServer {

	private static final Path DIR = Paths.get("stubs", "server");

	public static void main(String[] args) throws IOException {
		List<String> questions = Files.readAllLines(DIR.resolve("questions.txt"), StandardCharsets.UTF_8).stream()
				.filter(line -> !line.isBlank()).collect(Collectors.toList());
		AtomicInteger next = new AtomicInteger();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
		server.createContext("/", exchange -> {
			String name = exchange.getRequestURI().getPath().substring(1);
			if (name.equals("question")) {
				String question = questions.get(next.getAndIncrement() % questions.size());
				send(exchange, "application/json", question.getBytes(StandardCharsets.UTF_8));
			} else if (name.matches("[\\w-]+\\.png") && Files.isRegularFile(DIR.resolve(name))) {
				send(exchange, "image/png", Files.readAllBytes(DIR.resolve(name)));
			} else {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
			}
		});
		server.start();
		System.out.println("Question server stand-in on http://localhost:8080/ with " + questions.size() + " questions");
	}

	private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
