/*
 * Binds the recipe element layout's root LinearLayout and holds a nullable Recipe, set through
 * setVariable with id 1 or through setRecipe. The constructor maps the root, tags it with this
 * binding and marks everything dirty. invalidateAll sets the single dirty bit and requests a
 * rebind, hasPendingBindings reports any set bit, and executeBindings clears the bits without
 * writing to any view. No observable field is watched, so onFieldChange always returns false.
 */
package com.sylarel.snappy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.sylarel.snappy.recipe.model.Recipe;

/**
 * Binding for recipe_element_layout, included in activity_recipe_details.
 */
public class RecipeElementLayoutBinding extends ViewDataBinding {
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;
    @Nullable
    private Recipe mRecipe;

    public RecipeElementLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings is asked for one bound view (array size 1), with no include or id tables;
        // index 0 is the root itself.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout tag that mapBindings read is cleared before setRootTag stores this binding on
        // the root, which is how DataBindingUtil.getBinding finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // 0x1 is the only flag bit; any nonzero value means a rebind is pending.
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
            boolean variableSet = true;
            // 1 is the id of the "recipe" variable
            if (1 == variableId) {
                setRecipe((Recipe) variable);
            }
            else {
                variableSet = false;
            }
                return variableSet;
        }

        public void setRecipe(@Nullable Recipe Recipe) {
            this.mRecipe = Recipe;
        }
        @Nullable
        public Recipe getRecipe() {
            return mRecipe;
        }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
