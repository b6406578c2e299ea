// Stand-in for the app's card image web server: serves the files of one folder by name on 127.0.0.1.
package imageserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ImageServer {
    /** Arguments: [port (default 8765)] [folder (default stubs/imageserver/images)]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        File folder = new File(args.length > 1 ? args[1] : "stubs/imageserver/images");
        start(port, folder);
        System.out.println("Serving " + folder.getAbsolutePath() + " at http://127.0.0.1:" + port + "/");
    }

    /** GET /<file name> (URL-encoded, e.g. %20 for spaces) answers 200 with the file's bytes, or 404. */
    public static HttpServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            // getPath() is already decoded; only the last segment names a file of the folder
            File file = new File(folder, new File(exchange.getRequestURI().getPath()).getName());
            if (file.isFile()) {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }
}
