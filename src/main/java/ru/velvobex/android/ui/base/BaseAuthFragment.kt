/*
 * Base fragment for screens that show a profile icon, a settings icon and a notification bell with
 * a counter. setViews shows the bottom bar, refreshes notifications and starts late auth.
 * setObservers ties the avatar and bell counter to view models shared across the activity.
 * setListeners sends taps to navigation; a bell tap from a guest is held by lateAuthManager until
 * sign-up. The view must exist when these run, since every lookup uses view!!.
 */
package ru.velvobex.android.ui.base

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.NavDirections
import com.afollestad.materialdialogs.utils.MDUtil
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import ru.velvobex.android.R
import ru.velvobex.android.components.auth.AuthViewModel
import ru.velvobex.android.components.late_auth.LateAuthManager
import ru.velvobex.android.ui.screens.categories.CategoryFragmentDirections
import ru.velvobex.android.ui.screens.favorite.FavoriteFragmentDirections
import ru.velvobex.android.ui.screens.main.MainFragmentDirections
import ru.velvobex.android.ui.screens.notifications.NotificationsViewModel
import ru.velvobex.android.ui.screens.notifications.logic.NotificationsStatus
import ru.velvobex.android.ui.screens.recipes.RecipeFeedFragmentDirections
import ru.velvobex.android.utils.extenstions.hasInternet
import ru.velvobex.android.utils.extenstions.loadCircleImage
import ru.velvobex.android.utils.extenstions.navigate
import ru.velvobex.android.utils.extenstions.round99
import ru.velvobex.android.utils.extenstions.setMargins
import ru.velvobex.logic.domain.Screen
import ru.velvobex.logic.local.db.model.User

/**
 * Subclasses pass their layout and must set screen to one of the four screens handled below.
 */
abstract class BaseAuthFragment(layoutResId: Int) : BasePostsPatentFragment(layoutResId) {
    protected val logger by inject<Logger>()
    /**
     * Both view models are scoped to the activity, so every fragment built on this class reads and
     * writes the same user and notification state.
     */
    protected val authViewModel: AuthViewModel by sharedViewModel(
        owner = { ViewModelOwner.from(requireActivity(), requireActivity()) }
    )
    protected val notificationsViewModel: NotificationsViewModel by sharedViewModel(
        owner = { ViewModelOwner.from(requireActivity(), requireActivity()) }
    )
    /**
     * Injected lazily with this fragment and authViewModel, so the activity must be attached on
     * first access.
     */
    protected val lateAuthManager: LateAuthManager by inject {
        parametersOf(this, authViewModel)
    }

    /**
     * Only HOME, SEARCH, FAVORITE and RECIPES work; any other value makes the icon lookups and
     * toSettings throw IllegalStateException.
     */
    abstract val screen: Screen


    override fun setViews() {
        showBottomBar()

        updateNotifications()
        lateAuthManager.invokeLateAuth()
    }

    override fun setObservers() {
        authViewModel.userLiveData.observe(viewLifecycleOwner, ::proceedUserIconState)
        // A new count is applied only while isNotificationOn is true; otherwise the counter keeps
        // whatever it last showed.
        notificationsViewModel.notificationsCount.observe(viewLifecycleOwner, Observer {
            if (notificationsViewModel.isNotificationOn.value == true) {
                proceedBellState(it)
            }
        })
    }


    /**
     * A null user or an empty image shows the default drawable; the !! holds because isNullOrEmpty
     * just returned false.
     */
    private fun proceedUserIconState(user: User?) = with(getProfileIconByScreen()) {
        val avatarUrl = user?.image
        if (avatarUrl.isNullOrEmpty()) {
            setImageResource(R.drawable.ic_profile)
        } else {
            loadCircleImage(avatarUrl!!)
        }
    }

