// Koin compat: Koin 3.0 had the scope-bound inject() in org.koin.core.scope; 3.1.4 has none there. Resolves from the component's own scope.
package org.koin.core.scope

import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

inline fun <reified T : Any> AndroidScopeComponent.inject(
    qualifier: Qualifier? = null,
    mode: LazyThreadSafetyMode = LazyThreadSafetyMode.SYNCHRONIZED,
    noinline parameters: ParametersDefinition? = null
): Lazy<T> = lazy(mode) { scope.get<T>(qualifier, parameters) }
