/*
 * A Robolectric runner that points the app at the shared test server and cleans up between tests.
 * Classes of the `backend.` package and `TestServer` stay outside the sandbox's class loader, so
 * runner and tests share one server. In each test, `beforeTest` sets the sandboxed
 * `AppConfig.baseUrl`, and `afterTest` runs `quiet` inside the sandbox and restores the handler
 * for uncaught exceptions. Tests call the static helpers: `signIn` keeps a token, `waitUntil` runs
 * the main looper until a condition holds, and `quiet` waits for no calls in flight.
 */
package com.quaretro.tongwo;

import android.os.Looper;

import app.inject.AppConfig;
import app.login.request.GetAuthCodeReq;
import app.login.request.LoginReq;
import app.login.request.LoginResp;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs tests against the replacement server: AppConfig.baseUrl points at it before TWApp is
 * created, as the start command does.
 */
public class AppTestRunner extends RobolectricTestRunner {
    /**
     * Read once, when the runner's own class loader loads this class, so it holds the JVM's
     * handler from before any test.
     */
    private static final Thread.UncaughtExceptionHandler JVM_HANDLER = Thread.getDefaultUncaughtExceptionHandler();
    /**
     * The current test's sandbox. `afterTest` has no sandbox parameter, so it reaches the
     * sandboxed classes through this field.
     */
    private Sandbox sandbox;

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // If these classes were loaded again in each sandbox, each test would see its own copy of
        // `SERVER` and start another server.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("backend.")
                .doNotAcquireClass(TestServer.class)
                .build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        this.sandbox = sandbox;
        // The app reads the copy of `AppConfig` that the sandbox loaded, not the runner's copy, so
        // the static field is set by reflection on the sandboxed class.
        sandbox.bootstrappedClass(AppConfig.class).getField("baseUrl").set(null, TestServer.SERVER.baseUrl());
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    /**
     * Lets the test's requests finish, so none answers into the next test, and puts back the JVM's
     * uncaught-exception handler, which the crash reporter replaces when a login initializes it.
     */
    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            // `quiet` has to run as the sandbox's copy of this class, where `RuntimeEnvironment`
            // holds this test's application.
            sandbox.bootstrappedClass(AppTestRunner.class).getMethod("quiet").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        } finally {
            // Kept in `finally` so that the handler is restored and Robolectric's teardown runs
            // even when `quiet` times out.
            Thread.setDefaultUncaughtExceptionHandler(JVM_HANDLER);
            super.afterTest(method, bootstrappedMethod);
        }
    }

    /** Waits until the app has no request in flight. */
    public static void quiet() {
        TWApp app = (TWApp) RuntimeEnvironment.getApplication();
        // Counts the OkHttp dispatcher's running calls; zero means no answer is still on its way.
        waitUntil(() -> app.apiModule.httpClient.dispatcher().runningCallsCount() == 0);
    }

    /** Signs the phone in through the app's own API and keeps its token, as a finished login does. */
    public static void signIn(String phone) throws Exception {
        TWApp app = (TWApp) RuntimeEnvironment.getApplication();
        // Asks the server for a sign-in code. The answer is not checked, because the code is read
        // from the server itself on the next line.
        app.apiModule.authService.setupUsAccount(new GetAuthCodeReq(phone)).execute();
        LoginReq login = new LoginReq(phone, TestServer.SERVER.codeFor(phone));
        // `signInWithUs` is a suspend function; `runBlocking` calls it with its continuation and
        // blocks until the login answer has arrived.
        LoginResp resp = (LoginResp) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> app.apiModule.authService.signInWithUs(login, continuation));
        app.userRepository.saveAuthToken(resp.getAuthorization());
    }

    /** Runs the main looper, where network results arrive, until the condition holds; fails after 15 s. */
    public static void waitUntil(BooleanSupplier condition) {
        // Example: an answer that arrives after 300 ms is seen after about 15 rounds of idle,
        // check and a 20 ms sleep, well inside the 15 000 ms limit.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Runs what network threads have posted, before checking. `waitUntil(() -> true)`
            // therefore just idles the looper once.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked only after a check has failed, so the condition is always
            // tested at least once.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // Sleeping lets the background threads get on with their requests between looper
                // runs.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
