/*
 * Stand-in for the app's servers (android.news.example/api, apicomment.news.example,
 * kayumanis.news.example/api, explore-api.news.example, the connect account service and the
 * trackers), which can't be had here. A small HTTP
 * server on the JDK's com.sun.net.httpserver, on a loopback port, answering the requests of the
 * app's Retrofit interfaces and direct fetches in the JSON shapes of the app's models, computed
 * from NewsData: channel feeds with paging, the headlines (berita_utama), keyword and tag search (paged by the limit the app sends), article
 * detail, live TV channels, GraphQL videos, the explore boxes, the home feed's promo box and the service sections (GraphQL updater, get_dynamic_channelbox, services),
 * the main screen's updater/android and updater/whitelist,
 * comments (posted ones kept), push tokens and their notification list (by token or by the reader's id), the
 * pushes verified and opened, the lifestyle feed, trending keywords, the
 * article and video recommendations of the detail page, the most-commented articles (GraphQL
 * mostCommented), the breaking-news websockets (through a small front on the stand-in's address,
 * see the block at the end), and the images the data points at. The
 * app is pointed at it by the system property stub.server
 * (app.net.StubServerInterceptor), which keeps the host the code names in the Host header.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

public final class NewsServer {

    private static final int PAGE_SIZE = 5;

    private final NewsData data = new NewsData();
    private final Gson gson = new Gson();
    private HttpServer server;

    /** Starts on an ephemeral loopback port and returns the address to set as stub.server. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        front = frontStart();
        return address();
    }

    public String address() {
        if (front != null) {
            return "http://" + front.getInetAddress().getHostAddress() + ":" + front.getLocalPort();
        }
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        frontStop();
        server.stop(0);
    }

    /** The URL of an article of the data set (the ones the feeds link to), by its position. */
    public String articleUrl(int index) {
        return data.articles.get(index).url();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> query = params(ex.getRequestURI().getRawQuery());
            String method = ex.getRequestMethod();
            if (path.endsWith("/matomo.php") || path.endsWith("/__dtm.gif")) {
                tracker(ex, path);
                return;
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (path.startsWith("/img/")) {
                image(ex, path);
                return;
            }
            if (host.startsWith("apicomment.")) {
                comment(ex, path, query);
            } else if (host.startsWith("explore-api.")) {
                explore(ex, path);
            } else if (host.startsWith("recg.") || host.startsWith("recg20.")) {
                recommendation(ex, method, path, query, body);
            } else if (host.startsWith("connect.")) {
                connect(ex, method, path, query, body);
            } else if (host.startsWith("auth.")) {
                tvLogin(ex, path, query);
            } else if (host.startsWith("flow.")) {
                miliDetik(ex, method, path, body);
            } else if (host.startsWith("apibanner.")) {
                adSlots(ex, path);
            } else {
                // android.news.example/api and kayumanis.news.example/api (and direct fetches,
                // which carry no host of their own)
                api(ex, method, path.replaceFirst("^/api/", "/"), query, body);
            }
        } catch (IllegalArgumentException e) {
            error(ex, 400, e.getMessage());
        } catch (RuntimeException e) {
            error(ex, 500, String.valueOf(e));
        }
    }

    private void api(HttpExchange ex, String method, String path, Map<String, String> query, String body)
            throws IOException {
        if (updater(ex, method, path)) {
            return;
        }
        if (lists(ex, method, path, query) || liveTv(ex, method, path) || events(ex, method, path, query) || videoIndex(ex, method, path, query)) {
            return;
        } else if (path.equals("/newsfeed") && method.equals("GET")) {
            String kanal = query.getOrDefault("kanal", "2");
            if (!kanal.equals("2") && !data.channels.containsKey(kanal)) {
                error(ex, 404, "Unknown kanal " + kanal);
                return;
            }
            List<NewsData.Article> list = new ArrayList<>();
            for (NewsData.Article a : data.articles) {
                if (kanal.equals("2") || a.channel.id.equals(kanal)) {
                    list.add(a);
                }
            }
            json(ex, 200, layananPromo(kanal, popularHashtag(kanal, feed(list, intParam(query, "page", 1)))));
        } else if (path.equals("/berita_utama") && method.equals("GET")) {
            // the headlines: the newest article of each channel
            List<NewsData.Article> list = new ArrayList<>();
            for (NewsData.Channel c : data.channels.values()) {
                NewsData.Article newest = null;
                for (NewsData.Article a : data.articles) {
                    if (a.channel == c && (newest == null || a.published > newest.published)) {
                        newest = a;
                    }
                }
                if (newest != null) {
                    list.add(newest);
                }
            }
            json(ex, 200, feed(list, 1));
        } else if (path.equals("/search") && method.equals("GET")) {
            String keyword = query.getOrDefault("keyword", query.getOrDefault("query", "")).trim();
            if (keyword.isEmpty()) {
                error(ex, 400, "keyword is required");
                return;
            }
            data.searches.merge(keyword.toLowerCase(Locale.ROOT), 1, Integer::sum);
            List<NewsData.Article> list = new ArrayList<>();
            for (NewsData.Article a : data.articles) {
                if (a.matches(keyword)) {
                    list.add(a);
                }
            }
            json(ex, 200, feed(list, intParam(query, "page", 1), intParam(query, "limit", PAGE_SIZE)));
        } else if (path.equals("/v2/news_detail") && method.equals("GET")) {
            NewsData.Article a = data.articleByUrl(query.getOrDefault("url", ""));
            if (a == null) {
                error(ex, 404, "No article at " + query.get("url"));
                return;
            }
            data.reads.merge(a.id, 1, Integer::sum);
            json(ex, 200, Map.of("content", detail(a)));
        } else if (path.equals("/graphql") && method.equals("POST")) {
            // Only the request's query member is read; variables and operationName, which GraphQL
            // over HTTP also carries, are ignored.
            JsonObject request = JsonParser.parseString(body).getAsJsonObject();
            Map<String, Object> result = new LinkedHashMap<>();
            // Unlike GraphQL, which reports errors in an errors list beside data, an unknown field
            // or a non-positive limit or page throws here, so handle answers 400 with one error
            // object and no data.
            for (GraphQl.Field f : GraphQl.parse(request.get("query").getAsString())) {
                result.put(f.name, GraphQl.select(resolve(f), f.selection));
            }
            json(ex, 200, Map.of("data", result));
        } else if (path.equals("/post_comment") && method.equals("POST")) {
            Map<String, String> form = params(body);
            String text = form.getOrDefault("comment", "").trim();
            Map<String, Object> answer = new LinkedHashMap<>();
            if (text.isEmpty() || form.getOrDefault("idnews", "").isEmpty()) {
                answer.put("error_flag", 1);
                answer.put("error_msg", "Komentar kosong");
            } else {
                data.comments.add(new NewsData.Comment(form.get("idnews"), form.getOrDefault("author", "Anonim"), text));
                answer.put("error_flag", 0);
                answer.put("error_msg", "");
            }
            json(ex, 200, answer);
        } else if (path.equals("/lifestyle") && method.equals("GET")) {
            json(ex, 200, feed(data.lifestyle, intParam(query, "page", 1), intParam(query, "limit", PAGE_SIZE)));
        } else if (path.matches("/media/[^/]+/")) {
            // a token; DELETE also takes a signed-in reader's id, which their tokens' registration sent as "user"
            String id = path.split("/")[2];
            if (method.equals("DELETE")) {
                boolean removed = data.pushTokens.remove(id) != null;
                removed |= data.pushTokens.values().removeIf(form -> id.equals(form.get("user")));
                json(ex, removed ? 200 : 404, Map.of());
            } else {
                data.pushTokens.put(id, params(body));
                json(ex, 200, Map.of());
            }
        } else if (path.matches("/list/[^/]+/") && method.equals("GET")) {
            if (!pushRegistered(path.split("/")[2])) {
                error(ex, 404, "Unknown token");
                return;
            }
            json(ex, 200, notifications(intParam(query, "day", 1)));
        } else if (path.equals("/verify") && method.equals("POST")) {
            // each push received (JSON)
            Map<String, String> fields = new LinkedHashMap<>();
            JsonParser.parseString(body).getAsJsonObject().entrySet()
                    .forEach(e -> fields.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString()));
            pushesVerified.add(fields);
            json(ex, 200, Map.of());
        } else if (path.equals("/app_open/") && method.equals("POST")) {
            // each article opened from a push (form)
            pushesOpened.add(params(body));
            json(ex, 200, Map.of());
        } else {
            error(ex, 404, "No endpoint " + method + " " + path);
        }
    }

    private void comment(HttpExchange ex, String path, Map<String, String> query) throws IOException {
        if (!path.equals("/detail-article/sneak-peek")) {
            error(ex, 404, "No endpoint " + path);
            return;
        }
        List<NewsData.Comment> list = data.commentsOf(query.getOrDefault("article_id", ""));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", !list.isEmpty());
        answer.put("message", list.isEmpty() ? "Belum ada komentar" : "OK");
        if (!list.isEmpty()) {
            NewsData.Comment last = list.get(list.size() - 1);
            Map<String, Object> peek = new LinkedHashMap<>();
            peek.put("total_comment", list.size());
            peek.put("total_reply", 0);
            peek.put("name", last.author);
            peek.put("avatar", address() + "/img/avatar.png");
            peek.put("comment", last.text);
            answer.put("data", peek);
        }
        json(ex, 200, answer);
    }

    private void explore(HttpExchange ex, String path) throws IOException {
        if (!path.equals("/trending")) {
            error(ex, 404, "No endpoint " + path);
            return;
        }
        List<Map.Entry<String, Integer>> counts = new ArrayList<>(data.searches.entrySet());
        counts.sort(Collections.reverseOrder(Map.Entry.comparingByValue()));
        List<Map<String, Object>> top = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts.subList(0, Math.min(10, counts.size()))) {
            top.add(Map.of("keyword", e.getKey(), "source", "search", "processedDate", "2026-12-16"));
        }
        json(ex, 200, Map.of("head", Map.of("version", "1"), "body", Map.of("topKeywordSearch", top)));
    }

    /**
     * recg.news.example/article-recommendation/{device}: POST {excludeDocs, size}, the newest
     * articles not in excludeDocs. recg20.news.example/article-recommendation/
     * keywordsxchannelsandtagsmospopxchannels/{device}?size=&excludeProgId=: the newest videos of
     * the programs not excluded.
     */
    private void recommendation(HttpExchange ex, String method, String path, Map<String, String> query, String body)
            throws IOException {
        if (!path.startsWith("/article-recommendation/")) {
            error(ex, 404, "No endpoint " + path);
            return;
        }
        List<Object> list = new ArrayList<>();
        if (method.equals("POST")) {
            JsonObject request = JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject();
            List<String> exclude = new ArrayList<>();
            if (request.has("excludeDocs")) {
                request.getAsJsonArray("excludeDocs").forEach(e -> exclude.add(e.getAsString()));
            }
            int size = request.has("size") ? request.get("size").getAsInt() : 6;
            for (NewsData.Article a : data.articles) {
                if (list.size() < size && !exclude.contains(a.url())) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", String.valueOf(a.id));
                    m.put("type", "article");
                    m.put("title", a.title);
                    m.put("articleurl", a.url());
                    m.put("mobileurl", a.url());
                    m.put("imageurl", address() + "/img/" + a.id + ".png");
                    m.put("resume", a.summary);
                    m.put("idparentkanal", Integer.parseInt(a.channel.id));
                    m.put("publishdate", date(a.published));
                    m.put("unixtime", a.published);
                    list.add(m);
                }
            }
        } else if (path.startsWith("/article-recommendation/keywordsxchannelsandtagsmospopxchannels/")) {
            int size = intParam(query, "size", 4);
            List<String> excluded = List.of(query.getOrDefault("excludeProgId", "").split(","));
            for (NewsData.Video v : data.videos) {
                if (list.size() < size && !excluded.contains(v.programId())) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", String.valueOf(v.id));
                    m.put("type", "video");
                    m.put("title", v.title);
                    m.put("description", v.title + ".");
                    m.put("smil", "https://video.news.example/smil/" + v.id + ".m3u8");
                    m.put("videourl", "https://video.news.example/" + v.category + "/d-" + v.id);
                    m.put("imageurl", address() + "/img/v" + v.id + ".png");
                    m.put("duration", v.duration);
                    m.put("programid", v.programId());
                    m.put("programname", v.program);
                    m.put("publishdate", date(v.published));
                    m.put("unixtime", v.published);
                    list.add(m);
                }
            }
        } else {
            error(ex, 404, "No endpoint " + method + " " + path);
            return;
        }
        Map<String, Object> head = Map.of("timestamp", System.currentTimeMillis() / 1000, "type", "internal", "version", "1");
        json(ex, 200, Map.of("head", head, "body", list));
    }

    /**
     * flow.news.example/feeds: POST {feed: the ids already shown, limit}, the milidetik (short audio news) items:
     * the newest articles not shown yet, each with its audio, limit of them.
     */
    private void miliDetik(HttpExchange ex, String method, String path, String body) throws IOException {
        if (!method.equals("POST") || !path.equals("/feeds")) {
            error(ex, 404, "No endpoint " + method + " " + path);
            return;
        }
        JsonObject request = JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject();
        List<String> shown = new ArrayList<>();
        if (request.has("feed")) {
            request.getAsJsonArray("feed").forEach(e -> shown.add(e.getAsString()));
        }
        int limit = request.has("limit") ? request.get("limit").getAsInt() : 10;
        if (limit < 1) {
            throw new IllegalArgumentException("limit must be positive");
        }
        List<Object> items = new ArrayList<>();
        for (NewsData.Article a : data.articles) {
            if (items.size() < limit && !shown.contains(String.valueOf(a.id))) {
                items.add(Map.of("id", a.id, "title", a.title, "imageUrl", address() + "/img/" + a.id + ".png",
                        "audioUrl", address() + "/audio/m" + a.id + ".mp3"));
            }
        }
        json(ex, 200, Map.of("items", items));
    }

    /**
     * apibanner.news.example/apps/{app}/android/v1.2.json: the app's ad slots. Each video program has a
     * pre-roll (its identifier programid_{id}), whose ad tag the fullscreen player fills in
     * (+video_id+, +video_desc+, ...); no ad server answers that tag.
     */
    private void adSlots(HttpExchange ex, String path) throws IOException {
        if (!path.endsWith("/android/v1.2.json")) {
            error(ex, 404, "No endpoint " + path);
            return;
        }
        Map<String, Object> programs = new LinkedHashMap<>();
        for (NewsData.Video v : data.videos) {
            Map<String, Object> preRoll = Map.of("position_name", "Pre-roll", "position_label", "pre-roll",
                    "ad_id", "https://ads.news.example/vast?iu=/video/" + v.programId()
                            + "&vid=+video_id+&desc=+video_desc+&correlator=+timemilist+",
                    "ad", Map.of("source", "ima", "type", "video"), "size", List.of());
            programs.put(v.programId(), Map.of("profile_name", v.program, "profile_label", "program",
                    "profile_identifier", "programid_" + v.programId(), "positions", List.of(preRoll)));
        }
        json(ex, 200, Map.of("site_publisher", "news", "version", "1.2", "platform", "android",
                "channels", new ArrayList<>(programs.values())));
    }

    private Object resolve(GraphQl.Field f) {
        int limit = f.args.get("limit") instanceof Integer ? (Integer) f.args.get("limit") : 10;
        int page = f.args.get("page") instanceof Integer ? (Integer) f.args.get("page") : 1;
        if (limit < 1 || page < 1) {
            throw new IllegalArgumentException("limit and page must be positive in " + f.name);
        }
        List<NewsData.Video> videos = new ArrayList<>();
        switch (f.name) {
            case "latest_video":
            case "detikupdate_video":
            case "special_video":
            case "shorts_video":
            case "video_mostview":
            case "video_search":
                for (NewsData.Video v : data.videos) {
                    Object category = f.args.get("sub_category");
                    Object program = f.args.get("programid");
                    Object keyword = f.args.get("keyword");
                    if ((category == null || v.category.equals(category))
                            && (program == null || v.programId().equals(String.valueOf(program)))
                            && (keyword == null || (v.title + " " + v.category).toLowerCase(Locale.ROOT)
                                    .contains(String.valueOf(keyword).toLowerCase(Locale.ROOT)))
                            && (!(f.name.equals("shorts_video") || Integer.valueOf(1).equals(f.args.get("is_vertical_video")))
                                    || v.vertical)) {
                        videos.add(v);
                    }
                }
                if (f.name.equals("video_mostview")) {
                    videos.sort((a, b) -> b.views - a.views);
                }
                List<Object> list = new ArrayList<>();
                for (int i = (page - 1) * limit; i < Math.min(videos.size(), page * limit); i++) {
                    list.add(video(videos.get(i)));
                }
                return list;
            case "video_detail": {
                NewsData.Video v = data.video(String.valueOf(f.args.get("id")));
                if (v == null) {
                    return null;
                }
                // its related videos: the other videos, those of its category first
                List<NewsData.Video> others = new ArrayList<>(data.videos);
                others.remove(v);
                others.sort((a, b) -> Boolean.compare(!a.category.equals(v.category), !b.category.equals(v.category)));
                List<Object> related = new ArrayList<>();
                for (NewsData.Video o : others) {
                    related.add(video(o));
                }
                Map<String, Object> detail = video(v);
                detail.put("related", related);
                return detail;
            }
            case "list_subcategory_video": {
                List<Object> list2 = new ArrayList<>();
                for (String c : new String[]{"berita", "ekonomi", "olahraga"}) {
                    list2.add(Map.of("id", c, "name", c, "keyword", c, "is_hide", "0", "slug", c));
                }
                return list2;
            }
            case "list_program_video": {
                Map<String, Object> programs = new LinkedHashMap<>();
                for (NewsData.Video v : data.videos) {
                    programs.put(v.programId(), Map.of("id", v.programId(), "keyword", v.category, "int_categories_id",
                            v.category, "name", v.program, "domain_name", "video.news.example", "tab_showed", "1"));
                }
                return new ArrayList<>(programs.values());
            }
            case "list_podcast": {
                List<Object> list3 = new ArrayList<>();
                for (NewsData.Podcast p : data.podcasts) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("idpodcast", Integer.parseInt(p.id));
                    m.put("strnmpodcast", p.name);
                    m.put("strdescpodcast", p.name + ", " + p.episodes.size() + " episode");
                    m.put("strurlpodcast", "https://podcast.news.example/" + p.id);
                    m.put("strimagepodcast", address() + "/img/" + p.id + ".png");
                    m.put("intflagpublish", "1");
                    m.put("chrdeletepodcast", 0);
                    m.put("siteid", 1);
                    m.put("strsite", "news");
                    m.put("intidkanal", 10);
                    m.put("dtpublishpodcast", date(data.articles.get(0).published));
                    list3.add(m);
                }
                return list3;
            }
            case "list_episode_podcast": {
                List<Object> list4 = new ArrayList<>();
                for (NewsData.Podcast p : data.podcasts) {
                    if (!p.id.equals(String.valueOf(f.args.get("id_podcast")))) {
                        continue;
                    }
                    for (int i = (page - 1) * limit; i < Math.min(p.episodes.size(), page * limit); i++) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("idepisode", p.id + "-" + (i + 1));
                        m.put("idpodcast", Integer.parseInt(p.id));
                        m.put("nmepisode", p.episodes.get(i));
                        m.put("descepisode", p.episodes.get(i) + ".");
                        m.put("urlepisode", address() + "/audio/" + p.id + "-" + (i + 1) + ".mp3");
                        m.put("imageepisode", address() + "/img/" + p.id + ".png");
                        m.put("duration", 600 + 60 * i);
                        m.put("dtpublishepisode", date(data.articles.get(i).published));
                        list4.add(m);
                    }
                }
                return list4;
            }
            case "services":
                return services();
            case "updater":
                return updater();
            case "get_dynamic_channelbox":
                return channelBox(String.valueOf(f.args.get("id")));
            case "mostCommented":
                return mostCommented(limit);
            case "kolom":
            case "mostPopular":
            case "detik_event":
                return listField(f.name, limit, page);
            default:
                throw new IllegalArgumentException("Cannot query field \"" + f.name + "\"");
        }
    }

    /** The service sections (layanan): layout type 2 are the services screen's grids and slider, 1 explore's slider. */
    private List<Object> services() {
        List<Object> list = new ArrayList<>();
        list.add(section("1", "Layanan", "1", "grid", 2, List.of(
                service("s1", "Info Cuaca", 0, "https://cuaca.news.example/", false),
                service("s2", "Cek Tiket", 1, "https://tiket.news.example/", true),
                service("s3", "Mitra", -1, "https://mitra.news.example/", false))));
        list.add(section("2", "Promo", "1", "sliders", 1, List.of(
                service("p1", "Promo Akhir Tahun", 0, "https://promo.news.example/akhir-tahun", true),
                service("p2", "Diskon Langganan", 1, "https://promo.news.example/langganan", false))));
        list.add(section("4", "Fitur Pilihan", "1", "sliders", 2, List.of(
                service("f1", "Jadwal Sholat", 0, "https://fitur.news.example/jadwal-sholat", false),
                service("f2", "Cek Resi", 1, "https://fitur.news.example/resi", false))));
        list.add(section("3", "Arsip", "0", "grid", 2, List.of(
                service("a1", "Arsip Lama", 1, "https://arsip.news.example/", false))));
        return list;
    }

    private static Map<String, Object> section(String id, String name, String enabled, String layout, int layoutId,
            List<Object> items) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("name", name);
        m.put("enable_section", enabled);
        m.put("layout_type", layout);
        m.put("layout_type_id", layoutId);
        m.put("data", items);
        return m;
    }

    private Map<String, Object> service(String id, String title, int typeId, String url, boolean isNew) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("title", title);
        m.put("type", typeId == 0 ? "inapp" : "url");
        m.put("type_id", typeId);
        m.put("url", url);
        m.put("url_link", url);
        m.put("description", title + ".");
        m.put("cta_text", "Buka");
        m.put("enable_item", "1");
        m.put("is_new", isNew);
        m.put("trusted", true);
        m.put("icon_image", address() + "/img/" + id + ".png");
        m.put("header_image", address() + "/img/h" + id + ".png");
        m.put("primary_image", address() + "/img/p" + id + ".png");
        return m;
    }

    /** The channel configuration and the explore sections (channelbox_dynamic.explore). */
    private Map<String, Object> updater() {
        List<Object> kanal = new ArrayList<>();
        for (NewsData.Channel c : data.channels.values()) {
            Map<String, Object> k = new LinkedHashMap<>();
            k.put("id", Integer.parseInt(c.id));
            k.put("name", c.name);
            k.put("type", "news");
            k.put("is_new", false);
            k.put("icon_kanal", address() + "/img/k" + c.id + ".png");
            k.put("image_logo_kanal", address() + "/img/l" + c.id + ".png");
            k.put("items", List.of());
            // a channel with special-coverage topics gets their tab (type lipsus), which asks lipsus2 by the channel's id
            boolean topics = false;
            for (String[] l : data.lipsus) {
                topics |= l[1].equals(c.id);
            }
            k.put("lipsus", topics ? List.of(Map.of("id", Integer.parseInt(c.id), "name", "Liputan Khusus", "type", "lipsus",
                    "is_new", false, "idprog", 0)) : List.of());
            kanal.add(k);
        }
        List<Object> explore = new ArrayList<>();
        explore.add(exploreBox("e1", "Video Pendek", "video_vertikal", "video", "0", "terbaru"));
        explore.add(exploreBox("e2", "Terpopuler", "default", "teks", "1", "terpopuler"));
        explore.add(exploreBox("e3", "Event", "event", "event", "2", "terbaru"));
        explore.add(exploreBox("e4", "Kolom", "kolom", "teks", "3", "terbaru"));
        explore.add(exploreBox("e5", "Berita Pilihan", "default", "teks", "4", "terbaru"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("kanal_version", 1);
        m.put("version", "1");
        m.put("version_name", "1.0");
        m.put("min_supported_version", 1);
        m.put("kanal", kanal);
        m.put("kanal_regional", List.of());
        m.put("channelbox_dynamic", Map.of("explore", explore));
        return m;
    }

    private static Map<String, Object> exploreBox(String id, String title, String layout, String type, String position,
            String sort) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("title", title);
        m.put("description", title + " pilihan redaksi");
        m.put("layout", layout);
        m.put("content_type", type);
        m.put("position", position);
        m.put("sort", sort);
        m.put("cta_text", "");
        m.put("cta_action_type", 0);
        m.put("cta_url", "");
        m.put("tags", "");
        return m;
    }

    /** The contents of one explore box, by its id (from channelbox_dynamic.explore). */
    private Map<String, Object> channelBox(String id) {
        if (!id.matches("e[1-5]")) {
            throw new IllegalArgumentException("Unknown channelbox " + id);
        }
        List<Object> items = new ArrayList<>();
        List<Object> kolom = new ArrayList<>();
        for (NewsData.Article a : data.articles.subList(0, 5)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("idnews", a.id);
            m.put("title", a.title);
            m.put("subtitle", "");
            m.put("description", a.summary);
            m.put("reporter", "Tim Redaksi");
            m.put("penulis", "Tim Redaksi");
            m.put("editor", "Redaktur");
            m.put("kanal", a.channel.id);
            m.put("kanal_parent_name", a.channel.name);
            m.put("link", a.url());
            m.put("guid", a.url());
            m.put("pubDate", pubDate(a.published));
            m.put("pubDateTimestamp", String.valueOf(a.published));
            m.put("enclosure", Map.of("attributes", Map.of("caption", a.title, "url", address() + "/img/" + a.id + ".png")));
            items.add(m);
            Map<String, Object> k = new LinkedHashMap<>();
            k.put("id", String.valueOf(a.id));
            k.put("title", a.title);
            k.put("resume", a.summary);
            k.put("url", a.url());
            k.put("article_url", a.url());
            k.put("penulis", "Tim Redaksi");
            k.put("channel_name", a.channel.name);
            k.put("channel_parent_id", a.channel.id);
            k.put("image", address() + "/img/" + a.id + ".png");
            k.put("date_published", date(a.published));
            k.put("date_published_timestamp", String.valueOf(a.published));
            k.put("contributor", Map.of("name", "Kolumnis", "username", "kolumnis", "image", address() + "/img/avatar.png"));
            kolom.add(k);
        }
        List<Object> videos = new ArrayList<>();
        for (NewsData.Video v : data.videos) {
            if (v.vertical) {
                videos.add(video(v));
            }
        }
        List<Object> events = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            Map<String, Object> e = new LinkedHashMap<>();
            Map<String, Object> image = Map.of("origin", address() + "/img/ev" + i + ".png",
                    "mobile", address() + "/img/ev" + i + ".png", "dekstop", address() + "/img/ev" + i + ".png");
            e.put("id", "ev" + i);
            e.put("name", "Festival Kota " + i);
            e.put("price_min", String.valueOf(50000 * i));
            e.put("start_event_date", "2026-12-2" + i);
            e.put("event_detail_url", "https://event.news.example/ev" + i);
            e.put("image_detail", image);
            e.put("image_card", image);
            e.put("venue_location_name", "Jakarta");
            events.add(e);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("items", items);
        m.put("detik_mostpop", items);
        m.put("items_kolom", kolom);
        m.put("items_video", videos);
        m.put("detik_event", events);
        return m;
    }

    /**
     * The list screens' endpoints: regional news (search by location, location_list) and the
     * special-coverage topics (lipsus2) with their articles (lipsus_detail). False when the request
     * is none of them.
     */
    private boolean lists(HttpExchange ex, String method, String path, Map<String, String> query) throws IOException {
        if (!method.equals("GET")) {
            return false;
        }
        List<NewsData.Article> list = new ArrayList<>();
        if (path.equals("/location_list")) {
            json(ex, 200, Map.of("location_list", data.regions));
        } else if (path.equals("/search") && query.containsKey("tag") && !query.containsKey("keyword")) {
            // a tag's articles, newest first, within start_date..end_date (yyyy-MM-dd) when given
            String tag = query.get("tag").trim().toLowerCase(Locale.ROOT);
            String from = query.getOrDefault("start_date", "");
            String to = query.getOrDefault("end_date", "");
            if (tag.isEmpty() || !(from + to).matches("(\\d{4}-\\d{2}-\\d{2})*")) {
                error(ex, 400, "tag and dates as yyyy-MM-dd are required");
                return true;
            }
            for (NewsData.Article a : data.articles) {
                String day = date(a.published).substring(0, 10);
                if (Arrays.asList(a.keywords.split(",")).contains(tag)
                        && (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)) {
                    list.add(a);
                }
            }
            list.sort((x, y) -> Long.compare(y.published, x.published));
            json(ex, 200, feed(list, intParam(query, "page", 1), intParam(query, "limit", PAGE_SIZE)));
        } else if (path.equals("/search") && query.containsKey("location") && !query.containsKey("keyword")) {
            String region = query.get("location").trim().toLowerCase(Locale.ROOT);
            if (!data.regions.contains(region)) {
                error(ex, 404, "Unknown location " + query.get("location"));
                return true;
            }
            for (NewsData.Article a : data.articles) {
                if (data.region(a).equals(region)) {
                    list.add(a);
                }
            }
            json(ex, 200, feed(list, intParam(query, "page", 1)));
        } else if (path.equals("/lipsus2")) {
            String kanal = query.getOrDefault("idkanal", "");
            List<Object> topics = new ArrayList<>();
            for (String[] l : data.lipsus) {
                if (kanal.equals("2") || l[1].equals(kanal)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("keyword_id", l[0]);
                    m.put("kanal_id", l[1]);
                    m.put("keyword_title", l[2]);
                    m.put("keyword_key", l[3]);
                    m.put("progname", query.getOrDefault("idprog", ""));
                    m.put("keyword_position", String.valueOf(topics.size() + 1));
                    m.put("keyword_desc", l[2] + ": kumpulan berita terkait " + l[3] + ".");
                    m.put("keyword_image", address() + "/img/lipsus" + l[0] + ".png");
                    topics.add(m);
                }
            }
            json(ex, 200, topics);
        } else if (path.equals("/lipsus_detail")) {
            String keyword = query.getOrDefault("keyword", "").trim();
            String kanal = query.getOrDefault("kanal", "2");
            if (keyword.isEmpty()) {
                error(ex, 400, "keyword is required");
                return true;
            }
            for (NewsData.Article a : data.articles) {
                if ((kanal.equals("2") || a.channel.id.equals(kanal)) && Arrays.asList(a.keywords.split(",")).contains(keyword)) {
                    list.add(a);
                }
            }
            json(ex, 200, feed(list, intParam(query, "page", 1)));
        } else {
            return false;
        }
        return true;
    }

    /** GraphQL lists of the index screens: kolom (newest first), mostPopular (most read), detik_event (paged). */
    private Object listField(String name, int limit, int page) {
        List<Object> list = new ArrayList<>();
        if (name.equals("kolom")) {
            List<Object[]> columns = new ArrayList<>(data.kolom);
            columns.sort((x, y) -> Long.compare(data.articles.get((Integer) y[0]).published,
                    data.articles.get((Integer) x[0]).published));
            for (Object[] k : columns) {
                NewsData.Article a = data.articles.get((Integer) k[0]);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", String.valueOf(a.id));
                m.put("title", a.title);
                m.put("subtitle", "");
                m.put("resume", a.summary);
                m.put("url", a.url());
                m.put("article_url", a.url());
                m.put("penulis", k[1]);
                m.put("channel_name", a.channel.name);
                m.put("channel_parent_id", a.channel.id);
                m.put("channel_parent_name", a.channel.name);
                m.put("image", address() + "/img/" + a.id + ".png");
                m.put("date_published", date(a.published));
                m.put("date_published_timestamp", String.valueOf(a.published));
                m.put("contributor", Map.of("name", k[1], "username", String.valueOf(k[1]).toLowerCase(Locale.ROOT)
                        .replace(' ', '.'), "image", address() + "/img/c" + a.id + ".png"));
                list.add(m);
            }
            return list;
        }
        if (name.equals("mostPopular")) {
            List<NewsData.Article> articles = new ArrayList<>(data.articles);
            articles.sort((x, y) -> data.reads.getOrDefault(y.id, 0) - data.reads.getOrDefault(x.id, 0));
            for (NewsData.Article a : articles.subList(0, Math.min(limit, articles.size()))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("idnews", String.valueOf(a.id));
                m.put("title", a.title);
                m.put("subtitle", "");
                m.put("description", a.summary);
                m.put("reporter", "Tim Redaksi");
                m.put("penulis", "Tim Redaksi");
                m.put("editor", "Redaktur");
                m.put("kanal", a.channel.id);
                m.put("kanal_parent_name", a.channel.name);
                m.put("pubDate", pubDate(a.published));
                m.put("pubDateTimestamp", String.valueOf(a.published));
                m.put("guid", a.url());
                m.put("link", a.url());
                m.put("enclosure", Map.of("attributes", Map.of("caption", a.title, "url", address() + "/img/" + a.id + ".png")));
                list.add(m);
            }
            return list;
        }
        long newest = data.articles.get(0).published;
        for (int i = (page - 1) * limit; i < Math.min(data.events.size(), page * limit); i++) {
            String[] e = data.events.get(i);
            long start = newest + Long.parseLong(e[3]) * 86_400L;
            String image = address() + "/img/e" + (i + 1) + ".png";
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(i + 1));
            m.put("name", e[0]);
            m.put("price_min", e[2]);
            m.put("start_event_date", date(start));
            m.put("event_detail_url", "https://event.news.example/e/" + (i + 1));
            m.put("image_detail", Map.of("origin", image, "mobile", image, "dekstop", image));
            m.put("image_card", Map.of("origin", image, "mobile", image, "dekstop", image));
            m.put("venue_location_name", e[1]);
            m.put("start_event_date_default", date(start));
            m.put("end_event_date_default", date(start + 7_200L));
            m.put("start_event_timestamp", String.valueOf(start));
            m.put("end_event_timestamp", String.valueOf(start + 7_200L));
            list.add(m);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("total_page", String.valueOf((data.events.size() + limit - 1) / limit));
        answer.put("detik_event", list);
        return answer;
    }

    /**
     * The home feed's popular tags box (newsfeed popular_hashtag, channel "2" only): the five tags that
     * most articles carry, most first, to show at slot 7 of the feed.
     */
    private Map<String, Object> popularHashtag(String kanal, Map<String, Object> answer) {
        if (kanal.equals("2")) {
            Map<String, Integer> count = new LinkedHashMap<>();
            for (NewsData.Article a : data.articles) {
                for (String tag : a.keywords.split(",")) {
                    count.merge(tag, 1, Integer::sum);
                }
            }
            List<String> tags = new ArrayList<>(count.keySet());
            tags.sort((x, y) -> count.get(y) - count.get(x));
            answer.put("popular_hashtag", Map.of("position", 7, "items", tags.subList(0, 5)));
        }
        return answer;
    }

    /**
     * The home feed's promo (layanan) box (newsfeed box_promo_wp, channel "2" only): the promo
     * section's services, to show at slot 2 of the feed.
     */
    private Map<String, Object> layananPromo(String kanal, Map<String, Object> answer) {
        if (kanal.equals("2")) {
            Map<String, Object> box = new LinkedHashMap<>();
            box.put("title", "Promo Pilihan");
            box.put("position", 2);
            box.put("type_id", 1);
            box.put("type", "layanan");
            box.put("items", List.of(
                    service("p1", "Promo Akhir Tahun", 1, "https://promo.news.example/akhir-tahun", true),
                    service("p2", "Diskon Langganan", 1, "https://promo.news.example/langganan", false)));
            answer.put("box_promo_wp", List.of(box));
        }
        return answer;
    }

    private Map<String, Object> feed(List<NewsData.Article> list, int page) {
        return feed(list, page, PAGE_SIZE);
    }

    /** One page of a list, limit articles a page (the search takes the app's own limit). */
    private Map<String, Object> feed(List<NewsData.Article> list, int page, int limit) {
        if (limit < 1) {
            throw new IllegalArgumentException("limit must be positive");
        }
        int totalPage = Math.max(1, (list.size() + limit - 1) / limit);
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * limit; i >= 0 && i < Math.min(list.size(), page * limit); i++) {
            items.add(feedItem(list.get(i)));
        }
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("total_page", totalPage);
        meta.put("limit", limit);
        meta.put("page", page);
        meta.put("total", list.size());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("metadata", meta);
        answer.put("item", items);
        answer.put("server_datetime", System.currentTimeMillis() / 1000);
        answer.put("last_date", list.isEmpty() ? "" : date(list.get(list.size() - 1).published));
        return answer;
    }

    private Map<String, Object> feedItem(NewsData.Article a) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id_content_type", "1");
        item.put("idkanal", a.channel.id);
        item.put("idnews", String.valueOf(a.id));
        item.put("kanal_parent_name", a.channel.name);
        item.put("title", a.title);
        item.put("subtitle", "");
        item.put("liveupdate", false);
        item.put("date", Map.of("created", date(a.published), "created_timestamp", String.valueOf(a.published),
                "publish", pubDate(a.published), "publish_timestamp", String.valueOf(a.published)));
        item.put("typechannel", "news");
        item.put("images", Map.of("caption", a.title, "cover", address() + "/img/" + a.id + ".png"));
        item.put("summary", a.summary);
        item.put("link", a.url());
        item.put("reporter", "Tim Redaksi");
        item.put("editor", "Redaktur");
        item.put("news_type", "news");
        item.put("penulis", "Tim Redaksi");
        return item;
    }

    private Map<String, Object> detail(NewsData.Article a) {
        Map<String, Object> id = new LinkedHashMap<>();
        id.put("id_content_type", "1");
        id.put("kanal_id", a.channel.id);
        id.put("kanal_name", a.channel.name);
        id.put("kanal_parent_name", a.channel.name);
        id.put("news_id", String.valueOf(a.id));
        List<Object> related = new ArrayList<>();
        for (NewsData.Article o : data.articles) {
            if (o != a && o.channel == a.channel) {
                related.add(Map.of("idberita", String.valueOf(o.id), "title", o.title, "url", o.url(),
                        "idkanal", o.channel.id, "date", date(o.published), "date_timestamp", String.valueOf(o.published)));
            }
        }
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("id", id);
        content.put("url", a.url());
        content.put("titles", Map.of("title", a.title, "subtitle", ""));
        content.put("resume", a.summary);
        content.put("data", a.body);
        content.put("keyword", a.keywords);
        // the tag row's tags, as the app splits them ("|")
        content.put("tag", String.join("|", a.keywords.split(",")));
        content.put("authors", Map.of("reporter", "Tim Redaksi", "editor", "Redaktur", "penulis", "Tim Redaksi"));
        content.put("dateset", Map.of("created", date(a.published), "publish_timestamp", String.valueOf(a.published)));
        List<Object> images = new ArrayList<>(List.of(Map.of("cover", address() + "/img/" + a.id + ".png", "caption", a.title)));
        if (a.updates != null) {
            // a live report: its updates follow the cover, newest last
            content.put("livereport", true);
            content.put("liveupdate", true);
            for (String[] u : a.updates) {
                images.add(Map.of("id", a.id + "-" + u[0], "timeevent", u[0], "titlekeyevent", u[1], "description", "<p>" + u[2] + "</p>"));
            }
        }
        content.put("images", images);
        // comments are open on every article (1 allows them)
        content.put("comment", 1);
        content.put("relatedstory", related);
        if (a.polling != null) {
            content.put("polling", a.polling);
        }
        content.put("rating", a.rating);
        if (a.photos != null) {
            content.put("fotos", photos(a));
        }
        return content;
    }

    /** An article's photo gallery, in the shape of the detail's "fotos". */
    private List<Object> photos(NewsData.Article a) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < a.photos.size(); i++) {
            String image = address() + "/img/" + a.id + "-" + (i + 1) + ".png";
            list.add(Map.of("id", a.id + "-" + (i + 1), "description", a.photos.get(i), "story", image, "cover", image));
        }
        return list;
    }

    private Map<String, Object> video(NewsData.Video v) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(v.id));
        m.put("title", v.title);
        m.put("image", address() + "/img/v" + v.id + ".png");
        m.put("url", "https://video.news.example/" + v.category + "/d-" + v.id);
        m.put("smil", "https://video.news.example/smil/" + v.id + ".m3u8");
        m.put("duration_pretty", String.format(Locale.ROOT, "%02d:%02d", v.duration / 60, v.duration % 60));
        m.put("duration", v.duration);
        m.put("date_created", date(v.published));
        m.put("date_updated", date(v.published));
        m.put("date_published", date(v.published));
        m.put("date_published_timestamp", String.valueOf(v.published));
        m.put("program_id", v.programId());
        m.put("program_name", v.program);
        m.put("category_id", v.category);
        m.put("category_name", v.category);
        m.put("reporter", "Tim Video");
        m.put("kameramen", "Tim Video");
        m.put("resume", v.title + ".");
        // status 0: the article cover plays the smil stream in its own player
        m.put("status_video", 0);
        m.put("embed", "");
        m.put("keyword", v.category);
        m.put("is_vertical_video", v.vertical);
        return m;
    }

    private List<Object> notifications(int days) {
        List<Object> list = new ArrayList<>();
        long newest = data.articles.get(0).published;
        for (NewsData.Article a : data.articles) {
            if (newest - a.published < days * 86_400L) {
                Map<String, Object> n = new LinkedHashMap<>();
                n.put("id", "n" + a.id);
                n.put("url", a.url());
                n.put("content", a.summary);
                n.put("created_date", date(a.published));
                n.put("type_id", "1");
                n.put("type", "article");
                n.put("meta_article", Map.of("title", a.title, "image", address() + "/img/" + a.id + ".png",
                        "kanal", Map.of("id", a.channel.id, "parent_name", a.channel.name)));
                list.add(n);
            }
        }
        return list;
    }

    private void image(HttpExchange ex, String path) throws IOException {
        BufferedImage img = new BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB);
        int rgb = path.hashCode() | 0x404040;
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 9; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        send(ex, 200, "image/png", out.toByteArray());
    }

    private static final String TV_LOGIN = "https://auth.portal.example/auth/tv/login/qr";

    /**
     * (Also served: an article's photo gallery, the detail's "fotos".) The TV sign-in of
     * auth.portal.example: the page a scanned QR code opens (the TV's code with
     * the reader's two answers), an answer (kept for the TV; it sends the page on to the status URL
     * the app watches for), the status pages, and the TV's poll of its code.
     */
    private void tvLogin(HttpExchange ex, String path, Map<String, String> query) throws IOException {
        String[] answer = path.startsWith("/auth/tv/login/qr/answer/") ? path.split("/") : new String[0];
        String code = answer.length == 8 ? answer[6] : query.getOrDefault("code", "");
        if (path.equals("/auth/tv/login/qr") && !code.isEmpty()) {
            data.tvLogins.putIfAbsent(code, "pending");
            String page = "<html><body><p>Masuk ke TV dengan kode " + code + "?</p>"
                    + "<a href=\"" + TV_LOGIN + "/answer/" + code + "/confirmed\">Ya, masuk</a>"
                    + "<a href=\"" + TV_LOGIN + "/answer/" + code + "/rejected\">Tolak</a></body></html>";
            send(ex, 200, "text/html", page.getBytes(StandardCharsets.UTF_8));
        } else if (answer.length == 8 && data.tvLogins.containsKey(code) && answer[7].matches("confirmed|rejected")) {
            data.tvLogins.put(code, answer[7]);
            ex.getResponseHeaders().set("Location", TV_LOGIN + "/status/" + answer[7]);
            send(ex, 302, "text/html", "<html><body>Moved</body></html>".getBytes(StandardCharsets.UTF_8));
        } else if (path.matches("/auth/tv/login/qr/status/(confirmed|rejected|failed)")) {
            send(ex, 200, "text/html", ("<html><body>" + path.substring(path.lastIndexOf('/') + 1) + "</body></html>")
                    .getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/auth/tv/login/qr/poll") && data.tvLogins.containsKey(code)) {
            json(ex, 200, Map.of("code", code, "status", data.tvLogins.get(code)));
        } else {
            error(ex, 404, "No endpoint " + path);
        }
    }

    private void error(HttpExchange ex, int code, String message) throws IOException {
        json(ex, code, Map.of("error", Map.of("code", code, "message", String.valueOf(message))));
    }

    /** The live TV channels: their stream, current program, the day's schedule and the other channels. */
    private static final String[][] TV = {{"1", "TV Satu", "Kabar Pagi", "06:00", "09:00"}, {"2", "TV Dua", "Sorot Olahraga", "19:00", "21:00"}};

    /** live_tv/detail/{id}: one channel's detail, 404 for an unknown channel. */
    private boolean liveTv(HttpExchange ex, String method, String path) throws IOException {
        if (!method.equals("GET") || !path.startsWith("/live_tv/detail/")) {
            return false;
        }
        String id = path.substring("/live_tv/detail/".length());
        List<Object> channels = new ArrayList<>();
        String[] found = null;
        for (String[] tv : TV) {
            channels.add(Map.of("id", tv[0], "tv", tv[1], "image", address() + "/img/tv" + tv[0] + ".png",
                    "schedule", Map.of("program_name", tv[2], "start", tv[3], "end", tv[4])));
            found = tv[0].equals(id) ? tv : found;
        }
        if (found == null) {
            error(ex, 404, "No live TV " + id);
            return true;
        }
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new java.util.Date());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", found[0]);
        m.put("tv", found[1]);
        m.put("image", address() + "/img/tv" + found[0] + ".png");
        m.put("video", "https://video.news.example/live/tv" + found[0] + ".m3u8");
        m.put("chat_id", "tv" + found[0]);
        m.put("url_share", "https://tv.news.example/live/" + found[0]);
        m.put("schedule", Map.of("program_name", found[2], "start", found[3], "end", found[4]));
        m.put("interaktivi", Map.of("id", 0, "id_tv", Integer.parseInt(found[0])));
        m.put("live_tv", channels);
        m.put("full_schedule", List.of(List.of(Map.of("date", day, "tv", found[1], "program", found[2], "start", found[3], "end", found[4]))));
        json(ex, 200, m);
        return true;
    }

    /** connect: the codes its account pages handed out, and the signed-in sessions by id. */
    private final List<String> codes = new ArrayList<>();
    private final Map<String, Integer> sessions = new LinkedHashMap<>();

    /**
     * connect.newsportal.example / connect.news.example, the account service: its sign-in and
     * register pages hand back a new code on the redirect_uri, oauth/accessToken trades a code
     * once for a session, token/mobile/me answers the session's user, the MPC balance card, and
     * the logout ends the session. The session id comes in the Cookie header (sessionid=).
     */
    private void connect(HttpExchange ex, String method, String path, Map<String, String> query, String body)
            throws IOException {
        String cookie = String.valueOf(ex.getRequestHeaders().getFirst("Cookie"));
        Integer user = sessions.get(cookie.replaceFirst(".*sessionid=([^;]*).*", "$1"));
        if (path.equals("/oauth/authorize") || path.equals("/accounts/register")) {
            String code = "code" + (codes.size() + 1);
            codes.add(code);
            ex.getResponseHeaders().set("Location", query.get("redirect_uri") + "?code=" + code);
            ex.sendResponseHeaders(302, -1);
            ex.close();
        } else if (path.equals("/oauth/accessToken") && method.equals("POST")) {
            if (!codes.remove(params(body).getOrDefault("code", ""))) {
                error(ex, 400, "Unknown code");
                return;
            }
            String sid = "sid" + codes.size() + sessions.size();
            sessions.put(sid, 101);
            json(ex, 200, Map.of("accessToken", "token-" + sid, "refreshToken", "refresh-" + sid,
                    "expired", System.currentTimeMillis() / 1000 + 3600, "status", "success", "newSessionId", sid));
        } else if (path.equals("/token/mobile/me")) {
            Map<String, Object> me = new LinkedHashMap<>(Map.of("is_login", user != null));
            if (user != null) {
                me.putAll(Map.of("id", user, "first_name", "Sari", "last_name", "Pembaca", "username", "saripembaca",
                        "email", "sari@mail.example", "avatar", address() + "/img/avatar.png", "ngtmdc", "ng" + user,
                        "completedc", "dc" + user, "age", 30, "is_verify_adult", true));
            }
            json(ex, 200, me);
        } else if (path.equals("/api/mpc/quickcard/balance-coupon-point") && user != null) {
            json(ex, 200, Map.of("status", true, "message", "OK", "data", Map.of(
                    "balance", Map.of("allo_balance", 125000, "is_active", true, "allo_secure_page", "https://connect.news.example/allo",
                            "allo_level", "basic", "status", true),
                    "point", Map.of("secure_link", "https://connect.news.example/point", "total_mpc_point", 250),
                    "coupon", Map.of("total_mpc_coupon", 3, "coupon_secure_page", "https://connect.news.example/coupon"))));
        } else if (path.matches("/api/sessions/logout/[^/]+/") && method.equals("DELETE")) {
            json(ex, sessions.remove(path.split("/")[4]) != null ? 200 : 404, Map.of());
        } else {
            error(ex, user == null && path.startsWith("/api/mpc/") ? 401 : 404, "No endpoint " + method + " " + path);
        }
    }

    /** Whether a push token, or a reader's id that a token was registered with, is registered. */
    public boolean pushRegistered(String id) {
        return data.pushTokens.containsKey(id) || data.pushTokens.values().stream().anyMatch(form -> id.equals(form.get("user")));
    }

    /** push tracking: the pushes verified (verify) and the ones opened (app_open/), each's fields as received. */
    private final List<Map<String, String>> pushesVerified = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final List<Map<String, String>> pushesOpened = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The pushes that the app verified so far, each's fields. */
    public List<Map<String, String>> pushesVerified() {
        return new ArrayList<>(pushesVerified);
    }

    /** The pushes opened so far, each's fields. */
    public List<Map<String, String>> pushesOpened() {
        return new ArrayList<>(pushesOpened);
    }

    /** Whether the connect stand-in still holds the session. */
    public boolean signedIn(String sessionId) {
        return sessions.containsKey(sessionId);
    }

    /** tracker: the page tracker's hits (each one's parameters) and the screen tracker's uploads. */
    private final List<Map<String, String>> trackerHits = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final List<String> uploads = new java.util.concurrent.CopyOnWriteArrayList<>();

    /**
     * tracker.example/matomo.php, the page tracker: a GET carries one hit in its query, a POST
     * {"requests": ["?a=b&...", ...]} several. mobile-analytic.tracker.example/detikanalytic/__dtm.gif,
     * the screen tracker's upload: a (gzipped) JSON session. Both are recorded as received.
     */
    private void tracker(HttpExchange ex, String path) throws IOException {
        java.io.InputStream in = ex.getRequestBody();
        if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new java.util.zip.GZIPInputStream(in);
        }
        String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        if (path.endsWith("/__dtm.gif")) {
            uploads.add(body);
        } else if (body.isEmpty()) {
            trackerHits.add(params(ex.getRequestURI().getRawQuery()));
        } else {
            for (com.google.gson.JsonElement hit : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("requests")) {
                trackerHits.add(params(hit.getAsString().replaceFirst("^\\?", "")));
            }
        }
        // Matomo's matomo.php answers a GET hit with a 1x1 GIF unless send_image=0, and a bulk
        // POST with a JSON status; here every request gets an empty 204.
        ex.sendResponseHeaders(204, -1);
        ex.close();
    }

    /** The page tracker's hits received so far, each as its parameters. */
    public List<Map<String, String>> trackerHits() {
        return new ArrayList<>(trackerHits);
    }

    /** The screen tracker's session uploads received so far (JSON). */
    public List<String> uploads() {
        return new ArrayList<>(uploads);
    }

    /** The live events: id, title, status (1 live now, 0 upcoming), start in hours from now, program. */
    private static final String[][] EVENTS = {{"41", "Final Liga Basket", "1", "-1", "7"},
            {"42", "Konser Amal Banjir", "0", "26", "8"}, {"43", "Diskusi Ekonomi Akhir Tahun", "0", "50", "9"}};

    /** events?status=: the events of one status; event/detail/{id}: one event, 404 for an unknown one. */
    private boolean events(HttpExchange ex, String method, String path, Map<String, String> query) throws IOException {
        if (!method.equals("GET") || !(path.equals("/events") || path.startsWith("/event/detail/"))) {
            return false;
        }
        List<Object> list = new ArrayList<>();
        for (String[] e : EVENTS) {
            if (path.equals("/events") ? e[2].equals(query.getOrDefault("status", e[2])) : path.endsWith("/" + e[0])) {
                list.add(event(e));
            }
        }
        if (path.equals("/events")) {
            json(ex, 200, Map.of("data", list));
        } else if (list.isEmpty()) {
            error(ex, 404, "No event " + path);
        } else {
            json(ex, 200, list.get(0));
        }
        return true;
    }

    private Map<String, Object> event(String[] e) {
        long start = System.currentTimeMillis() / 1000 + Long.parseLong(e[3]) * 3600;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", Integer.parseInt(e[0]));
        m.put("title", e[1]);
        m.put("status", Integer.parseInt(e[2]));
        m.put("type", 1);
        m.put("tag", e[2].equals("1") ? "Sedang Tayang" : "Akan Datang");
        m.put("cta", "Tonton");
        m.put("price", 0);
        m.put("image", address() + "/img/e" + e[0] + ".png");
        m.put("description", "<p>" + e[1] + ", langsung dari studio.</p>");
        m.put("url", "https://event.newsportal.example/" + e[0]);
        m.put("urlShare", "https://event.newsportal.example/" + e[0]);
        m.put("schedule", Map.of("start_date", date(start), "end_date", date(start + 7200),
                "start_date_timestamp", start, "end_date_timestamp", start + 7200));
        m.put("video", Map.of("duration", 7200, "program_id", Integer.parseInt(e[4]),
                "hls_combine", "https://video.news.example/event/" + e[0] + ".m3u8"));
        return m;
    }

    /** video?page=: the video index, newest first, with its picks (pilihan) and the most viewed (terpopuler). */
    private boolean videoIndex(HttpExchange ex, String method, String path, Map<String, String> query) throws IOException {
        if (!method.equals("GET") || !path.equals("/video")) {
            return false;
        }
        int page = intParam(query, "page", 1);
        List<Object> newest = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(data.videos.size(), page * PAGE_SIZE); i++) {
            newest.add(indexItem(data.videos.get(i)));
        }
        List<NewsData.Video> byViews = new ArrayList<>(data.videos);
        byViews.sort((a, b) -> b.views - a.views);
        List<Object> picks = new ArrayList<>();
        List<Object> popular = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            picks.add(indexItem(data.videos.get(i)));
            popular.add(indexItem(byViews.get(i)));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("metadata", Map.of("resource", "video", "page", page, "limit", PAGE_SIZE, "total", data.videos.size(),
                "total_page", (data.videos.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        m.put("item", newest);
        m.put("pilihan", Map.of("position", 1, "item", picks));
        m.put("terpopuler", Map.of("position", 2, "item", popular));
        json(ex, 200, m);
        return true;
    }

    private Map<String, Object> indexItem(NewsData.Video v) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("video_id", String.valueOf(v.id));
        m.put("program_id", v.programId());
        m.put("title", v.title);
        m.put("article_url", "https://video.news.example/" + v.category + "/d-" + v.id);
        m.put("date_created", date(v.published));
        m.put("date_updated", date(v.published));
        m.put("video_url", "https://video.news.example/smil/" + v.id + ".m3u8");
        m.put("image_url", address() + "/img/v" + v.id + ".png");
        m.put("duration", String.valueOf(v.duration));
        return m;
    }

    private void json(HttpExchange ex, int code, Object body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String date(long seconds) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new java.util.Date(seconds * 1000));
    }

    /** A news item's pubDate as the app's lists parse it ("EEEE, dd MMM yyyy HH:mm z", Indonesian). */
    private static String pubDate(long seconds) {
        return new java.text.SimpleDateFormat("EEEE, dd MMM yyyy HH:mm z", new Locale("id", "ID")).format(new java.util.Date(seconds * 1000));
    }

    private static int intParam(Map<String, String> query, String name, int fallback) {
        try {
            return Integer.parseInt(query.get(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    /** GraphQL mostCommented: the articles with the most comments first (the newest first among equals). */
    private List<Object> mostCommented(int limit) {
        List<NewsData.Article> articles = new ArrayList<>(data.articles);
        articles.sort((x, y) -> data.commentsOf(String.valueOf(y.id)).size() - data.commentsOf(String.valueOf(x.id)).size());
        List<Object> list = new ArrayList<>();
        for (NewsData.Article a : articles.subList(0, Math.min(limit, articles.size()))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("count", String.valueOf(data.commentsOf(String.valueOf(a.id)).size()));
            m.put("title", a.title);
            m.put("subtitle", "");
            m.put("description", a.summary);
            m.put("reporter", "Tim Redaksi");
            m.put("penulis", "Tim Redaksi");
            m.put("editor", "Redaktur");
            m.put("idkanal", Integer.parseInt(a.channel.id));
            m.put("kanal", a.channel.name);
            m.put("idparentkanal", Integer.parseInt(a.channel.id));
            m.put("kanal_parent_name", a.channel.name);
            m.put("pubDate", date(a.published));
            m.put("guid", a.url());
            m.put("link", a.url());
            m.put("idnews", a.id);
            m.put("enclosure", Map.of("attributes", Map.of("caption", a.title, "url", address() + "/img/" + a.id + ".png")));
            m.put("pubDateTimestamp", a.published);
            list.add(m);
        }
        return list;
    }

    // ---- Breaking-news websocket (push.newsportal.example/ws/..., or the URL the app stores for it) ----
    // The JDK's HTTP server can't upgrade a connection, so the stand-in's address is a small front:
    // a websocket handshake is answered there, every other request is passed through to the HTTP server.

    private java.net.ServerSocket front;
    private final List<java.net.Socket> frontSockets = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The breaking news the sockets send on connect, or null for none (then status off). */
    private volatile Map<String, Object> breakingNews;

    /** The URL of the stand-in's breaking-news socket (what the app's BREAKINGNEWS_WSS_URL setting points at). */
    public String socketUrl() {
        return address().replaceFirst("^http", "ws") + "/ws/status";
    }

    /** Sets the live breaking news to the newest article of the data set; sockets opened from now on get it. */
    public void breakNews(String program) {
        NewsData.Article a = data.articles.get(0);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", a.title);
        m.put("program", program);
        m.put("image_url", address() + "/img/" + a.id + ".png");
        m.put("video_url", "https://video.news.example/live/breaking.m3u8");
        m.put("smil", "https://video.news.example/live/breaking.m3u8");
        breakingNews = m;
    }

    private java.net.ServerSocket frontStart() throws IOException {
        java.net.ServerSocket socket = new java.net.ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    java.net.Socket client = socket.accept();
                    frontSockets.add(client);
                    Thread t = new Thread(() -> frontServe(client), "stub-front");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "stub-front-accept");
        accept.setDaemon(true);
        accept.start();
        return socket;
    }

    private void frontStop() {
        try {
            if (front != null) {
                front.close();
            }
        } catch (IOException ignored) {
        }
        for (java.net.Socket s : frontSockets) {
            closeQuietly(s);
        }
    }

    private void frontServe(java.net.Socket client) {
        try {
            java.io.InputStream in = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1) {
                head.write(b);
                byte[] h = head.toByteArray();
                int n = h.length;
                if (n >= 4 && h[n - 4] == '\r' && h[n - 3] == '\n' && h[n - 2] == '\r' && h[n - 1] == '\n') {
                    break;
                }
            }
            String text = head.toString(StandardCharsets.ISO_8859_1);
            // HTTP lets any optional whitespace follow a header's colon, but the upgrade is only
            // seen with exactly one space ("upgrade: websocket"); any other form is piped to the
            // HTTP server as a plain request.
            if (text.toLowerCase(Locale.ROOT).contains("\r\nupgrade: websocket")) {
                webSocket(client, text);
                return;
            }
            java.net.Socket backend = new java.net.Socket(server.getAddress().getAddress(), server.getAddress().getPort());
            frontSockets.add(backend);
            backend.getOutputStream().write(head.toByteArray());
            Thread up = new Thread(() -> pipe(in, backend, client), "stub-front-up");
            up.setDaemon(true);
            up.start();
            pipe(backend.getInputStream(), client, backend);
        } catch (IOException e) {
            closeQuietly(client);
        }
    }

    /** Copies until either side ends, then closes both. */
    private static void pipe(java.io.InputStream from, java.net.Socket to, java.net.Socket other) {
        byte[] buf = new byte[8192];
        try {
            int n;
            while ((n = from.read(buf)) != -1) {
                to.getOutputStream().write(buf, 0, n);
                to.getOutputStream().flush();
            }
        } catch (IOException ignored) {
        }
        closeQuietly(to);
        closeQuietly(other);
    }

    /**
     * RFC 6455 handshake, then the current breaking news as one text frame; the socket stays open until the app
     * closes it. The socket of socketUrl() marks live news with status 1 (as the app's status socket reads it), any
     * other (the app's fixed state socket) with status "on".
     */
    private void webSocket(java.net.Socket client, String head) throws IOException {
        java.util.regex.Matcher key = java.util.regex.Pattern.compile("(?im)^sec-websocket-key:\\s*(\\S+)").matcher(head);
        // Only the key is checked: unlike an RFC 6455 server, which refuses a
        // Sec-WebSocket-Version it doesn't speak with 426, any version, method or Connection
        // header gets the 101.
        if (!key.find()) {
            client.getOutputStream().write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            closeQuietly(client);
            return;
        }
        String accept;
        try {
            accept = java.util.Base64.getEncoder().encodeToString(java.security.MessageDigest.getInstance("SHA-1")
                    .digest((key.group(1) + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        OutputStream out = client.getOutputStream();
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        boolean status = head.startsWith("GET /ws/status ");
        Map<String, Object> news = new LinkedHashMap<>();
        news.put("status", breakingNews == null ? (status ? 0 : "off") : (status ? 1 : "on"));
        if (breakingNews != null) {
            news.putAll(breakingNews);
        }
        byte[] payload = gson.toJson(news).getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(0x81);
        // RFC 6455 gives payloads of 65536 bytes or more a 64-bit length; only the 7- and 16-bit
        // forms are written here, so such a payload's length is cut to its low 16 bits.
        if (payload.length < 126) {
            frame.write(payload.length);
        } else {
            frame.write(126);
            frame.write(payload.length >> 8);
            frame.write(payload.length & 0xff);
        }
        frame.write(payload);
        out.write(frame.toByteArray());
        out.flush();
        // the app's frames (pings, close) are read and dropped until it goes
        while (client.getInputStream().read() != -1) {
            // nothing
        }
        // Reached only when the client ends the stream: unlike RFC 6455, no pong answers a ping
        // and no close frame answers the client's close.
        closeQuietly(client);
    }

    // ---- The app's updater (updater/android?v=, read at each start of the main screen) and the services' link
    // whitelist (updater/whitelist) ----

    /**
     * updater/android: the newest app version (newestVersion; 0: none newer than the app), the ad slots' version, and the breaking-news socket the app
     * connects to (socketUrl()). updater/whitelist: the service pages that open in the app's own browser.
     */
    /** The app version updater/android announces; 0: none newer than the app. */
    public volatile int newestVersion = 0;

    private boolean updater(HttpExchange ex, String method, String path) throws IOException {
        if (!method.equals("GET") || !(path.equals("/updater/android") || path.equals("/updater/whitelist"))) {
            return false;
        }
        if (path.equals("/updater/whitelist")) {
            json(ex, 200, Map.of("status", "success", "message", "OK",
                    "data", List.of(Map.of("name", "Layanan", "url", "*.layanan.news.example/cek"))));
            return true;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("platform", "android");
        m.put("version", newestVersion);
        m.put("min_supported_version", 0);
        if (newestVersion > 0) {
            m.put("version_name", "9." + newestVersion);
            m.put("url", "https://play.example/store/apps/newsportal");
        }
        m.put("dfp_version", 1);
        m.put("breaking_news_wss", socketUrl());
        json(ex, 200, m);
        return true;
    }

    /** Publishes a new article, the newest of the data set: the feeds list it first from now on. */
    public void publish(String title) {
        NewsData.Article newest = data.articles.get(0);
        int id = 1001;
        for (NewsData.Article a : data.articles) {
            id = Math.max(id, a.id + 1);
        }
        data.articles.add(0, new NewsData.Article(id, newest.channel, title, title + ".", "<p>" + title + ".</p>",
                newest.keywords, newest.published + 60));
    }

    private static void closeQuietly(java.net.Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }
}
