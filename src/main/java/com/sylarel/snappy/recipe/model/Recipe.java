package com.sylarel.snappy.recipe.model;

/**
 * A recipe, the model the recipe details bindings hold.
 */
public class Recipe {
}
