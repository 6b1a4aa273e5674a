/*
 * Stand-in for Easing of MPAndroidChart (com.github.mikephil.charting), which Maven Central does not
 * serve: the easing curves a chart animation may follow.
 */
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

    public enum EasingOption implements TimeInterpolator {
        Linear, EaseInQuad, EaseOutQuad, EaseInOutQuad;

        @Override
        public float getInterpolation(float t) {
            switch (this) {
                case EaseInQuad:
                    return t * t;
                case EaseOutQuad:
                    return -t * (t - 2f);
                case EaseInOutQuad:
                    return t < 0.5f ? 2f * t * t : -2f * t * t + 4f * t - 1f;
                default:
                    return t;
            }
        }
    }
}
