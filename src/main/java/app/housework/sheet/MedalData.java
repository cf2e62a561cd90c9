/*
 * Holds one medal's values. Every field is final, set once in the constructor, and can be read
 * either directly or through the matching getter.
 */
package app.housework.sheet;

/**
 * One medal of the grid: a reward level with its two images, how far the family has come
 * (progress 1 or more means got) and the points the level needs.
 */
public final class MedalData {
    public final String name;
    /**
     * The two image references are strings; the class comment says which one a medal shows depends
     * on its progress.
     */
    public final String obtainedIcon;
    public final String lockedIcon;
    /**
     * A float, so values between levels can be held; the class comment counts 1 or more as
     * obtained.
     */
    public final float progress;
    public final int score;

    public MedalData(String name, String obtainedIcon, String lockedIcon, float progress, int score) {
        this.name = name;
        this.obtainedIcon = obtainedIcon;
        this.lockedIcon = lockedIcon;
        this.progress = progress;
        this.score = score;
    }

    public final String getName() {
        return this.name;
    }

    public final String getObtainedIcon() {
        return this.obtainedIcon;
    }

    public final String getLockedIcon() {
        return this.lockedIcon;
    }

    public final float getProgress() {
        return this.progress;
    }

    public final int getScore() {
        return this.score;
    }
}
