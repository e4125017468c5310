package imgedit;

/**
 * An interface for any view that can be transformable.
 */

public interface Transformable {
    float getX();

    float getY();

    float getPivotX();

    float getPivotY();

    float getRotation();

    /**
     * A single scale factor; no separate x and y factors are exposed.
     */
    float getScale();

    void setX(float x);

    void setY(float y);

    void setRotation(float rotation);

    void setScale(float scale);
}
