/*
 * Stand-in for the minified image-loading library type that ADImageView names as p0.b_2: the
 * transition handed to a target's onResourceReady (Glide's Transition). This stand-in always hands
 * null, so no transition is played.
 */
package p0;

public interface b_2<R> {
}
