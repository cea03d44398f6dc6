// Stand-in for the app-config switch server that WelcomeActivity asks (RetrofitUtils.SWITCH_URL):
// an HTTP server on 127.0.0.1 that answers the switch path with the JSON read from a config file,
// with "${server}" replaced by its own address, and serves the files of a folder under /download/.
package com.braratra.Unity.host;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class SwitchServer {

    public static final String SWITCH_PATH = "/web/user/getAppMsg/";
    private static final String SWITCH_KEY = "43fb2ddb411e4d9cb4176b675daa932f";

    private final MockWebServer server = new MockWebServer();

    public SwitchServer(final File config, final File downloadDir) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                try {
                    if (path.equals(SWITCH_PATH + SWITCH_KEY)) {
                        String json = new String(Files.readAllBytes(config.toPath()), "UTF-8");
                        return new MockResponse().setHeader("Content-Type", "application/json")
                                .setBody(json.replace("${server}", baseUrl()));
                    }
                    File file = new File(downloadDir, path.substring(path.lastIndexOf('/') + 1));
                    if (path.startsWith("/download/") && downloadDir != null && file.isFile()) {
                        return new MockResponse().setBody(new Buffer().write(Files.readAllBytes(file.toPath())));
                    }
                } catch (IOException e) {
                    return new MockResponse().setResponseCode(500);
                }
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    public void start() throws IOException {
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
    }

    public String baseUrl() {
        String url = server.url("/").toString();
        return url.substring(0, url.length() - 1);
    }

    /** The URL to set as RetrofitUtils.SWITCH_URL. */
    public String switchUrl() {
        return baseUrl() + SWITCH_PATH;
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }
}
