/*
 * Holds image frames with running end times; each update moves a clock that wraps at the total
 * duration and steps the current frame to the first one whose end time is still ahead of the
 * clock.
 */
package vn.dranelia.framework;

import java.util.ArrayList;

/**
 * A looping sequence of images, each shown for its own duration in the units update is given.
 */
public class Animation {
    private ArrayList<Image> frames = new ArrayList<Image>();
    private ArrayList<Long> endTimes = new ArrayList<Long>();
    private int currentFrame;
    private long animTime;
    private long totalDuration;

    public void addFrame(Image image, long duration) {
        totalDuration += duration;
        frames.add(image);
        endTimes.add(totalDuration);
    }

    public void update(long elapsedTime) {
        if (frames.size() > 1) {
            animTime += elapsedTime;
            if (animTime >= totalDuration) {
                animTime = animTime % totalDuration;
                currentFrame = 0;
            }
            // Example: durations 10 and 20 give end times 10 and 30, so at animTime 15 the loop
            // stops on frame 1.
            while (animTime >= endTimes.get(currentFrame)) {
                currentFrame++;
            }
        }
    }

    public Image getImage() {
        return frames.get(currentFrame);
    }
}
