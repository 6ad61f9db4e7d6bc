/*
 * Stand-in for the material-intro library's generated bindings: only what this app's
 * DataBinderMapper names.
 */
package com.heinrichreimersoftware.materialintro.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding for the layout tagged layout/mi_fragment_simple_slide_scrollable_0.
 */
public class MiFragmentSimpleSlideScrollableBindingImpl extends PlainLayoutBinding {

    public MiFragmentSimpleSlideScrollableBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
