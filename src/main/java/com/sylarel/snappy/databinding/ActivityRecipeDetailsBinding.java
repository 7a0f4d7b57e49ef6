/*
 * Binds the recipe details layout: it holds typed references to the layout's views, the binding
 * for the included recipe element layout, and a recipe_test variable. The constructor maps the
 * view tree into an 18-slot array using sIncludes and sViewsWithIds and assigns each field from
 * its slot. invalidateAll sets the dirty flags and requests a rebind; executeBindings clears them
 * and rebinds the included layout. Changes from the included binding arrive through onFieldChange
 * as local field 0. The static inflate and bind methods create instances, and bind checks the root
 * tag first.
 */
package com.sylarel.snappy.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sylarel.snappy.R;
import com.sylarel.snappy.recipe.model.Recipe;

public class ActivityRecipeDetailsBinding extends ViewDataBinding {
        @Nullable
        private static final ViewDataBinding.IncludedLayouts sIncludes;
        @Nullable
        private static final SparseIntArray sViewsWithIds;
        static {
            // Slots 0 to 2 are the tagged root, container and content views, slots 3 to 6 and 8 to
            // 17 are views found by id, and slot 7 is the included layout placed inside slot 2.
            sIncludes = new ViewDataBinding.IncludedLayouts(18);
            sIncludes.setIncludes(2, 
            new String[] {"recipe_element_layout"},
            new int[] {7},
            new int[] {R.layout.recipe_element_layout});
            // Maps each view id to its slot index in the bindings array.
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.slide, 3);
            sViewsWithIds.put(R.id.view_sep, 4);
            sViewsWithIds.put(R.id.ingredients_list, 5);
            sViewsWithIds.put(R.id.steps_listing_layout, 6);
            sViewsWithIds.put(R.id.author_name, 8);
            sViewsWithIds.put(R.id.ingredients_text, 9);
            sViewsWithIds.put(R.id.start_cooking, 10);
            sViewsWithIds.put(R.id.rating_text, 11);
            sViewsWithIds.put(R.id.recipe_details_rating, 12);
            sViewsWithIds.put(R.id.write_review, 13);
            sViewsWithIds.put(R.id.submit_review, 14);
            sViewsWithIds.put(R.id.review_recipe_text, 15);
            sViewsWithIds.put(R.id.recipe_reviews_list, 16);
            sViewsWithIds.put(R.id.show_more_review, 17);
    }
    @NonNull
    public final TextView authorName;
    @NonNull
    public final LinearLayout detailsContent;
    @Nullable
    public final View ingredientsList;
    @NonNull
    public final TextView ingredientsText;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView ratingText;
    @NonNull
    public final LinearLayout recipeDetailsContainer;
    @NonNull
    public final RatingBar recipeDetailsRating;
    @Nullable
    public final RecipeElementLayoutBinding recipeElement;
    @NonNull
    public final RecyclerView recipeReviewsList;
    @NonNull
    public final TextView reviewRecipeText;
    @NonNull
    public final Button showMoreReview;
    @Nullable
    public final View slide;
    @NonNull
    public final Button startCooking;
    @Nullable
    public final View stepsListingLayout;
    @NonNull
    public final Button submitReview;
    @Nullable
    public final View viewSep;
    @NonNull
    public final EditText writeReview;
    /**
     * Bit 0x1 is set by onChangeRecipeElement and 0x4 by invalidateAll; the constructor's
     * invalidateAll replaces the initial all-bits value with 0x4.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private Recipe mRecipeTest;

    public ActivityRecipeDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 1 is the number of observed local fields; field 0 is the included binding,
        // as handled in onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.authorName = (TextView) bindings[8];
        this.detailsContent = (LinearLayout) bindings[2];
        // The root and the two containers are found by their layout tags, which are cleared once
        // the views are captured.
        this.detailsContent.setTag(null);
        this.ingredientsList = (View) bindings[5];
        this.ingredientsText = (TextView) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ratingText = (TextView) bindings[11];
        this.recipeDetailsContainer = (LinearLayout) bindings[1];
        this.recipeDetailsContainer.setTag(null);
        this.recipeDetailsRating = (RatingBar) bindings[12];
        this.recipeElement = (RecipeElementLayoutBinding) bindings[7];
        // Registers the include so its pending changes are counted with this binding's.
        setContainedBinding(this.recipeElement);
        this.recipeReviewsList = (RecyclerView) bindings[16];
        this.reviewRecipeText = (TextView) bindings[15];
        this.showMoreReview = (Button) bindings[17];
        this.slide = (View) bindings[3];
        this.startCooking = (Button) bindings[10];
        this.stepsListingLayout = (View) bindings[6];
        this.submitReview = (Button) bindings[14];
        this.viewSep = (View) bindings[4];
        this.writeReview = (EditText) bindings[13];
        // Stores this binding on the root view so it can be looked up from the view.
        setRootTag(root);
        // Runs last because invalidateAll dereferences recipeElement, which must already be
        // assigned.
        invalidateAll();
    }
        
        @Override
        public void invalidateAll() {
            synchronized(this) {
                    mDirtyFlags = 0x4L;
            }
            // The include is invalidated as well, and requestRebind schedules executeBindings.
            recipeElement.invalidateAll();
            requestRebind();
        }
        
        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                // Pending work is reported if this binding's flags are set or the included binding
                // has its own pending work.
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            if (recipeElement.hasPendingBindings()) {
                return true;
            }
            return false;
        }
    
        @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
            boolean variableSet = true;
            // 2 is the id of the "recipe_test" variable
            if (2 == variableId) {
                setRecipeTest((Recipe) variable);
            }
            else {
                variableSet = false;
            }
                return variableSet;
        }

        /**
         * Only stores the value: no dirty flag is set and no rebind is requested.
         */
        public void setRecipeTest(@Nullable Recipe RecipeTest) {
            this.mRecipeTest = RecipeTest;
        }
        @Nullable
        public Recipe getRecipeTest() {
            return mRecipeTest;
        }
    
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is passed on to the included binding as well.
        super.setLifecycleOwner(lifecycleOwner);
        this.recipeElement.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field; any other id is reported as not handled.
        switch (localFieldId) {
            case 0 :
                return onChangeRecipeElement((RecipeElementLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecipeElement(RecipeElementLayoutBinding recipeElement, int fieldId) {
        // 0 is the id of "_all"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true reports the change as relevant after the 0x1 bit has been set.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are reset under the lock, so changes made during binding set new flags. The
        // only work left is rebinding the included layout.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(recipeElement);
    }
    @NonNull
    public static ActivityRecipeDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component when none is passed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecipeDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityRecipeDetailsBinding) DataBindingUtil.inflate(inflater, R.layout.activity_recipe_details, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRecipeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecipeDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind, so the root tag check still applies.
        return bind(inflater.inflate(R.layout.activity_recipe_details, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRecipeDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecipeDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from any other layout, or with no tag, fails here with the tag it actually has.
        if (!"layout/activity_recipe_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRecipeDetailsBinding(bindingComponent, view);
    }
}
