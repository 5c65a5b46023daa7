package site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * A stand-in for the show website's API, used by the start command (StartApp) and the tests, which
 * start it in their own JVM and point Internet.websiteLocation at {@link #url()}. The real site cannot
 * be reached from here, so this one does its work on this machine with the JDK's HTTP server on
 * 127.0.0.1 and a free port.
 *
 * <p>Content comes from files, read on each request relative to the working directory (the project
 * root): the app's own first-run data in src/main/res/raw, the drawer in src/main/assets/menu.json and
 * the rest in stubs/site-data. Dated show data (events, day descriptions, ticket sale dates) is moved
 * by whole days so that the show's first day is yesterday, whatever the date. Feed lists are paged
 * by "pg" in the "keys"/"data" shape, a path of another page answers the stored object for that path,
 * and image paths answer one blank PNG.
 *
 * <p>What the app posts (ePass registrations, contest entries, Best of Show votes, orders, beacon
 * events) is checked and kept in memory for the life of the instance. Card payments are a billing
 * stand-in: every card payment is declined until a test calls {@link #approvePayments(boolean)};
 * a $0 order on a complimentary promotion is not a payment and is always stored. Errors answer a
 * non-2xx status with {"Message": "..."}.
 */
public final class Website {

    private static final String RAW = "src/main/res/raw/";
    private static final String DATA = "stubs/site-data/";
    private static final String MENU = "src/main/assets/menu.json";
    /** Items per page of the paged feeds (news, blog, nbc, galleries, videos). */
    static final int PAGE_SIZE = 3;
    private static final int MAX_TICKETS = 10;

    private static final Pattern SERVICE_DATE = Pattern.compile("\\b(\\d{4}-\\d{2}-\\d{2})(?=[T ]\\d{2}:\\d{2})");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.-]+@([\\w-]+\\.)+[A-Z]{2,}$", Pattern.CASE_INSENSITIVE);
    private static final Pattern SLIDESHOW = Pattern.compile("/api/slideshow/([^/]+)/images/");
    private static final Pattern MAKE_VEHICLES = Pattern.compile("/api/vehicles/make/([^/]+)/");
    private static final Pattern GROUP_VEHICLES = Pattern.compile("/api/vehicles/group/([^/]+)/");
    private static final Pattern GALLERY_PHOTOS = Pattern.compile("/api/galleries/([^/]+)/photos/");
    private static final Pattern MODULE = Pattern.compile("/api/module/([^/]+)/");
    private static final Set<String> POST_PATHS = Set.of("/api/beacon/event/", "/api/epass/register/",
            "/api/epass/retrieve/", "/api/contest-entries/", "/api/save-contestant/",
            "/api/submit-best-of-show/", "/api/validate-promotion/", "/api/buy-tickets/");
    private static final byte[] PLACEHOLDER_PNG = blankPng();

    private static volatile boolean paymentsApproved;
    /** The stand-in started last, whose records {@link #beaconEvents()} reads. */
    private static volatile Website started;

    private final HttpServer server;
    private final ExecutorService executor;
    private final SecureRandom random = new SecureRandom();

    private final List<Map<String, Object>> beaconEvents = new CopyOnWriteArrayList<>();
    /** ePass registrants by lower-case email. */
    private final Map<String, Map<String, Object>> epasses = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> contestEntries = new CopyOnWriteArrayList<>();
    /** Best of Show contestants by id, and their ids by lower-case email. */
    private final Map<Integer, Map<String, Object>> contestants = new ConcurrentHashMap<>();
    private final Map<String, Integer> contestantIds = new ConcurrentHashMap<>();
    /** Best of Show answers: contestant id, then question id, to the chosen choice id. */
    private final Map<Integer, Map<Integer, Integer>> votes = new ConcurrentHashMap<>();
    /** Orders by upper-case order code. */
    private final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();
    private final AtomicInteger nextBeaconEvent = new AtomicInteger(1);
    private final AtomicInteger nextContestEntry = new AtomicInteger(1);
    private final AtomicInteger nextContestant = new AtomicInteger(1);
    private final AtomicInteger nextOrder = new AtomicInteger(2000001);

    private Website() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        AtomicInteger threads = new AtomicInteger();
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "website-stand-in-" + threads.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        seed();
    }

    /** Starts a stand-in on 127.0.0.1 and a free port and returns it. */
    public static Website start() {
        try {
            Website website = new Website();
            website.server.start();
            started = website;
            return website;
        } catch (IOException e) {
            throw new IllegalStateException("The website stand-in could not start: " + e.getMessage(), e);
        }
    }

    /** The address to put in Internet.websiteLocation, e.g. "http://127.0.0.1:41234". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * The billing stand-in: false (the default) declines every card payment; only a test's own
     * call switches approval on. It holds for every instance in the JVM until changed again.
     */
    public static void approvePayments(boolean approve) {
        paymentsApproved = approve;
    }

    /** The beacon events the running stand-in has recorded, oldest first: what a test reads back. */
    public static List<Map<String, Object>> beaconEvents() {
        return new ArrayList<>(started.beaconEvents);
    }

    // ------------------------------------------------------------------ requests

    /** An answer to send: a status and a JSON body. */
    private static final class Answer {
        final int status;
        final String json;

        Answer(int status, String json) {
            this.status = status;
            this.json = json;
        }
    }

    /** A refusal: answered as the status with {"Message": message} (plus any extra keys). */
    private static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final transient Map<String, Object> body = new LinkedHashMap<>();

        Failure(int status, String message) {
            super(message);
            this.status = status;
            body.put("Message", message);
        }
    }

    private static Failure fail(int status, String message) {
        return new Failure(status, message);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            String path = exchange.getRequestURI().getPath(); // percent-decoded
            if (path == null || path.isEmpty()) path = "/";
            path = path.replaceAll("/{2,}", "/");
            Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
            byte[] body = exchange.getRequestBody().readAllBytes();

            if (!path.equals("/api") && !path.startsWith("/api/")) {
                if (method.equals("GET") && isImage(path)) {
                    send(exchange, 200, "image/png", PLACEHOLDER_PNG);
                } else {
                    throw fail(404, "There is no page at " + path + ".");
                }
                return;
            }
            String api = path.endsWith("/") ? path : path + "/";
            Answer answer;
            if (method.equals("GET")) {
                if (POST_PATHS.contains(api)) throw fail(405, api + " takes POST.");
                answer = get(api, query);
            } else if (method.equals("POST")) {
                if (!POST_PATHS.contains(api)) {
                    if (api.startsWith("/api/") && isGetRoute(api)) throw fail(405, api + " takes GET.");
                    throw fail(404, "There is no page at " + path + ".");
                }
                String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
                answer = post(api, query, contentType == null ? "" : contentType.toLowerCase(Locale.ROOT),
                        new String(body, StandardCharsets.UTF_8));
            } else {
                throw fail(405, method + " is not supported.");
            }
            sendJson(exchange, answer.status, answer.json);
        } catch (Failure f) {
            sendJson(exchange, f.status, Json.write(f.body));
        } catch (RuntimeException e) {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("Message", "The website stand-in failed: " + e);
            sendJson(exchange, 500, Json.write(body));
        } finally {
            exchange.close();
        }
    }

    private static void sendJson(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static boolean isImage(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        return p.endsWith(".png") || p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".gif") || p.endsWith(".webp");
    }

    private static boolean isGetRoute(String api) {
        switch (api) {
            case "/api/left-navigation/": case "/api/events/": case "/api/events/day-descriptions/":
            case "/api/vehicle/groups/": case "/api/vehicle/makes/": case "/api/show-information/":
            case "/api/sponsors/": case "/api/purchase-details/": case "/api/ticket-status/":
            case "/api/beacons/active/": case "/api/best-of-show-questions/": case "/api/best-of-show-summary/":
            case "/api/mobile-tickets/": case "/api/news/": case "/api/blog/": case "/api/nbc/":
            case "/api/videos/": case "/api/galleries/":
                return true;
            default:
                return SLIDESHOW.matcher(api).matches() || MAKE_VEHICLES.matcher(api).matches()
                        || GROUP_VEHICLES.matcher(api).matches() || GALLERY_PHOTOS.matcher(api).matches()
                        || MODULE.matcher(api).matches();
        }
    }

    // ------------------------------------------------------------------ GET: stored content

    private Answer get(String api, Map<String, String> query) {
        switch (api) {
            case "/api/left-navigation/": return ok(read(MENU));
            case "/api/events/": return ok(shifted(RAW + "events.json"));
            case "/api/events/day-descriptions/": return ok(shifted(RAW + "event_day_descriptions.json"));
            case "/api/vehicle/groups/": return ok(read(RAW + "vehicle_groups.json"));
            case "/api/vehicle/makes/": return ok(read(RAW + "vehicle_makes.json"));
            case "/api/show-information/": return ok(read(RAW + "show_information.json"));
            case "/api/sponsors/": return ok(read(RAW + "sponsors.json"));
            case "/api/purchase-details/": return ok(shifted(DATA + "purchase_details.json"));
            case "/api/ticket-status/": return ok(shifted(DATA + "ticket_status.json"));
            case "/api/beacons/active/": return ok(read(DATA + "beacons.json"));
            case "/api/best-of-show-questions/": return ok(read(DATA + "best_of_show.json"));
            case "/api/best-of-show-summary/": return ok(Json.write(bestOfShowSummary()));
            case "/api/mobile-tickets/": return ok(Json.write(order(param(query, "OrderCode"))));
            case "/api/news/": return ok(page(DATA + "news.json", query));
            case "/api/blog/": return ok(page(DATA + "blog.json", query));
            case "/api/nbc/": return ok(page(RAW + "nbc.json", query));
            case "/api/videos/": return ok(page(DATA + "videos.json", query));
            case "/api/galleries/": return ok(page(RAW + "photo_galleries.json", query));
            default: break;
        }
        Matcher m;
        if ((m = SLIDESHOW.matcher(api)).matches()) {
            if (!m.group(1).trim().equalsIgnoreCase("app slideshow")) {
                throw fail(404, "There is no slideshow named \"" + m.group(1) + "\".");
            }
            return ok(read(RAW + "slideshow.json"));
        }
        if ((m = MAKE_VEHICLES.matcher(api)).matches()) {
            long makeId = id(m.group(1), "make");
            if (findById(objects(read(RAW + "vehicle_makes.json")), "MakeId", makeId) == null) {
                throw fail(404, "There is no make with id " + makeId + ".");
            }
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> v : objects(read(DATA + "vehicles.json"))) {
                if (longOf(v.get("MakeId"), -1) == makeId) found.add(v);
            }
            return ok(Json.write(found));
        }
        if ((m = GROUP_VEHICLES.matcher(api)).matches()) {
            long groupId = id(m.group(1), "group");
            if (findById(objects(read(RAW + "vehicle_groups.json")), "GroupId", groupId) == null) {
                throw fail(404, "There is no vehicle group with id " + groupId + ".");
            }
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> v : objects(read(DATA + "vehicles.json"))) {
                for (String g : text(v.get("GetSelectedVehicleGroups")).split(",")) {
                    if (g.trim().equals(String.valueOf(groupId))) {
                        found.add(v);
                        break;
                    }
                }
            }
            return ok(Json.write(found));
        }
        if ((m = GALLERY_PHOTOS.matcher(api)).matches()) {
            long galleryId = id(m.group(1), "gallery");
            if (findById(objects(read(RAW + "photo_galleries.json")), "PhotoGalleryId", galleryId) == null) {
                throw fail(404, "There is no photo gallery with id " + galleryId + ".");
            }
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> p : objects(read(DATA + "gallery_photos.json"))) {
                if (longOf(p.get("PhotoGalleryId"), -1) == galleryId) found.add(p);
            }
            found.sort(Comparator.comparingLong(p -> longOf(p.get("SortOrder"), 0)));
            return ok(Json.write(found));
        }
        if ((m = MODULE.matcher(api)).matches()) {
            String name = m.group(1).trim();
            for (Map<String, Object> module : objects(read(DATA + "modules.json"))) {
                if (text(module.get("Code")).equalsIgnoreCase(name)) return ok(Json.write(module));
            }
            throw fail(404, "There is no module named " + name + ".");
        }
        return ok(Json.write(storedPage(api.substring("/api".length()))));
    }

    private static Answer ok(String json) {
        return new Answer(200, json);
    }

    /**
     * The stored object of a page of the site (the app asks /api + the page's path): a page of
     * stubs/site-data/pages.json, else the event, make, group, vehicle, article, post, video or
     * gallery whose CustomUrl is that path.
     */
    private Map<String, Object> storedPage(String sitePath) {
        Object pages = Json.parse(read(DATA + "pages.json"));
        if (pages instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) pages).entrySet()) {
                if (samePath(String.valueOf(e.getKey()), sitePath) && e.getValue() instanceof Map) {
                    return asMap(e.getValue());
                }
            }
        }
        String[] sources = {shifted(RAW + "events.json"), read(RAW + "vehicle_makes.json"), read(RAW + "vehicle_groups.json"),
                read(DATA + "vehicles.json"), read(DATA + "news.json"), read(DATA + "blog.json"),
                read(DATA + "videos.json"), read(RAW + "photo_galleries.json")};
        for (String source : sources) {
            for (Map<String, Object> item : objects(source)) {
                String custom = item.containsKey("CustomUrl") ? text(item.get("CustomUrl")) : text(item.get("CustomURL"));
                if (!custom.isEmpty() && samePath(custom, sitePath)) return item;
            }
        }
        throw fail(404, "There is no page at " + sitePath + ".");
    }

    private static boolean samePath(String a, String b) {
        return slashed(a).equalsIgnoreCase(slashed(b));
    }

    private static String slashed(String p) {
        String s = p.trim().replaceAll("/{2,}", "/");
        if (!s.startsWith("/")) s = "/" + s;
        return s.endsWith("/") ? s : s + "/";
    }

    /** One page of a feed in the "keys"/"data" shape; a page past the end has no rows. */
    private String page(String file, Map<String, String> query) {
        String pg = param(query, "pg");
        int page = 1;
        if (!pg.isEmpty()) {
            try {
                page = Integer.parseInt(pg);
            } catch (NumberFormatException e) {
                page = 0;
            }
            if (page < 1) throw fail(400, "The page number pg must be a whole number from 1 up.");
        }
        Object parsed = Json.parse(read(file));
        List<String> keys = new ArrayList<>();
        List<Object> rows = new ArrayList<>();
        if (parsed instanceof Map && asMap(parsed).get("keys") instanceof List && asMap(parsed).get("data") instanceof List) {
            for (Object k : (List<?>) asMap(parsed).get("keys")) keys.add(String.valueOf(k));
            rows.addAll((List<?>) asMap(parsed).get("data"));
        } else {
            List<Map<String, Object>> items = objects(read(file));
            Set<String> all = new LinkedHashSet<>();
            for (Map<String, Object> item : items) all.addAll(item.keySet());
            keys.addAll(all);
            for (Map<String, Object> item : items) {
                List<Object> row = new ArrayList<>();
                for (String k : keys) row.add(item.get(k));
                rows.add(row);
            }
        }
        long from = (long) (page - 1) * PAGE_SIZE;
        List<Object> slice = from >= rows.size() ? new ArrayList<>()
                : new ArrayList<>(rows.subList((int) from, (int) Math.min(rows.size(), from + PAGE_SIZE)));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("keys", keys);
        out.put("data", slice);
        return Json.write(out);
    }

    /** The stored order with its tickets, by order code. */
    private Map<String, Object> order(String orderCode) {
        if (orderCode.isEmpty()) throw fail(400, "Please enter your order number.");
        Map<String, Object> order = orders.get(orderCode.toUpperCase(Locale.ROOT));
        if (order == null) throw fail(404, "No order was found with the number " + orderCode + ".");
        return order;
    }

    /** Each Best of Show question's choices with their share of the stored votes, in whole percent. */
    private List<Object> bestOfShowSummary() {
        List<Object> results = new ArrayList<>();
        for (Map<String, Object> question : questions()) {
            long questionId = longOf(question.get("QuestionId"), -1);
            Map<Long, Integer> counts = new LinkedHashMap<>();
            int total = 0;
            for (Map<Integer, Integer> answers : votes.values()) {
                Integer choice = answers.get((int) questionId);
                if (choice != null) {
                    counts.merge((long) choice, 1, Integer::sum);
                    total++;
                }
            }
            List<Object> choices = new ArrayList<>();
            for (Map<String, Object> choice : choicesOf(question)) {
                int count = counts.getOrDefault(longOf(choice.get("ChoiceId"), -1), 0);
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("ChoiceId", choice.get("ChoiceId"));
                c.put("ChoiceName", choice.get("Choice"));
                c.put("Votes", count);
                c.put("Percentage", total == 0 ? 0 : Math.round(count * 100.0 / total));
                choices.add(c);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("QuestionId", question.get("QuestionId"));
            result.put("Question", question.get("Question"));
            result.put("TotalVotes", total);
            result.put("ListOfChoices", choices);
            results.add(result);
        }
        return results;
    }

    /** The Best of Show questions that take an answer (information items left out). */
    private List<Map<String, Object>> questions() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> q : objects(read(DATA + "best_of_show.json"))) {
            if (!text(q.get("QuestionType")).equalsIgnoreCase("information")) list.add(q);
        }
        return list;
    }

    private static List<Map<String, Object>> choicesOf(Map<String, Object> question) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (question.get("Choices") instanceof List) {
            for (Object c : (List<?>) question.get("Choices")) {
                if (c instanceof Map) list.add(asMap(c));
            }
        }
        return list;
    }

    // ------------------------------------------------------------------ POST: the site's work

    private Answer post(String api, Map<String, String> query, String contentType, String body) {
        switch (api) {
            case "/api/beacon/event/": return beaconEvent(jsonObject(body));
            case "/api/epass/register/": return registerEpass(jsonObject(body));
            case "/api/epass/retrieve/": return retrieveEpass(contentType, body, query);
            case "/api/contest-entries/": return contestEntry(jsonObject(body));
            case "/api/save-contestant/": return saveContestant(jsonObject(body));
            case "/api/submit-best-of-show/": return submitBestOfShow(body);
            case "/api/validate-promotion/": return ok(Json.write(promotions(param(query, "PromotionCode"), true)));
            case "/api/buy-tickets/": return buyTickets(jsonObject(body));
            default: throw fail(404, "There is no page at " + api + ".");
        }
    }

    /** Records an enter (2), exit (3), message (4) or opened (5) event of a beacon. */
    private Answer beaconEvent(Map<String, Object> event) {
        for (String key : new String[] {"Identifier", "MajorCode", "MinorCode", "EventType"}) {
            if (text(event.get(key)).isEmpty()) throw fail(400, key + " is required.");
        }
        long type = longOf(event.get("EventType"), -1);
        if (type < 2 || type > 5) throw fail(400, "EventType must be 2 (enter), 3 (exit), 4 (message) or 5 (opened).");
        Map<String, Object> stored = new LinkedHashMap<>(event);
        int id = nextBeaconEvent.getAndIncrement();
        stored.put("BeaconEventId", id);
        beaconEvents.add(stored);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("BeaconEventId", id);
        return ok(Json.write(out));
    }

    /**
     * Checks the registration in the app's order of fields and issues an ePass code; registering an
     * email again updates that registrant and keeps its code. The app reads a 400's reason from
     * "error", so refusals carry it there as well as in "Message".
     */
    private Answer registerEpass(Map<String, Object> form) {
        String[][] required = {{"first_name", "Please enter your first name."}, {"last_name", "Please enter your last name."},
                {"phone", "Please enter your phone number."}, {"email", "Please enter your email."},
                {"street_address", "Please enter your street address."}, {"city", "Please enter your city."},
                {"postal_code", "Please enter your zip code."}, {"state_province", "Please select your state."}};
        try {
            for (String[] field : required) {
                String value = text(form.get(field[0]));
                if (value.isEmpty() || value.startsWith("--")) throw fail(400, field[1]);
                if (field[0].equals("phone") && value.replaceAll("[^0-9]", "").length() != 10) {
                    throw fail(400, "Please enter a valid 10 digit US phone number.");
                }
                if (field[0].equals("email") && !EMAIL.matcher(value).matches()) {
                    throw fail(400, "Please enter a valid email address.");
                }
            }
        } catch (Failure f) {
            f.body.put("error", f.getMessage());
            throw f;
        }
        String email = text(form.get("email")).toLowerCase(Locale.ROOT);
        Map<String, Object> registrant = new LinkedHashMap<>();
        for (String[] field : required) registrant.put(field[0], text(form.get(field[0])));
        registrant.put("phone", text(form.get("phone")).replaceAll("[^0-9]", ""));
        registrant.put("apartment", text(form.get("apartment")));
        Map<String, Object> stored = epasses.compute(email, (k, old) -> {
            registrant.put("epass", old != null ? old.get("epass") : newEpassCode());
            return registrant;
        });
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("epass", stored.get("epass"));
        return ok(Json.write(out));
    }

    private String newEpassCode() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder code = new StringBuilder("EP");
            for (int i = 0; i < 8; i++) code.append(letters.charAt(random.nextInt(letters.length())));
            boolean taken = false;
            for (Map<String, Object> r : epasses.values()) taken |= code.toString().equals(r.get("epass"));
            if (!taken) return code.toString();
        }
    }

    /** Finds the ePass of a registered email (form field "email", as the app posts it). */
    private Answer retrieveEpass(String contentType, String body, Map<String, String> query) {
        String email;
        if (contentType.contains("json")) {
            email = text(jsonObject(body).get("email"));
        } else {
            email = param(form(body), "email");
        }
        if (email.isEmpty()) email = param(query, "email");
        if (email.isEmpty()) throw fail(400, "Please enter your email.");
        Map<String, Object> registrant = epasses.get(email.trim().toLowerCase(Locale.ROOT));
        if (registrant == null) throw fail(404, "No ePass is registered to " + email.trim() + ".");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("epass", registrant.get("epass"));
        return ok(Json.write(out));
    }

    private Answer contestEntry(Map<String, Object> entry) {
        String[][] required = {{"first_name", "Please enter your first name."}, {"last_name", "Please enter your last name."},
                {"email", "Please enter your email."}, {"postal_code", "Please enter your zip code."},
                {"age", "Please select your age."},
                {"purchase_next_vehicle_timeline", "Please select when you intend on purchasing your next vehicle."}};
        for (String[] field : required) {
            if (text(entry.get(field[0])).isEmpty()) throw fail(400, field[1]);
        }
        if (!EMAIL.matcher(text(entry.get("email"))).matches()) throw fail(400, "Please enter a valid email.");
        Map<String, Object> stored = new LinkedHashMap<>();
        for (String[] field : required) stored.put(field[0], text(entry.get(field[0])));
        int id = nextContestEntry.getAndIncrement();
        stored.put("ContestEntryId", id);
        contestEntries.add(stored);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("ContestEntryId", id);
        return ok(Json.write(out));
    }

    /** Issues a Best of Show contestant id; the same email keeps its id. The app reads it as text under "response". */
    private Answer saveContestant(Map<String, Object> person) {
        if (text(person.get("first_name")).isEmpty()) throw fail(400, "Please enter your first name.");
        if (text(person.get("last_name")).isEmpty()) throw fail(400, "Please enter your last name.");
        String email = text(person.get("email"));
        if (email.isEmpty()) throw fail(400, "Please enter your email.");
        if (!EMAIL.matcher(email).matches()) throw fail(400, "Please enter a valid email.");
        if (!(person.get("IsOver21") instanceof Boolean)) throw fail(400, "Please select your age.");
        int id = contestantIds.computeIfAbsent(email.toLowerCase(Locale.ROOT), k -> nextContestant.getAndIncrement());
        Map<String, Object> stored = new LinkedHashMap<>();
        stored.put("Contestant_Id", id);
        stored.put("first_name", text(person.get("first_name")));
        stored.put("last_name", text(person.get("last_name")));
        stored.put("email", email);
        stored.put("IsOver21", person.get("IsOver21"));
        contestants.put(id, stored);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("response", String.valueOf(id));
        return ok(Json.write(out));
    }

    /** Stores a contestant's answers (an array of Contestant_Id, Question_Id, Choice_Id), replacing earlier ones. */
    private Answer submitBestOfShow(String body) {
        Object parsed = parseBody(body);
        if (!(parsed instanceof List) || ((List<?>) parsed).isEmpty()) {
            throw fail(400, "Please answer the questions before submitting.");
        }
        Map<Long, Map<String, Object>> questionsById = new LinkedHashMap<>();
        for (Map<String, Object> q : questions()) questionsById.put(longOf(q.get("QuestionId"), -1), q);
        List<long[]> accepted = new ArrayList<>();
        for (Object item : (List<?>) parsed) {
            if (!(item instanceof Map)) throw fail(400, "Each answer must be an object.");
            Map<String, Object> a = asMap(item);
            long contestant = longOf(a.get("Contestant_Id"), -1);
            long questionId = longOf(a.get("Question_Id"), -1);
            long choiceId = longOf(a.get("Choice_Id"), -1);
            if (!contestants.containsKey((int) contestant)) throw fail(400, "Please sign in again: contestant " + a.get("Contestant_Id") + " is not known.");
            Map<String, Object> question = questionsById.get(questionId);
            if (question == null) throw fail(400, "There is no question " + a.get("Question_Id") + " to answer.");
            if (findById(choicesOf(question), "ChoiceId", choiceId) == null) {
                throw fail(400, "Choice " + a.get("Choice_Id") + " is not an answer to \"" + question.get("Question") + "\".");
            }
            accepted.add(new long[] {contestant, questionId, choiceId});
        }
        for (long[] a : accepted) {
            votes.computeIfAbsent((int) a[0], k -> new ConcurrentHashMap<>()).put((int) a[1], (int) a[2]);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("Saved", accepted.size());
        return ok(Json.write(out));
    }

    /** The stored promotions of a code (none for an unknown code). */
    private List<Map<String, Object>> promotions(String code, boolean required) {
        if (required && code.isEmpty()) throw fail(400, "Please enter a promotion code.");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> p : objects(read(DATA + "promotions.json"))) {
            if (!code.isEmpty() && text(p.get("PromotionCode")).equalsIgnoreCase(code.trim())) found.add(p);
        }
        return found;
    }

    /** A ticket type of an order being priced. */
    private static final class Line {
        final String name;
        final String fileValue;
        final double price;
        final long quantity;

        Line(String name, String fileValue, double price, long quantity) {
            this.name = name;
            this.fileValue = fileValue;
            this.price = price;
            this.quantity = quantity;
        }
    }

    /**
     * The payment call. Checks the billing details, prices the order from purchase-details (or the
     * promotion), and takes the card through the billing stand-in, which declines unless a test
     * approved payments. A $0 order on a complimentary promotion needs no card. A stored order
     * has one ticket, with its own ticket code, per ticket bought; the answer is its OrderId.
     */
    private Answer buyTickets(Map<String, Object> request) {
        String fullName = text(request.get("full_name"));
        if (fullName.isEmpty() || !fullName.matches(".*\\S\\s+\\S.*")) throw fail(400, "Please enter your first and last name.");
        if (text(request.get("address")).isEmpty()) throw fail(400, "Please enter your address.");
        if (text(request.get("city")).isEmpty()) throw fail(400, "Please enter your city.");
        String state = text(request.get("state"));
        if (state.isEmpty() || state.startsWith("--")) throw fail(400, "Please select your state.");
        if (text(request.get("zip")).isEmpty()) throw fail(400, "Please enter your zip code.");
        String email = text(request.get("email"));
        if (!EMAIL.matcher(email).matches()) throw fail(400, "Please enter a valid email address.");

        Map<String, Object> details = jsonObject(shifted(DATA + "purchase_details.json"));
        List<Line> lines = new ArrayList<>();
        boolean complimentary = false;
        boolean promotion = !text(request.get("PromotionId")).isEmpty() && longOf(request.get("PromotionId"), -1) != -1;
        if (promotion) {
            List<Map<String, Object>> promos = promotions(text(request.get("promoCode")), false);
            if (findById(promos, "PromotionId", longOf(request.get("PromotionId"), -1)) == null) {
                throw fail(400, "The promotion code is not valid.");
            }
            for (Map<String, Object> p : promos) {
                String fileValue = text(p.get("TicketFileValue"));
                long quantity = quantity(request, fileValue);
                long max = longOf(p.get("MaxTickets"), 0);
                if (max > 0 && quantity > max) throw fail(400, "At most " + max + " tickets can be bought with this promotion.");
                lines.add(new Line(text(p.get("TicketTypeName")), fileValue, doubleOf(p.get("Price")), quantity));
                complimentary |= fileValue.equalsIgnoreCase("comp");
            }
        } else if (details.get("TicketTypes") instanceof List) {
            for (Object t : (List<?>) details.get("TicketTypes")) {
                Map<String, Object> type = asMap(t);
                String fileValue = text(type.get("TicketFileValue"));
                lines.add(new Line(text(type.get("TicketTypeName")), fileValue, doubleOf(type.get("Price")), quantity(request, fileValue)));
            }
        }
        long count = 0;
        Map<String, Long> byValue = new LinkedHashMap<>();
        for (Line line : lines) {
            count += line.quantity;
            byValue.merge(line.fileValue, line.quantity, Long::sum);
        }
        if (count == 0) throw fail(400, "Please choose at least one ticket.");
        if (count > MAX_TICKETS) throw fail(400, "At most " + MAX_TICKETS + " tickets can be bought in one order.");
        long adultsAndSeniors = byValue.getOrDefault("ADULT", 0L) + byValue.getOrDefault("SENIOR", 0L);
        long children = byValue.getOrDefault("CHILD", 0L) + byValue.getOrDefault("CHILDUNDER7", 0L);
        if (children > 0 && adultsAndSeniors == 0) throw fail(400, "Child tickets must be purchased with adult or senior tickets.");
        if (byValue.getOrDefault("CHILDUNDER7", 0L) > adultsAndSeniors) {
            throw fail(400, "Child (under 7) tickets cannot exceed the number of adult and senior tickets.");
        }

        // the app's pricing: tickets, less the first-order app discount on adult tickets, plus the fee per ticket
        double total = 0;
        for (Line line : lines) total += line.price * line.quantity;
        boolean discount = Boolean.TRUE.equals(request.get("apply_mobile_discount"))
                && longOf(details.get("EnableAppDiscount"), 0) == 1 && byValue.getOrDefault("ADULT", 0L) > 0;
        if (discount) total -= doubleOf(details.get("AppDiscountAmount"));
        if (total != 0) total += doubleOf(details.containsKey("ConvenienceFee") ? details.get("ConvenienceFee") : 0.25) * count;
        total = Math.round(total * 100) / 100.0;

        if (total <= 0) {
            if (!complimentary) throw fail(400, "The order total must be greater than $0.");
        } else {
            String[][] card = {{"cardholder_name", "Please enter the name on the card."}, {"card_number", "Please enter the card number."},
                    {"expiration_month", "Please choose the card's expiration date."}, {"expiration_year", "Please choose the card's expiration date."},
                    {"security_code", "Please enter the card's security code."}};
            for (String[] field : card) {
                if (text(request.get(field[0])).isEmpty()) throw fail(400, field[1]);
            }
            String number = text(request.get("card_number")).replaceAll("[\\s-]", "");
            if (!number.matches("\\d{12,19}")) throw fail(400, "The card number is not valid.");
            if (!text(request.get("security_code")).matches("\\d{3,4}")) throw fail(400, "The security code is not valid.");
            long month = longOf(request.get("expiration_month"), -1);
            long year = longOf(request.get("expiration_year"), -1);
            if (year >= 0 && year < 100) year += 2000;
            if (month < 1 || month > 12 || year < 2000) throw fail(400, "The card's expiration date is not valid.");
            if (YearMonth.of((int) year, (int) month).isBefore(YearMonth.now())) throw fail(400, "The card has expired.");
            if (!paymentsApproved) {
                throw fail(402, "Your card was declined. No payment was taken; please check the card details or use another card.");
            }
        }

        Map<String, Object> layout = asMap(jsonObject(read(DATA + "orders.json")).get("layout"));
        String code = "AS" + nextOrder.getAndIncrement();
        List<Object> tickets = new ArrayList<>();
        int n = 0;
        for (Line line : lines) {
            for (long i = 0; i < line.quantity; i++) {
                tickets.add(ticket(layout, code, ++n, line.fileValue, line.name));
            }
        }
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderCode", code);
        order.put("email", email);
        order.put("fullName", fullName);
        order.put("total", total);
        order.put("ticketPrintBottom", layout.get("ticketPrintBottom"));
        order.put("tickets", tickets);
        orders.put(code, order);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("OrderId", code);
        out.put("Total", total);
        return ok(Json.write(out));
    }

    private static long quantity(Map<String, Object> request, String fileValue) {
        if (fileValue.isEmpty() || !request.containsKey(fileValue)) return 0;
        long q = longOf(request.get(fileValue), -1);
        if (q < 0) throw fail(400, "The number of " + fileValue + " tickets is not valid.");
        return q;
    }

    private static Map<String, Object> ticket(Map<String, Object> layout, String orderCode, int n, String fileValue, String name) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("ticketFileValue", fileValue);
        t.put("ticketType", name);
        t.put("ticketLogo", layout.get("ticketLogo"));
        t.put("location", layout.get("location"));
        t.put("date", layout.get("date"));
        t.put("featuring", "");
        t.put("enhance1", "");
        t.put("enhance2", "");
        t.put("barcodeUrl", "");
        t.put("ticketCode", String.format("%s-%02d", orderCode, n));
        t.put("orderCode", orderCode);
        return t;
    }

    // ------------------------------------------------------------------ data files

    /** Loads the stored orders and ePass registrants that the site already holds. */
    private void seed() {
        Object stored = jsonObject(read(DATA + "orders.json")).get("orders");
        if (stored instanceof List) {
            for (Object o : (List<?>) stored) {
                Map<String, Object> order = asMap(o);
                orders.put(text(order.get("orderCode")).toUpperCase(Locale.ROOT), order);
            }
        }
        for (Map<String, Object> registrant : objects(read(DATA + "epass.json"))) {
            epasses.put(text(registrant.get("email")).toLowerCase(Locale.ROOT), registrant);
        }
    }

    /** A data file's text, with "${site}" standing for this stand-in's own address. */
    private String read(String file) {
        try {
            return Files.readString(Path.of(file), StandardCharsets.UTF_8).replace("${site}", url());
        } catch (NoSuchFileException e) {
            throw fail(500, "The stand-in's data file " + file + " is missing (run from the project root).");
        } catch (IOException e) {
            throw fail(500, "The stand-in's data file " + file + " could not be read: " + e.getMessage());
        }
    }

    /**
     * A dated file's text with every service date ("yyyy-MM-ddTHH:mm:ss" or "yyyy-MM-dd HH:mm")
     * moved by the same whole number of days, so that the show's first day, the earliest event
     * start in events.json, falls on yesterday.
     */
    private String shifted(String file) {
        String text = read(file);
        LocalDate first = null;
        for (Map<String, Object> event : objects(read(RAW + "events.json"))) {
            String start = text(event.get("StartDate"));
            if (start.length() >= 10) {
                try {
                    LocalDate day = LocalDate.parse(start.substring(0, 10));
                    if (first == null || day.isBefore(first)) first = day;
                } catch (RuntimeException ignored) {
                    // not a stored service date
                }
            }
        }
        if (first == null) return text;
        long days = ChronoUnit.DAYS.between(first, LocalDate.now().minusDays(1));
        Matcher m = SERVICE_DATE.matcher(text);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            m.appendReplacement(out, LocalDate.parse(m.group(1)).plusDays(days).toString());
        }
        m.appendTail(out);
        return out.toString();
    }

    /** The objects of a list in either of the site's shapes: a plain array, or "keys" with "data" rows. */
    private static List<Map<String, Object>> objects(String json) {
        Object parsed = Json.parse(json);
        List<Map<String, Object>> list = new ArrayList<>();
        if (parsed instanceof List) {
            for (Object o : (List<?>) parsed) {
                if (o instanceof Map) list.add(asMap(o));
            }
        } else if (parsed instanceof Map && asMap(parsed).get("keys") instanceof List && asMap(parsed).get("data") instanceof List) {
            List<?> keys = (List<?>) asMap(parsed).get("keys");
            for (Object row : (List<?>) asMap(parsed).get("data")) {
                if (!(row instanceof List)) continue;
                Map<String, Object> item = new LinkedHashMap<>();
                for (int i = 0; i < keys.size() && i < ((List<?>) row).size(); i++) {
                    item.put(String.valueOf(keys.get(i)), ((List<?>) row).get(i));
                }
                list.add(item);
            }
        }
        return list;
    }

    private static Map<String, Object> findById(List<Map<String, Object>> items, String key, long id) {
        for (Map<String, Object> item : items) {
            if (longOf(item.get(key), Long.MIN_VALUE) == id) return item;
        }
        return null;
    }

    private static long id(String segment, String what) {
        try {
            return Math.round(Double.parseDouble(segment.trim()));
        } catch (NumberFormatException e) {
            throw fail(404, "There is no " + what + " with id " + segment + ".");
        }
    }

    // ------------------------------------------------------------------ small helpers

    private static Object parseBody(String body) {
        if (body.trim().isEmpty()) return new LinkedHashMap<String, Object>();
        try {
            return Json.parse(body);
        } catch (IllegalArgumentException e) {
            throw fail(400, "The request is not valid JSON.");
        }
    }

    private static Map<String, Object> jsonObject(String body) {
        Object parsed = parseBody(body);
        if (!(parsed instanceof Map)) throw fail(400, "The request must be a JSON object.");
        return asMap(parsed);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    /** A value as trimmed text; null (and JSON null) is "". */
    private static String text(Object value) {
        if (value == null) return "";
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) return String.valueOf(((Double) value).longValue());
        return value.toString().trim();
    }

    private static long longOf(Object value, long otherwise) {
        if (value instanceof Number) return Math.round(((Number) value).doubleValue());
        try {
            return value == null ? otherwise : Math.round(Double.parseDouble(value.toString().trim()));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static double doubleOf(Object value) {
        if (value instanceof Number) return ((Number) value).doubleValue();
        try {
            return value == null ? 0 : Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A query or form parameter, the name matched without regard to case; "" when absent. */
    private static String param(Map<String, String> params, String name) {
        String value = params.get(name);
        if (value == null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) value = e.getValue();
            }
        }
        return value == null ? "" : value.trim();
    }

    /** Decodes "a=1&b=x%40y" (a query or an application/x-www-form-urlencoded body). */
    private static Map<String, String> form(String encoded) {
        Map<String, String> params = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return params;
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                throw fail(400, "The parameter " + key + " is not properly encoded.");
            }
        }
        return params;
    }

    /** One light grey pixel as a PNG, made here: the picture every image path of the site answers. */
    private static byte[] blankPng() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        // 1 x 1, 8-bit RGB
        chunk(png, "IHDR", new byte[] {0, 0, 0, 1, 0, 0, 0, 1, 8, 2, 0, 0, 0});
        Deflater deflater = new Deflater();
        deflater.setInput(new byte[] {0, (byte) 0xDD, (byte) 0xDD, (byte) 0xDD}); // filter byte, then the pixel
        deflater.finish();
        byte[] buffer = new byte[64];
        int size = deflater.deflate(buffer);
        deflater.end();
        byte[] data = new byte[size];
        System.arraycopy(buffer, 0, data, 0, size);
        chunk(png, "IDAT", data);
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(png, data.length);
        png.writeBytes(name);
        png.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        writeInt(png, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }
}
