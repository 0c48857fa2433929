/*
 * Plays a row of horizontal progress bars one after another, driven by a main-thread Handler that
 * posts a tick every 50 ms. Each tick adds the real time elapsed since the last count, which makes
 * the fill independent of late ticks. When a story's time is used up, next moves to the following
 * bar or reports completion. pause and resume stop and restart the ticks without losing the time
 * already played.
 */
package com.weltavia.hindinews.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;

/**
 * A row of progress bars, one per story, that fill one after another, each in the story duration;
 * the listener hears when the next story starts, when it goes back one, and when the last ends.
 */
public class StoriesProgressView extends LinearLayout {

    public interface StoriesProgressListener {
        void onNext();

        void onPrev();

        void onComplete();
    }

    /**
     * Each bar's progress runs from 0 to 1000, so the fill changes in steps of 0.1%.
     */
    private static final int MAX = 1000;
    private static final long TICK_MILLIS = 50L;
    private final ArrayList<ProgressBar> bars = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long storyDuration = 2000L;
    private StoriesProgressListener listener;
    /**
     * A value of -1 means no story has started, so skip, reverse and resume do nothing.
     */
    private int current = -1;
    /** Time the current story has played, and when that was last counted. */
    private long played;
    private long countedAt;
    private boolean running;
    /**
     * The fraction is played * 1000 / duration; 500 ms into a 2000 ms story gives progress 250.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            count();
            if (played >= storyDuration) {
                next();
            } else {
                bars.get(current).setProgress((int) (played * MAX / storyDuration));
                handler.postDelayed(this, TICK_MILLIS);
            }
        }
    };

    public StoriesProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setStoriesCount(int count) {
        // Ticks are cancelled before the bars are replaced, so no tick touches a bar that has been
        // removed.
        stop();
        current = -1;
        removeAllViews();
        bars.clear();
        for (int i = 0; i < count; i++) {
            ProgressBar bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(MAX);
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            params.setMargins(2, 0, 2, 0);
            addView(bar, params);
            bars.add(bar);
        }
    }

    public void setStoryDuration(long duration) {
        storyDuration = duration;
    }

    public void setStoriesListener(StoriesProgressListener listener) {
        this.listener = listener;
    }

    public void startStories(int from) {
        // An index at or past the count is ignored, so an empty view never starts.
        if (from < bars.size()) {
            play(from);
        }
    }

    private void play(int index) {
        stop();
        current = index;
        for (int i = 0; i < bars.size(); i++) {
            // Bars before the index are shown as full and bars after it as empty; when reverse
            // goes back, this empties the bar that was playing.
            bars.get(i).setProgress(i < index ? MAX : 0);
        }
        played = 0;
        // The elapsed time is reset before the first tick is posted, so the new story starts from
        // zero.
        run();
    }

    private void run() {
        // Resetting the counting point means the time spent paused is not added to played.
        countedAt = SystemClock.uptimeMillis();
        running = true;
        handler.postDelayed(tick, TICK_MILLIS);
    }

    private void count() {
        long now = SystemClock.uptimeMillis();
        // The real elapsed time is added, so a tick that runs at 70 ms instead of 50 ms still
        // counts 70 ms.
        played += now - countedAt;
        countedAt = now;
    }

    private void next() {
        if (current + 1 < bars.size()) {
            int next = current + 1;
            // The listener hears onNext before the next story starts playing.
            if (listener != null) {
                listener.onNext();
            }
            play(next);
        } else {
            stop();
            // Setting played to the full duration makes resume treat the row as ended and not
            // restart the last story.
            played = storyDuration;
            bars.get(current).setProgress(MAX);
            if (listener != null) {
                listener.onComplete();
            }
        }
    }

    private void stop() {
        handler.removeCallbacks(tick);
        running = false;
    }

    public void skip() {
        if (current >= 0) {
            next();
        }
    }

    public void reverse() {
        if (current >= 0) {
            // At the first story, reverse replays that same story, and onPrev is still called.
            int previous = Math.max(current - 1, 0);
            if (listener != null) {
                listener.onPrev();
            }
            play(previous);
        }
    }

    public void pause() {
        if (running) {
            // Counting before stopping keeps the time played up to the pause.
            count();
            stop();
        }
    }

    /** Goes on with the current story, unless the last one has ended. */
    public void resume() {
        if (!running && current >= 0 && played < storyDuration) {
            run();
        }
    }

    public void destroy() {
        // Only the pending ticks are removed; the bars and the listener are kept.
        stop();
    }
}
