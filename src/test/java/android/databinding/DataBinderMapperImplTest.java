/*
 * Checks the data binding mapper under Robolectric against the app's two bound layouts. Inflating
 * activity_recipe_details must yield its views and a nested RecipeElementLayoutBinding, variables
 * must be routed by their BR id, and the lifecycle owner must reach the included binding. A root
 * whose tag names another layout, or that has no tag, must be refused, while a layout without
 * bindings gives null. Tag strings and BR ids must map to layout ids and names, with 0 or null for
 * unknown ones.
 */
package android.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sylarel.snappy.R;
import com.sylarel.snappy.databinding.ActivityRecipeDetailsBinding;
import com.sylarel.snappy.databinding.RecipeElementLayoutBinding;
import com.sylarel.snappy.recipe.model.Recipe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    /**
     * JUnit builds a fresh instance for each test, so each test gets its own set-up activity to
     * use as inflater context and lifecycle owner.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void inflatesRecipeDetailsWithItsViewsAndIncludedBinding() {
        ActivityRecipeDetailsBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.activity_recipe_details, null, false);
        View root = binding.getRoot();
        assertSame(root.findViewById(R.id.author_name), binding.authorName);
        assertSame(root.findViewById(R.id.recipe_reviews_list), binding.recipeReviewsList);
        assertTrue(binding.recipeReviewsList instanceof RecyclerView);
        assertSame(root.findViewById(R.id.show_more_review), binding.showMoreReview);
        // The details content is the container's second child (index 1), and its first child is
        // the included element's root.
        assertSame(binding.detailsContent, binding.recipeDetailsContainer.getChildAt(1));
        assertTrue(binding.recipeElement instanceof RecipeElementLayoutBinding);
        assertSame(binding.detailsContent.getChildAt(0), binding.recipeElement.getRoot());
        assertSame(binding.recipeElement, DataBindingUtil.getBinding(binding.recipeElement.getRoot()));

        Recipe recipe = new Recipe();
        // Id 2 is recipe_test, which the outer binding takes. Id 1 is only the included layout's
        // recipe, so the outer binding refuses it and keeps the earlier value.
        assertTrue(binding.setVariable(2, recipe));
        assertSame(recipe, binding.getRecipeTest());
        assertFalse(binding.setVariable(1, new Recipe()));
        assertSame(recipe, binding.getRecipeTest());
        assertTrue(binding.recipeElement.setVariable(1, recipe));
        assertSame(recipe, binding.recipeElement.getRecipe());

        binding.setLifecycleOwner(activity);
        // The owner set on the outer binding carries over to the included one.
        assertSame(activity, binding.recipeElement.getLifecycleOwner());
    }

    @Test
    public void rootWithWrongTagIsRefused() {
        LinearLayout view = new LinearLayout(activity);
        view.setTag("layout/other_0");
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        IllegalArgumentException error = assertThrows(IllegalArgumentException.class,
                () -> mapper.getDataBinder(null, view, R.layout.activity_recipe_details));
        assertEquals("The tag for activity_recipe_details is invalid. Received: layout/other_0", error.getMessage());
        assertThrows(IllegalArgumentException.class,
                () -> mapper.getDataBinder(null, view, R.layout.recipe_element_layout));
        assertThrows(RuntimeException.class, () -> ActivityRecipeDetailsBinding.bind(view));
        // pdf_view has no binding, so the mapper returns null instead of checking the tag.
        assertNull(mapper.getDataBinder(null, view, R.layout.pdf_view));
        view.setTag(null);
        // A null tag also fails, but only as some RuntimeException, not with the mismatch message
        // checked above.
        assertThrows(RuntimeException.class,
                () -> mapper.getDataBinder(null, view, R.layout.recipe_element_layout));
    }

    @Test
    public void mapsLayoutTagsAndBrIds() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        assertEquals(R.layout.activity_recipe_details, mapper.getLayoutId("layout/activity_recipe_details_0"));
        assertEquals(R.layout.recipe_element_layout, mapper.getLayoutId("layout/recipe_element_layout_0"));
        // Only the two bound layouts map; any other tag, or null, gives 0.
        assertEquals(0, mapper.getLayoutId("layout/pdf_view_0"));
        assertEquals(0, mapper.getLayoutId(null));
        assertEquals("recipe", mapper.convertBrIdToString(1));
        assertEquals("recipe_test", mapper.convertBrIdToString(2));
        assertNull(mapper.convertBrIdToString(3));
        assertNull(mapper.convertBrIdToString(-1));
    }
}
