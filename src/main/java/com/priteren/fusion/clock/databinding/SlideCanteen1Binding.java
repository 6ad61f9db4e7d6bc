/*
 * Wraps a root view inflated from slide_canteen1 in a binding with no variables. bind first checks
 * that the root's tag matches layout/slide_canteen1_0, throwing a RuntimeException that quotes the
 * wrong tag otherwise.
 */
package com.priteren.fusion.clock.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding for the layout tagged layout/slide_canteen1_0.
 */
public class SlideCanteen1Binding extends PlainLayoutBinding {

    public SlideCanteen1Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static SlideCanteen1Binding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/slide_canteen1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SlideCanteen1Binding(bindingComponent, view);
    }
}
