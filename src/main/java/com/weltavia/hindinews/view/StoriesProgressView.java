package com.weltavia.hindinews.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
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

    private static final int MAX = 1000;
    private final ArrayList<ProgressBar> bars = new ArrayList<>();
    private long storyDuration = 2000L;
    private StoriesProgressListener listener;
    private ValueAnimator animator;
    private int current = -1;

    public StoriesProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setStoriesCount(int count) {
        stop();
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
        if (from < bars.size()) {
            play(from);
        }
    }

    private void play(final int index) {
        stop();
        current = index;
        for (int i = 0; i < bars.size(); i++) {
            bars.get(i).setProgress(i < index ? MAX : 0);
        }
        animator = ValueAnimator.ofInt(0, MAX);
        animator.setDuration(storyDuration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> bars.get(index).setProgress((int) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                next();
            }
        });
        animator.start();
    }

    private void next() {
        if (current + 1 < bars.size()) {
            int next = current + 1;
            if (listener != null) {
                listener.onNext();
            }
            play(next);
        } else {
            stop();
            bars.get(current).setProgress(MAX);
            if (listener != null) {
                listener.onComplete();
            }
        }
    }

    private void stop() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    public void skip() {
        if (current >= 0) {
            next();
        }
    }

    public void reverse() {
        if (current >= 0) {
            int previous = Math.max(current - 1, 0);
            if (listener != null) {
                listener.onPrev();
            }
            play(previous);
        }
    }

    public void pause() {
        if (animator != null) {
            animator.pause();
        }
    }

    public void resume() {
        if (animator != null) {
            animator.resume();
        }
    }

    public void destroy() {
        stop();
    }
}
