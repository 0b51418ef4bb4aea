/*
 * Shows the user's notifications in a paged list, with pull-to-refresh, a retry button when
 * offline, and a dialog offering to subscribe when notifications are off. The shared view model
 * supplies the list, an on/off flag and a loading status as LiveData. The observers re-render the
 * list whenever the list or the flag changes, and switch which container is visible on each
 * status. Scrolling to the bottom requests the next page, and tapping an item marks it read and
 * then opens its comments.
 */
package ru.velvobex.android.ui.screens.notifications

import android.view.View

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView

import kotlinx.android.synthetic.main.fragment_notifications.*
import kotlinx.android.synthetic.main.layout_notification_stub.view.*

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.inject

import ru.velvobex.android.R
import ru.velvobex.android.ui.base.BaseItem
import ru.velvobex.android.ui.base.NewBaseFragment
import ru.velvobex.android.ui.screens.notifications.logic.NotificationsListener
import ru.velvobex.android.ui.screens.notifications.logic.NotificationsStatus
import ru.velvobex.android.ui.screens.posts.adapter.FingerPrintsInitializer
import ru.velvobex.android.ui.screens.posts.adapter.FingerprintAdapter
import ru.velvobex.android.utils.observeEvent
import ru.velvobex.android.utils.extenstions.addExtraRow
import ru.velvobex.android.utils.extenstions.hasInternet
import ru.velvobex.android.utils.extenstions.setBottomLoadListener
import ru.velvobex.android.utils.extenstions.showSnackbar
import ru.velvobex.android.utils.extenstions.toListItems
import ru.velvobex.logic.domain.Notification

class NotificationsFragment : NewBaseFragment(R.layout.fragment_notifications), NotificationsListener {

    private val initializer: FingerPrintsInitializer by inject()
    /**
     * Built on first use, with this fragment passed in so that item taps reach openPost.
     */
    private val notificationsAdapter by lazy { FingerprintAdapter(initializer.initNotifications(this)) }
    private val viewModel: NotificationsViewModel by sharedViewModel()
    private val navigator: NotificationsNavigator by inject { parametersOf(this) }
    /**
     * createDialog already calls show(), so the first access here both builds and shows the
     * dialog.
     */
    private val notificationsDialog by lazy { createDialog() }

    override fun setViews() {
        hideBottomBar()
        rvNotifications.adapter = notificationsAdapter
        rvNotifications.itemAnimator = null
        // Paging starts only when the list already has items and no request is in flight.
        // isBlocked is set before the request so that repeated scroll callbacks trigger only one
        // load.
        rvNotifications.setBottomLoadListener {
            val currentList = notificationsAdapter.currentList
            if (currentList.isNotEmpty()) {
                if (viewModel.isBlocked.not()) {
                    viewModel.isBlocked = true
                    viewModel.getNotificationsList(isFromBottomLoading = true)
                }
            }
        }
    }

    override fun setListeners() {
        btn_no_internet.setOnClickListener { refresh() }
        notifications_refresher.setOnRefreshListener { refresh() }
        notifications_back.setOnClickListener { baseActivity.onBackPressed() }
    }

    private fun refresh() {
        // When offline, no request is made; posting NO_INTERNET shows the retry container through
        // the status observer.
        if (context.hasInternet()) {
            viewModel.refreshAndView(false)
        } else {
            viewModel.notificationStatus.postValue(NotificationsStatus.NO_INTERNET)
        }
    }

    override fun setObservers() {
        viewModel.apply {
            // This observer and the next one each wait until the other LiveData has a value.
            // Nothing renders until both the list and the flag are known, and after that a change
            // to either one re-renders.
            notifications.observe(viewLifecycleOwner) {
                val isOn = isNotificationOn.value ?: return@observe
                proceedNotificationList(it, isOn)
            }
            isNotificationOn.observe(viewLifecycleOwner) { isOn ->
                val list = notifications.value ?: return@observe
                proceedNotificationList(list, isOn)
            }
            errorMessageRes.observeEvent(viewLifecycleOwner) {
                val msg = resources.getString(it)
                showSnackbar(msg)
            }
            notificationStatus.observe(viewLifecycleOwner) { proceedNotificationStatus(it) }
        }
    }

