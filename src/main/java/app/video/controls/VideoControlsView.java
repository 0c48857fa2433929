/*
 * Draws an overlay on the video with a progress bar along the bottom and a round mute button in
 * the bottom-left corner. The view gets its player through setVideoPlayerEvents. onStart reads the
 * duration and mute state from that player, the host pushes progress through updateProgress, and
 * the mute button both changes the player and updates its own icon. Pause, resume and mute-state
 * callbacks do nothing here.
 */
package app.video.controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;

import com.ads.sdk.common.utility.DisplayUtils;
import com.ads.sdk.video.R;

public class VideoControlsView extends VideoControls {

    private Resources resources;
    private ImageButton muteButton;
    private SeekBar seekBar;
    private VideoPlayer player;

    /**
     * resources must be set before the two create methods run, because both read dimensions and
     * colors from it. Both views must exist before layoutControls adds them.
     */
    public VideoControlsView(Context context) {
        super(context);
        resources = getResources();
        seekBar = createSeekBar();
        muteButton = createMuteButton();
        layoutControls();
    }

    private void layoutControls() {
        FrameLayout.LayoutParams layoutParams;
        // A width of -1 is MATCH_PARENT, so the bar spans the width between its left and right
        // margins.
        layoutParams = new FrameLayout.LayoutParams(-1, resources.getDimensionPixelOffset(R.dimen.pob_seek_bar_height));
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.leftMargin = resources.getDimensionPixelOffset(R.dimen.pob_seek_left_margin);
        layoutParams.rightMargin = resources.getDimensionPixelOffset(R.dimen.pob_seek_right_margin);
        addView(seekBar, layoutParams);
        layoutParams = new FrameLayout.LayoutParams(resources.getDimensionPixelOffset(R.dimen.pob_control_width), resources.getDimensionPixelOffset(R.dimen.pob_control_height));
        layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
        layoutParams.bottomMargin = resources.getDimensionPixelOffset(R.dimen.pob_mute_button_bottom_margin);
        layoutParams.leftMargin = resources.getDimensionPixelOffset(R.dimen.pob_mute_button_left_margin);
        addView(muteButton, layoutParams);
    }

    @Override
    public void updateProgress(int progress) {
        // Progress is measured on the same scale as the maximum, which onStart sets from the
        // player's media duration.
        seekBar.setProgress(progress);
    }

    @Override
    public void onStart() {
        // If setVideoPlayerEvents has not been called yet, nothing happens, so the seek bar keeps
        // its default maximum.
        if (player != null) {
            seekBar.setMax(player.getMediaDuration());
            updateMuteIcon(player.isMuted());
        }
    }

    @Override
    public void setVideoPlayerEvents(VideoPlayer main) {
        this.player = main;
    }

    private void applyMute(boolean mute) {
        if (player != null) {
            if (mute) {
                player.mute();
            } else {
                player.unmute();
            }
        }
    }

    private ImageButton createMuteButton() {
        ImageButton muteButton = new ImageButton(getContext());
        muteButton.setId(R.id.mute_btn);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(resources.getColor(R.color.pob_controls_background_color));
        background.setStroke(resources.getDimensionPixelOffset(R.dimen.pob_control_stroke_width), resources.getColor(R.color.pob_controls_stroke_color));
        background.setAlpha(resources.getInteger(R.integer.pob_controls_alpha));
        muteButton.setBackground(background);
        muteButton.setPadding(0, 0, 0, 0);
        muteButton.setImageResource(R.drawable.ic_volume_up_black_24dp);
        // The click toggles based on the player's current state and then reads that state again,
        // so the icon shows what the player reports rather than the intended value. Without a
        // player, clicks do nothing.
        muteButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (player != null) {
                    applyMute(!player.isMuted());
                    updateMuteIcon(player.isMuted());
                }
            }
        });
        return muteButton;
    }

    private void updateMuteIcon(boolean isMuted) {
        if (isMuted) {
            muteButton.setImageResource(R.drawable.ic_volume_off_black_24dp);
        } else {
            muteButton.setImageResource(R.drawable.ic_volume_up_black_24dp);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private SeekBar createSeekBar() {
        SeekBar seekBar = new SeekBar(getContext());
        seekBar.setPadding(0, 0, 0, DisplayUtils.toPixels(1));
        // Removing the thumb leaves only the progress track visible.
        seekBar.setThumb(null);
        seekBar.getProgressDrawable().setColorFilter(resources.getColor(android.R.color.holo_blue_light), PorterDuff.Mode.SRC_ATOP);
        // Consume touches so the user cannot seek
        seekBar.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        return seekBar;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onMuteStateChanged(boolean muted) {
    }

    @Override
    public void onResume() {
    }
}