    /**
     * Example: count 5 gives horizontal padding 25 and bottom margin 21; count 50 gives 20 and 18;
     * count 99 or more gives 20 and 16, since the check is count < 99. A count of zero or less
     * hides the counter.
     */
    private fun proceedBellState(count: Int) {
        val margin = 2
        val paddingHorizontal = if (count < 10) 25 else 20
        val paddingTop = if (count < 10) 21 else if (count < 99) 18 else 16
        view!!.findViewById<TextView>(R.id.notifications_counter).apply {
            setMargins(margin, 0, 0, paddingTop)
            with(MDUtil) { updatePadding(left = paddingHorizontal, right = paddingHorizontal) }
            text = count.round99()
            visibility = if (count > 0) View.VISIBLE else View.GONE
        }
    }

    protected open fun collapseDropdownFolders() {}

    override fun setListeners() {
        view!!.findViewById<ImageView>(R.id.notifications_icon).setOnClickListener {
            // On FAVORITE, collapseDropdownFolders runs both before and after onBellClick.
            if (screen == Screen.FAVORITE)
                collapseDropdownFolders()
            onBellClick()
            collapseDropdownFolders()
        }

        getProfileIconByScreen().setOnClickListener {
            navigate(R.id.to_profile)
            collapseDropdownFolders()
        }

        getSettingsIconByScreen().setOnClickListener {
            toSettings()
            collapseDropdownFolders()
        }
    }

    private fun toSettings() {
        // Each supported screen navigates through its own generated directions class, each with a
        // different id argument.
        val dir: NavDirections = when (screen) {
            Screen.HOME -> MainFragmentDirections.homeToSettings(R.id.posts)
            Screen.SEARCH -> CategoryFragmentDirections.catsToSettings(R.id.categories)
            Screen.FAVORITE -> FavoriteFragmentDirections.favoriteToSettings(R.id.favorites)
            Screen.RECIPES -> RecipeFeedFragmentDirections.toSettings(R.id.recipes)
            else -> throw IllegalStateException("На этом экране нет иконки авторизации")
        }
        navigate(dir)
    }

    /**
     * All four cases find the same id; the when only limits the lookup to supported screens.
     */
    private fun getSettingsIconByScreen(): ImageView = when (screen) {
        Screen.HOME -> view!!.findViewById(R.id.settings)
        Screen.SEARCH -> view!!.findViewById(R.id.settings)
        Screen.FAVORITE -> view!!.findViewById(R.id.settings)
        Screen.RECIPES -> view!!.findViewById(R.id.settings)
        else -> throw IllegalStateException("На этом экране нет иконки авторизации")
    }

    private fun onBellClick() {
        //Если интернета нет, сообщаем экрану уведомлений об отсутствии сети
        if (!context.hasInternet()) {
            notificationsViewModel.notificationStatus.postValue(NotificationsStatus.NO_INTERNET)
        }
        if (authViewModel.isUserAuthorized()) {
            toNotifications()
        } else {
            // For a guest, opening notifications is deferred until sign-up completes.
            lateAuthManager.setSignUpAction { toNotifications() }
        }
    }

    private fun toNotifications() {
        // Notifications are marked viewed only while they are switched on.
        if (notificationsViewModel.isNotificationOn.value == true)
            notificationsViewModel.setNotificationsViewed(true)
        navigate(R.id.to_notifications)
    }

    private fun getProfileIconByScreen(): ImageView = when (screen) {
        Screen.HOME -> view!!.findViewById(R.id.profile)
        Screen.SEARCH -> view!!.findViewById(R.id.profile)
        Screen.FAVORITE -> view!!.findViewById(R.id.profile)
        Screen.RECIPES -> view!!.findViewById(R.id.profile)
        else -> throw IllegalStateException("На этом экране нет иконки авторизации")
    }

    private fun updateNotifications() {
        // The refresh is skipped for guests and when offline, and runs without a progress
        // indicator.
        if (authViewModel.isUserAuthorized() && context.hasInternet()) {
            notificationsViewModel.refresh(showProgress = false)
        }
    }
}
