// Stand-in for the game's outside servers (not available here): the billing gateway that
// GatewayManager asks, the service form's server (Joyhttp) and the event config (ActivityUtil).
// It listens on 127.0.0.1 only and answers from the files of its folder: server.properties (port,
// gateway.*, joy.*, read again for each request) and the event files it serves under /event/.
// Numbers submitted through the form are added to submitted.txt in the same folder.
// Start for a run, after `mvn compile`: java -cp target/classes localserver.StandInServer stubs/localserver
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

public class StandInServer {
	private final File dir;
	private final HttpServer server;

	public StandInServer(File dir) throws IOException {
		this.dir = dir;
		int port = Integer.parseInt(settings().getProperty("port"));
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/master_geo/index.php", ex -> {
			Properties p = settings();
			reply(ex, 200, "{\"status\":\"" + p.getProperty("gateway.status") + "\",\"gap\":" + p.getProperty("gateway.gap")
					+ ",\"payType\":" + p.getProperty("gateway.payType") + "}");
		});
		server.createContext("/joy/notice", ex -> {
			Properties p = settings();
			StringBuilder data = new StringBuilder("{");
			for (String key : new String[] {"notice_title", "notice_content", "show_input", "input_name", "submit_button_name", "data_status"}) {
				data.append(data.length() > 1 ? "," : "").append("\\\"").append(key).append("\\\":\\\"")
						.append(URLEncoder.encode(p.getProperty("joy." + key), "UTF-8")).append("\\\"");
			}
			reply(ex, 200, "{\"code\":\"" + p.getProperty("joy.code") + "\",\"data\":\"" + data + "}\"}");
		});
		server.createContext("/joy/submit", ex -> {
			try (OutputStream out = new FileOutputStream(new File(dir, "submitted.txt"), true)) {
				out.write(ex.getRequestBody().readAllBytes());
				out.write('\n');
			}
			reply(ex, 200, "{\"code\":\"" + settings().getProperty("joy.submit_code") + "\"}");
		});
		server.createContext("/event/", ex -> {
			File file = new File(dir, new File(ex.getRequestURI().getPath()).getName());
			if (file.isFile()) {
				reply(ex, 200, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
			} else {
				reply(ex, 404, "");
			}
		});
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private Properties settings() throws IOException {
		Properties p = new Properties();
		try (Reader in = new InputStreamReader(new FileInputStream(new File(dir, "server.properties")), StandardCharsets.UTF_8)) {
			p.load(in);
		}
		return p;
	}

	private static void reply(HttpExchange ex, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		new StandInServer(new File(args.length > 0 ? args[0] : "stubs/localserver"));
	}
}
