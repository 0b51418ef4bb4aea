package ru.velvobex.logic.errors

/**
 * Not a BaseError subtype, so these values cannot be passed where BaseError is expected and need
 * their own exhaustive when.
 */
sealed class RecipeError {
    // Ошибка загрузки списка рецептов
    object RecipeFeedLoadingError: RecipeError()

    // Ошибка загрузки отфильтрованного списка рецептов
    object RecipeFilteredFeedLoadingError: RecipeError()

    // Ошибка загрузки списка фильтров для поиска рецептов
    object RecipeFiltersLoadingError: RecipeError()

    // Ошибка установки рейтинга рецепта
    object RecipeSetRatingError: RecipeError()

    // Ошибка получения рейтинга рецепта
    object RecipeGetRatingError: RecipeError()

    // Ошибка при добавлении ингредиента для поиска рецептов
    object RecipeFindIngredientsAddError: RecipeError()

    // Ошибка при удалении ингредиента для поиска рецептов
    object RecipeFindIngredientsRemoveError: RecipeError()

    // Ошибка при дополнительной фильтрации подбора рецепта
    object RecipeGetFiltersCountError: RecipeError()

    // Ошибка загрузки похожих рецептов
    object RecipeLoadSimilarRecipesError: RecipeError()

}
