package com.welvelio.wallpaper.ui.fragment.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 3D card flip for fragment transitions. The leaving view turns away from the viewer over the
 * first half and is hidden for the second; the entering view is its back face, hidden for the
 * first half and turning in over the second. UP and DOWN turn about the horizontal axis, LEFT and
 * RIGHT about the vertical one.
 */
public class FlipAnimation extends Animation {

    private static final int UP = 1;
    private static final int DOWN = 2;
    private static final int LEFT = 3;
    private static final int RIGHT = 4;

    private final int direction;
    private final boolean enter;
    private final Camera camera = new Camera();
    private float centerX;
    private float centerY;

    private FlipAnimation(int direction, boolean enter) {
        this.direction = direction;
        this.enter = enter;
    }

    /**
     * @param direction 1 up, 2 down, 3 left or 4 right
     * @param enter     true for the view coming in, false for the one going out
     * @param duration  length of the whole flip in milliseconds
     */
    public static FlipAnimation create(int direction, boolean enter, long duration) {
        FlipAnimation animation = new FlipAnimation(direction, enter);
        animation.setDuration(duration);
        return animation;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        centerX = width / 2f;
        centerY = height / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // UP and LEFT turn one way, DOWN and RIGHT the other. The entering view starts half a
        // turn behind the leaving one, so the two are the faces of one card.
        float sign = (direction == UP || direction == LEFT) ? 1f : -1f;
        float degrees = enter
                ? sign * 180f * (interpolatedTime - 1f)
                : sign * 180f * interpolatedTime;

        // Only the face turned towards the viewer is shown.
        t.setAlpha(Math.abs(degrees) <= 90f ? 1f : 0f);

        Matrix matrix = t.getMatrix();
        camera.save();
        if (direction == UP || direction == DOWN) {
            camera.rotateX(degrees);
        } else {
            camera.rotateY(degrees);
        }
        camera.getMatrix(matrix);
        camera.restore();

        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
