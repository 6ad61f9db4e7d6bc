/*
 * Wraps a root view inflated from the splash layout in a binding with no variables. bind checks
 * the view's tag first and throws a RuntimeException naming the tag it found when the tag differs.
 * PlainLayoutBinding supplies everything else.
 */
package com.priteren.fusion.clock.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding for the layout tagged layout/activity_splash_0.
 */
public class ActivitySplashBinding extends PlainLayoutBinding {

    public ActivitySplashBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ActivitySplashBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_splash_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySplashBinding(bindingComponent, view);
    }
}
