/*
 * Stand-in for the material-intro library's generated bindings: only what this app's
 * DataBinderMapper names.
 */
package com.heinrichreimersoftware.materialintro.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding for the layout tagged layout/mi_activity_intro_0.
 */
public class MiActivityIntroBinding extends PlainLayoutBinding {

    public MiActivityIntroBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static MiActivityIntroBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/mi_activity_intro_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MiActivityIntroBinding(bindingComponent, view);
    }
}
