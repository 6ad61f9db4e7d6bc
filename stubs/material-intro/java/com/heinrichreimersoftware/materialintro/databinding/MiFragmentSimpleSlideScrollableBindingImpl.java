/*
 * Stand-in for the material-intro library's generated bindings: only what this app's
 * DataBinderMapper names.
 */
package com.heinrichreimersoftware.materialintro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding for the layout tagged layout/mi_fragment_simple_slide_scrollable_0, which declares no variables and
 * no views with ids.
 */
public class MiFragmentSimpleSlideScrollableBindingImpl extends ViewDataBinding {

    public MiFragmentSimpleSlideScrollableBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
