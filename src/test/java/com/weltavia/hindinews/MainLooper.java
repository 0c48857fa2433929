/*
 * Static helpers for Robolectric tests with a paused main looper. runUntil alternates 100 ms of
 * simulated looper time with a 50 ms real sleep, so work done on other threads can land between
 * steps. activateServedRemoteConfig uses it to wait out a Remote Config fetch before activating
 * the result.
 */
package com.weltavia.hindinews;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The tests' wait: runs the main looper until a condition holds (the server and player work on their own threads); the served Remote Config. */
public final class MainLooper {
    private MainLooper() {
    }

    /** 100 ms of looper time and a short real pause per step, at most 150 steps; fails if done never holds. */
    public static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // The condition is checked again after the loop, so running out of the 150 steps ends in
        // an assertion failure rather than a silent return.
        assertTrue(done.getAsBoolean());
    }

    /** Fetches the served Remote Config values and makes them the active ones, as the splash does it. */
    public static void activateServedRemoteConfig() throws InterruptedException {
        // A minimum fetch interval of 0 skips cached values, so every call asks the server.
        Task<Void> fetch = FirebaseRemoteConfig.getInstance().fetch(0L);
        runUntil(fetch::isComplete);
        FirebaseRemoteConfig.getInstance().activate();
    }
}
