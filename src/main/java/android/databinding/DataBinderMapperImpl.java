/*
 * Builds the generated binding object for a layout resource id and the root view's tag, and maps
 * tag strings back to layout ids. getDataBinder accepts only the two known layouts, checks that
 * the root's tag is the expected "_0" tag for that layout, and constructs the matching binding.
 * getLayoutId narrows by the tag's hash and then confirms with an exact string compare.
 * convertBrIdToString reads a fixed table whose index is the variable id used by the bindings.
 */
package android.databinding;

import android.view.View;

import com.app.emagco.R;
import com.sylarel.snappy.databinding.ActivityRecipeDetailsBinding;
import com.sylarel.snappy.databinding.RecipeElementLayoutBinding;

class DataBinderMapperImpl extends DataBinderMapper {

    public DataBinderMapperImpl() {
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Any other layout id skips the tag checks entirely and ends in the null return below.
        if(layoutId == R.layout.activity_recipe_details || layoutId == R.layout.recipe_element_layout) {
            final Object tag = view.getTag();
            // A missing tag fails here for both layouts, before the layout-specific tag
            // comparison.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if(layoutId == R.layout.activity_recipe_details) {
                if ("layout/activity_recipe_details_0".equals(tag)) {
                    return new ActivityRecipeDetailsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_recipe_details is invalid. Received: " + tag);
            }
            if ("layout/recipe_element_layout_0".equals(tag)) {
                return new RecipeElementLayoutBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for recipe_element_layout is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Multi-root layouts are not mapped, so this form returns null for every layout id.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0, the same result as an unknown tag.
        if (tag == null) {
            return 0;
        }
        final int code = tag.hashCode();
        switch(code) {
            case -1964377971: {
                if(tag.equals("layout/activity_recipe_details_0")) {
                    return R.layout.activity_recipe_details;
                }
                // A hash match with different text falls out of the switch to the 0 result.
                break;
            }
            case 311100650: {
                if(tag.equals("layout/recipe_element_layout_0")) {
                    return R.layout.recipe_element_layout;
                }
                break;
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Out-of-range ids give null, for example 2 gives "recipe_test" while 3 or -1 give null.
        if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
            return InnerBrLookup.sKeys[localId];
        }
        return null;
    }

    /**
     * The nested class is initialized on first access; index 0 "_all" and index 2 "recipe_test"
     * match the ids checked in ActivityRecipeDetailsBinding.
     */
    private static class InnerBrLookup {
        static String[] sKeys = new String[]{
            "_all"
            ,"recipe"
            ,"recipe_test"};
    }
}
