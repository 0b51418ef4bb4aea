// Koin compat: Koin <= 3.0 called it DefinitionParameters; 3.1.4 (the Koin here) renamed it ParametersHolder.
package org.koin.core.parameter

typealias DefinitionParameters = ParametersHolder
