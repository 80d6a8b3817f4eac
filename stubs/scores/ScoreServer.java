package scores;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Hashtable;
import java.util.Vector;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the game's own score backend, which is not to be had. It listens on 127.0.0.1
 * at the port given as its argument and keeps the submitted entries in memory while it runs.
 * The game reaches it through the JVM's http.proxyHost and http.proxyPort settings.
 * /backend/scoresubmission.asp keeps the entry named by the query; /backend/globalhighscore.asp
 * answers the kept entries, highest score first, as name~~score~~name~~score.
 */
public class ScoreServer implements HttpHandler {

    private final Vector entries = new Vector();

    private HttpServer server;

    public static void main(String[] args) throws IOException {
        new ScoreServer().start(Integer.parseInt(args[0]));
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/backend/", this);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public void handle(HttpExchange exchange) throws IOException {
        Hashtable query = parseQuery(exchange.getRequestURI().getRawQuery());
        String body = "OK";
        if (exchange.getRequestURI().getPath().endsWith("/globalhighscore.asp")) {
            String top = (String) query.get("top");
            body = topScores(top == null ? 10 : Integer.parseInt(top));
        } else if (query.get("name") != null && query.get("score") != null) {
            synchronized (entries) {
                entries.addElement(query);
            }
        }
        byte[] bytes = body.getBytes("UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream output = exchange.getResponseBody();
        output.write(bytes);
        output.close();
    }

    /**
     * The kept entries, highest score first, at most top of them.
     */
    private String topScores(int top) {
        Vector sorted = new Vector();
        synchronized (entries) {
            for (int i = 0; i < entries.size(); i++) {
                Hashtable entry = (Hashtable) entries.elementAt(i);
                int at = 0;
                while (at < sorted.size()
                        && score((Hashtable) sorted.elementAt(at)) >= score(entry)) {
                    at++;
                }
                sorted.insertElementAt(entry, at);
            }
        }
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < sorted.size() && i < top; i++) {
            Hashtable entry = (Hashtable) sorted.elementAt(i);
            if (i > 0) {
                text.append("~~");
            }
            text.append(entry.get("name")).append("~~").append(entry.get("score"));
        }
        return text.toString();
    }

    private static int score(Hashtable entry) {
        return Integer.parseInt((String) entry.get("score"));
    }

    private static Hashtable parseQuery(String query) throws IOException {
        Hashtable values = new Hashtable();
        if (query == null) {
            return values;
        }
        String[] pairs = query.split("&");
        for (int i = 0; i < pairs.length; i++) {
            int equals = pairs[i].indexOf('=');
            if (equals > 0) {
                values.put(URLDecoder.decode(pairs[i].substring(0, equals), "UTF-8"),
                        URLDecoder.decode(pairs[i].substring(equals + 1), "UTF-8"));
            }
        }
        return values;
    }
}
