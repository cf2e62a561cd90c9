/*
 * Plain mutable holder for a start trim, end trim and rotation, the same three values SpinnerRing
 * tracks.
 */
package app.media.spinner;

public class TrimKeyframe {

    public float startTrim;
    public float endTrim;
    public float rotation;

    public TrimKeyframe() {
    }
}