    private fun proceedNotificationList(
        it: Pair<String, List<Notification>>,
        isOn: Boolean
    ) {
        if (isOn) {
            // For a refresh, submitting null first empties the adapter, so the new list replaces
            // the old rows instead of being diffed against them.
            if (it.first == "TYPE_REFRESH") {
                notificationsAdapter.submitList(null)
            }
            notificationsAdapter.submitList(getList(it.second.toListItems()))
        } else {
            notificationsDialog.show()
        }
    }

    /**
     * The extra row is appended only when shouldShowExtraRow is false. For example, on page 3 with
     * 7 items and a status other than FULL the row is added, while on page 2 with 7 items it is
     * not.
     */
    private fun getList(list: List<BaseItem>): List<BaseItem> =
        if (!shouldShowExtraRow()) {
            list.addExtraRow()
        } else list

    private fun shouldShowExtraRow(): Boolean {
        // The row is skipped when the status is FULL, or when on page 2 or earlier with fewer than
        // 10 notifications.
        return (viewModel.notificationStatus.value == NotificationsStatus.FULL) ||
                (viewModel.page <= 2 && viewModel.notifications.value?.second?.size!! < 10)
    }

    private fun proceedNotificationStatus(it: NotificationsStatus?) {
        // All status changes are ignored while the interactor reports notifications as off, so the
        // screen then keeps its current visibility.
        if (!viewModel.isInteractorNotificationOn())
            return
        when (it) {
            // Each of these four states leaves exactly one of the progress bar, list refresher,
            // empty container or no-internet container visible, and stops the refresh spinner.
            NotificationsStatus.LOADING -> {
                indeterminateBar.visibility = View.VISIBLE
                notifications_refresher.visibility = View.GONE
                notifications_refresher.isRefreshing = false
                empty_container.visibility = View.GONE
                no_internet_container.visibility = View.GONE
            }
            NotificationsStatus.SUCCESS -> {
                indeterminateBar.visibility = View.GONE
                notifications_refresher.visibility = View.VISIBLE
                notifications_refresher.isRefreshing = false
                empty_container.visibility = View.GONE
                no_internet_container.visibility = View.GONE
            }
            NotificationsStatus.NO_INTERNET -> {
                indeterminateBar.visibility = View.GONE
                notifications_refresher.visibility = View.GONE
                notifications_refresher.isRefreshing = false
                empty_container.visibility = View.GONE
                no_internet_container.visibility = View.VISIBLE
            }
            NotificationsStatus.EMPTY -> {
                indeterminateBar.visibility = View.GONE
                notifications_refresher.visibility = View.GONE
                notifications_refresher.isRefreshing = false
                empty_container.visibility = View.VISIBLE
                no_internet_container.visibility = View.GONE
            }

            // FULL only removes the paging loader and leaves the visibility of the containers
            // unchanged.
            NotificationsStatus.FULL -> notificationsAdapter.removeLoader()
            null -> {}
        }
    }

    override fun openPost(notification: Notification) {
        // The item is marked read before navigation, using its id and post slug.
        viewModel.setRead(notification.id, notification.postSlug)
        navigator.toComments(notification)
    }

    private fun createDialog(): MaterialDialog {
        val notificationsDialog = MaterialDialog(requireContext()).apply {
            // Because the dialog cannot be cancelled, it closes only through its two buttons.
            cancelable(false)
            cornerRadius(res = R.dimen.notification_dialog_corners)
            customView(R.layout.layout_notification_stub)
        }

        notificationsDialog.getCustomView().run {
            // Cancelling dismisses the dialog and also leaves the screen, because the list cannot
            // be shown while notifications are off.
            cancel.setOnClickListener {
                notificationsDialog.dismiss()
                baseActivity.onBackPressed()
            }
            turn_on.setOnClickListener {
                // Subscribes the user and dismisses the dialog, keeping the user on this screen.
                viewModel.subscribeUser(true)
                notificationsDialog.dismiss()

            }
        }
        notificationsDialog.show()
        return notificationsDialog
    }

}
