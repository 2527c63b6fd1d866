/*
 * Plain object, not an Android View, that bundles an indicator's CarouselSettings with the drawer,
 * measurer and attribute reader. A host forwards draw, measure, touch, listener and animation
 * calls to it. The constructor gives the drawer and reader the same settings instance, and
 * measure() passes that same instance to the measurer, so all three work on one object.
 */
package app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;

import animation.AnimationState;

import carousel.CarouselSettings;

import indicator.view.AttributeReader;
import indicator.view.IndicatorDrawer;
import indicator.view.IndicatorMeasurer;

public class CanvasView {

    private CarouselSettings model;
    private IndicatorDrawer renderer;
    private IndicatorMeasurer measurer;
    private AttributeReader initializer;

    public CanvasView() {
        model = new CarouselSettings();
        renderer = new IndicatorDrawer(model);
        measurer = new IndicatorMeasurer();
        initializer = new AttributeReader(model);
    }

    public void draw(Canvas canvas) {
        renderer.draw(canvas);
    }

    public CarouselSettings getModel() {
        if (model == null) {
            model = new CarouselSettings();
        }

        return model;
    }

    public void initialize(Context context, AttributeSet attrs) {
        // Hands the layout context and attributes to the reader built on the shared settings.
        initializer.readAttributes(context, attrs);
    }

    public Pair measure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measurer gets the settings on each call rather than holding them; its Pair is
        // returned unchanged.
        return measurer.measure(model, widthMeasureSpec, heightMeasureSpec);
    }

    public void setListener(IndicatorDrawer.Listener listener) {
        renderer.setListener(listener);
    }

    public void onTouchEvent(MotionEvent event) {
        // Touch events reach only the drawer; the measurer and reader never see them.
        renderer.onTouch(event);
    }

    public void handleGesture(AnimationState animationState) {
        renderer.setAnimator(animationState);
    }
}
