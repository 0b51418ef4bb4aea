// Stand-in for com.omadahealth.github:swipy (not on Maven Central): the edge a refresh was pulled from.
package com.omadahealth.github.swipyrefreshlayout.library;

public enum SwipyRefreshLayoutDirection {
    TOP,
    BOTTOM
}
