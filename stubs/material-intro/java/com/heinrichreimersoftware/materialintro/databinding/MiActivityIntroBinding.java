/*
 * Stand-in for the material-intro library's generated bindings: only what this app's
 * DataBinderMapper names.
 */
package com.heinrichreimersoftware.materialintro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding for the layout tagged layout/mi_activity_intro_0, which declares no variables and
 * no views with ids.
 */
public class MiActivityIntroBinding extends ViewDataBinding {

    public MiActivityIntroBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    public static MiActivityIntroBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/mi_activity_intro_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MiActivityIntroBinding(bindingComponent, view);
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
