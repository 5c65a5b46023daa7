package com.lorveren.chicagoauto;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import site.Website;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the website stand-in (stubs/site): the stand-in starts once
 * per JVM and Internet.websiteLocation points at it before the Application is created from the manifest.
 * The stand-in's own classes stay outside the sandbox, so a test's call such as Website.approvePayments reaches it.
 */
public class AppRunner extends RobolectricTestRunner {

    /**
     * Shared by every test class in the JVM: the constructor sets it once under the class lock,
     * and nothing here stops it.
     */
    static Website website;

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        // Each test class builds its own runner, so the lock keeps the start to one even when
        // runners are built in parallel.
        synchronized (AppRunner.class) {
            if (website == null) {
                website = Website.start();
                // the host's handler for a background thread's crash: reported, and the run goes on
                // (Crashlytics hands crashes on to it, and without one it exits the JVM)
                Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                    System.err.println("Uncaught in " + thread.getName());
                    e.printStackTrace();
                });
                try {
                    // the JDK's TLS classes initialise once per JVM: outside the sandbox, before the
                    // libraries' background threads (Firebase) first open an https connection
                    javax.net.ssl.SSLContext.getDefault().getSocketFactory().createSocket().close();
                } catch (Exception e) {
                    throw new InitializationError(e);
                }
            }
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // the stand-in's classes are shared with the tests, so a test's own settings reach it
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("site.")
                .build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        // Internet as the sandbox loads it. The app reads this copy, not the class this runner
        // sees, so the field is set through it.
        Class<?> internet = sandbox.bootstrappedClass(Internet.class);
        internet.getField("websiteLocation").set(null, website.url());
        // as on a device, the manifest's content providers (Firebase, Facebook, Picasso) start before app.onCreate
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        // Reached by reflection, since the environment's type comes from the sandbox's class
        // loader.
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        // as on a phone, the Android clock reads today's date (Robolectric's starts near 1970), so
        // checks such as DateUtils.isToday agree with the stand-in's dates
        sandbox.bootstrappedClass(android.os.SystemClock.class).getMethod("setCurrentTimeMillis", long.class)
                .invoke(null, System.currentTimeMillis());
        // each test is a new process: no request of an earlier test answers in it, its calls run on a
        // pool of its own (RequestPool, which waitFor reads),
        for (String name : new String[] {"asyncHttpClient", "syncHttpClient"}) {
            java.lang.reflect.Field client = internet.getDeclaredField(name);
            client.setAccessible(true);
            // Passing true also interrupts requests that are already running.
            client.getType().getMethod("cancelAllRequests", boolean.class).invoke(client.get(null), true);
            // A new pool each test, so the in-flight count starts at zero and no earlier call can
            // keep waitFor waiting.
            client.getType().getMethod("setThreadPool", java.util.concurrent.ExecutorService.class).invoke(client.get(null), new RequestPool());
        }
        // and no activity of an earlier test counts as started
        java.lang.reflect.Field tracker = sandbox.bootstrappedClass(app.class).getDeclaredField("mCallbacks");
        tracker.setAccessible(true);
        java.lang.reflect.Field started = tracker.getType().getDeclaredField("activities");
        started.setAccessible(true);
        ((java.util.Map<?, ?>) started.get(tracker.get(null))).clear();
        // Called last: the Application is set up here, after the location, providers flag and
        // clock above are in place.
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    /**
     * The pool that the app's HTTP calls run on: its active count counts each call from its
     * submission until its answers are posted, with no gap before a thread takes it up.
     */
    static class RequestPool extends java.util.concurrent.ThreadPoolExecutor {
        /**
         * Counts each call from execute to afterExecute. ThreadPoolExecutor's own active count
         * misses a call that no worker has taken up yet.
         */
        private final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();

        RequestPool() {
            // No core threads and a hand-off queue: each call gets a thread at once, a new one if
            // none is idle. Idle threads end after 60 seconds.
            super(0, Integer.MAX_VALUE, 60, java.util.concurrent.TimeUnit.SECONDS, new java.util.concurrent.SynchronousQueue<>());
        }

        @Override public void execute(Runnable call) {
            // Counted before the hand-off, so waitFor never sees zero while a call waits for a
            // thread.
            inFlight.incrementAndGet();
            super.execute(call);
        }

        /**
         * Runs after the call's run returns or throws, so failed calls are counted down too.
         */
        @Override protected void afterExecute(Runnable call, Throwable thrown) {
            inFlight.decrementAndGet();
        }

        @Override public int getActiveCount() {
            return inFlight.get();
        }
    }

    /**
     * AppActivity as the splash or a notification starts it, with the site page's full URL in
     * "openUrl" (none for null), once its start-up sync has closed the loader.
     */
    public static AppActivity startApp(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppActivity.class);
        if (path != null) intent.putExtra("openUrl", Internet.relativeUrlFromWebsiteLocation(path));
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, intent).setup().get();
        // mApiLoader is the start-up sync's loader. waitFor also lets every HTTP call it set off
        // finish.
        waitFor(() -> !activity.mApiLoader.isAdded());
        return activity;
    }

    /**
     * A site of the test's own on 127.0.0.1, which the app is pointed at: /api/ticket-status/ gives
     * this answer and every other page is not found. The test stops it.
     */
    public static HttpServer siteWithTicketStatus(String status) throws java.io.IOException {
        return site(exchange -> {
            // A prefix test, so the path with or without the trailing slash, and deeper paths, all
            // get the answer.
            boolean found = exchange.getRequestURI().getPath().startsWith("/api/ticket-status");
            answer(exchange, found ? 200 : 404, found ? status : "{}");
        });
    }

    /**
     * A site of the test's own on 127.0.0.1, which the app is pointed at: each request is answered on
     * a thread of its own by the given pages. The test stops it.
     */
    public static HttpServer site(com.sun.net.httpserver.HttpHandler pages) throws java.io.IOException {
        // Port 0 lets the system pick a free port, which is read back below. Backlog 0 takes the
        // system default.
        HttpServer site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A thread per request, so one request held at a gate doesn't block the others.
        site.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        site.createContext("/", pages);
        site.start();
        // Stays set for the rest of the test. Tests that need the shared site again save the old
        // value and put it back.
        Internet.websiteLocation = "http://127.0.0.1:" + site.getAddress().getPort();
        return site;
    }

    /**
     * A site of the test's own on 127.0.0.1, which the app is pointed at: a GET of a path that starts
     * with held waits until the test opens the gate and then gets the stand-in's answer, or code 500
     * with failure as its body when failure is given; any other GET gets the stand-in's answer at once.
     * The test stops it.
     */
    public static HttpServer siteHolding(String held, java.util.concurrent.CountDownLatch gate, String failure) throws java.io.IOException {
        // Read before site() overwrites it, so answers come from the site in place when this was
        // called.
        String standIn = Internet.websiteLocation;
        return site(exchange -> {
            // The raw path, so a percent-encoded path is compared as it was sent.
            boolean holds = exchange.getRequestURI().getRawPath().startsWith(held);
            int code = 500;
            byte[] body = failure == null ? null : failure.getBytes(StandardCharsets.UTF_8);
            try {
                if (holds) gate.await();
            } catch (InterruptedException e) {
                throw new java.io.IOException(e);
            }
            if (!holds || failure == null) {
                // The URI keeps path and query. The request is always forwarded as a GET with no
                // body, whatever came in.
                java.net.HttpURLConnection answer = (java.net.HttpURLConnection) new java.net.URL(standIn + exchange.getRequestURI()).openConnection();
                code = answer.getResponseCode();
                // getInputStream throws for codes from 400 up, so those bodies come from the error
                // stream, which may be null.
                try (java.io.InputStream in = code < 400 ? answer.getInputStream() : answer.getErrorStream()) {
                    body = in == null ? new byte[0] : in.readAllBytes();
                }
            }
            exchange.sendResponseHeaders(code, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    /** One page's answer of such a site. */
    public static void answer(com.sun.net.httpserver.HttpExchange exchange, int status, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // A length of 0 tells HttpServer to send the body chunked, so an empty body still goes out
        // correctly.
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * A finger put down on the view at fromX, moved to toX and lifted (fromX == toX is a tap), at
     * height y; then the main looper runs what that posted.
     */
    public static void swipe(android.view.View view, float fromX, float toX, float y) {
        // The uptime clock is the one MotionEvent times use.
        long down = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int i = 1; i <= 3; i++) {
            // Three moves at a quarter, a half and three quarters of the way, 10 ms apart. For
            // example, 400 to 100 gives x = 325, 250 and 175.
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 4, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_UP, toX, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, while the app's HTTP calls answer on their
     * threads, and then until no call is on its way, so no answer reaches a later screen or test.
     */
    public static void waitFor(BooleanSupplier condition) {
        idleUntil(condition);
        // Also runs answers posted to the main looper after the condition held. A zero count alone
        // is not enough while posted answers are still waiting.
        idleUntil(() -> requestsInFlight() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    private static int requestsInFlight() {
        try {
            java.lang.reflect.Field client = Internet.class.getDeclaredField("asyncHttpClient");
            client.setAccessible(true);
            // Only the async client is read. beforeTest gave it a RequestPool, so this is the
            // in-flight count.
            return ((java.util.concurrent.ThreadPoolExecutor) ((com.loopj.android.http.AsyncHttpClient) client.get(null))
                    .getThreadPool()).getActiveCount();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, whatever call is still on its way (one the test holds). */
    static void idleUntil(BooleanSupplier condition) {
        // Real time, so the 15-second limit holds whatever the Android clock does.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            // Runs what is due now, including answers that request threads have posted.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Gives request threads and server threads time to run between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more pass, so work that the condition's change caused is run too.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
