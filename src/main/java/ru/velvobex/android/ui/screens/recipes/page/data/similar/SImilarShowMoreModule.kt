/*
 * Registers an empty Koin scope for SimilarShowMoreFragment, declaring no dependencies.
 */
package ru.velvobex.android.ui.screens.recipes.page.data.similar

import org.koin.dsl.module

val fragmentSimilarShowMore =
    module {
        scope<SimilarShowMoreFragment> {
        }
    }
