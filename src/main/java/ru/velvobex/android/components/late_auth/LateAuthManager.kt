/*
 * Runs a deferred action once the user has signed in through an auth dialog opened from the
 * hosting fragment. setSignUpAction stores the callback, marks it pending and navigates to the
 * dialog. invokeLateAuth runs the callback only while it is pending, the user is authorized and
 * authViewModel.wasLoginWith equals this host's computed name, which is also passed as a
 * navigation argument. The pending state is then cleared.
 */
package ru.velvobex.android.components.late_auth

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

import ru.velvobex.android.components.auth.AuthViewModel
import ru.velvobex.android.ui.screens.categories.CategoryFragment
import ru.velvobex.android.ui.screens.categories.CategoryFragmentDirections
import ru.velvobex.android.ui.screens.comments.CommentsFragment
import ru.velvobex.android.ui.screens.comments.CommentsFragmentDirections
import ru.velvobex.android.ui.screens.favorite.FavoriteFragment
import ru.velvobex.android.ui.screens.favorite.FavoriteFragmentDirections
import ru.velvobex.android.ui.screens.main.MainFragment
import ru.velvobex.android.ui.screens.main.MainFragmentDirections
import ru.velvobex.android.ui.screens.page.PageFragment
import ru.velvobex.android.ui.screens.page.PageFragmentDirections
import ru.velvobex.android.ui.screens.posts.posts_delegate.PostsDelegateFragment
import ru.velvobex.android.ui.screens.recipes.RecipeFeedFragment
import ru.velvobex.android.ui.screens.recipes.RecipeFeedFragmentDirections

class LateAuthManager(
    private val fragment: Fragment,
    private val authViewModel: AuthViewModel,
) {
    /**
     * True only from setSignUpAction until the callback has run, so a sign-in this manager did not
     * start never fires a stored action.
     */
    private var isFromAuth = false
    private var onSignUpAction: () -> Unit = {}

    /**
     * All three checks must pass. For example, a PageFragment host runs its action when
     * wasLoginWith is "PageFragment", but keeps it pending if it is "CommentsFragment". Calling
     * this while nothing is pending does nothing.
     */
    fun invokeLateAuth() {
        if (isFromAuth &&
            authViewModel.isUserAuthorized() &&
            authViewModel.wasLoginWith == authorizedFragmentName
        ) {
            onSignUpAction.invoke()

            // Resetting both fields makes the callback run at most once per setSignUpAction. If
            // the callback throws, these lines are skipped and the action stays pending.
            isFromAuth = false
            onSignUpAction = {}
        }
    }

    /**
     * The flag and callback are stored before navigating, so if getSpecificDirections throws for
     * an unsupported host, the action is still left pending.
     */
    fun setSignUpAction(callback: () -> Unit) {
        isFromAuth = true
        onSignUpAction = callback

        toAuth()
    }

    /**
     * Navigates without storing an action, so a later invokeLateAuth has an effect only if an
     * earlier setSignUpAction is still pending.
     */
    fun toAuth() {
        fragment
            .findNavController()
            .navigate(getSpecificDirections(fragment))
    }

    /**
     * Is false only for a FavoriteFragment host. It is sent as the first argument of every auth
     * direction.
     */
    private val isNotFavorite get() = fragment !is FavoriteFragment

    /**
     * A PostsDelegateFragment host reports its parent fragment's simple class name, or the literal
     * fallback when it has no parent. MainFragment, CategoryFragment and RecipeFeedFragment hosts
     * all fall to "Unknown", so they compare against the same wasLoginWith value.
     */
    private val authorizedFragmentName
        get(): String = when (fragment) {
            is PostsDelegateFragment -> fragment.parentFragment?.javaClass?.simpleName ?: "PostsDelegateFragment"
            is PageFragment -> "PageFragment"
            is FavoriteFragment -> "FavoriteFragment"
            is CommentsFragment -> "CommentsFragment"
            else -> "Unknown"
        }

    /**
     * Picks the generated Directions class for the host's type, passing both computed arguments.
     * Any type not listed throws IllegalStateException, so toAuth fails for such hosts.
     */
    private fun getSpecificDirections(fragment: Fragment): NavDirections {
        return when (fragment) {
            is PageFragment -> PageFragmentDirections.actionGlobalToDialogAuthFragment(isNotFavorite, authorizedFragmentName)
            is MainFragment -> MainFragmentDirections.actionGlobalToDialogAuthFragment(isNotFavorite, authorizedFragmentName)
            is CategoryFragment -> CategoryFragmentDirections.actionGlobalToDialogAuthFragment(isNotFavorite, authorizedFragmentName)
            is FavoriteFragment -> FavoriteFragmentDirections.actionGlobalToDialogAuthFragment(isNotFavorite, authorizedFragmentName)
            is PostsDelegateFragment -> FavoriteFragmentDirections.actionGlobalToDialogAuthFragment(isNotFavorite, authorizedFragmentName)
            is RecipeFeedFragment -> RecipeFeedFragmentDirections.actionGlobalToDialogAuthFragment(isNotFavorite, authorizedFragmentName)
            is CommentsFragment -> CommentsFragmentDirections.actionGlobalToDialogAuthFragment(isNotFavorite, authorizedFragmentName)
            else -> throw IllegalStateException("Нет опции всплывающей авторизации")
        }
    }
}
