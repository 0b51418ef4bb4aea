/*
 * Builds the profile settings screen by binding views in the inflated layout to stored
 * preferences, shared view models and the analytics logger. onViewCreated runs each init method
 * after the view exists, because they all look views up through requireView. The font size, card
 * view and notification controls save and log changes as soon as they happen. The theme chooser
 * reports back through onActivityResult, which restarts the activity. Clearing the image cache
 * runs on a background dispatcher and then shows a snackbar.
 */
package ru.velvobex.android.ui.screens.profile.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.warkiz.tickseekbar.OnSeekChangeListener
import com.warkiz.tickseekbar.SeekParams
import com.warkiz.tickseekbar.TickSeekBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ru.velvobex.android.R
import ru.velvobex.android.components.appraisal.subscribe.ReviewDialogManager
import ru.velvobex.android.ui.base.Logger
import ru.velvobex.android.ui.base.NestedFragment
import ru.velvobex.android.ui.screens.favorite.FavoriteViewModel
import ru.velvobex.android.ui.screens.notifications.NotificationsViewModel
import ru.velvobex.android.ui.screens.profile.ProfileViewModel
import ru.velvobex.android.utils.SubscribersConnect
import ru.velvobex.android.utils.extenstions.setOnSingleClickListener
import ru.velvobex.android.utils.extenstions.showSnackbar
import ru.velvobex.logic.local.LocalStorageDao
import unnamed.ChooserThemeDialog

class SettingsFragment : NestedFragment(R.layout.fragment_profile_settigns) {

    companion object {
        /**
         * Extra key put into the activity's new intent before it is recreated after a theme
         * change; it carries the fromTab navigation argument.
         */
        val SHOULD_OPEN_PROFILE_KEY = "open_profile"
    }

    private val args by navArgs<SettingsFragmentArgs>()
    private val logger: Logger by inject()
    private val localStorageDao by inject<LocalStorageDao>()
    private val profileViewModel: ProfileViewModel by sharedViewModel()
    private val favoriteViewModel: FavoriteViewModel by sharedViewModel()
    private val notificationsViewModel: NotificationsViewModel by sharedViewModel()

    /**
     * Lazy because requireActivity only works once the fragment is attached, so the manager is
     * built on the first review click instead of at construction.
     */
    private val reviewDialogManager: ReviewDialogManager by lazy {
        ReviewDialogManager(
            requireActivity(), favoriteViewModel, logger
        )
    }

    /**
     * Request code given to the theme dialog as its target, and matched again in onActivityResult.
     */
    private val themeRequestCode = 100

    private val bottomSheetFragment = ChooserThemeDialog()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initNavBar()
        initFontSetting()
        initSubscribersConnect()
        initNotification()
        initCardsView()

        // Sets this fragment as the dialog's target so the dialog's result arrives in
        // onActivityResult with themeRequestCode.
        requireView().findViewById<ConstraintLayout>(R.id.tv_theme).setOnSingleClickListener {
            bottomSheetFragment.setTargetFragment(this, themeRequestCode)
            bottomSheetFragment.show(parentFragmentManager, bottomSheetFragment.tag)
        }
        requireView().findViewById<ConstraintLayout>(R.id.tv_cache).setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                // Glide's clearDiskCache must not run on the main thread; the snackbar comes after
                // withContext returns on the main dispatcher.
                withContext(Dispatchers.IO) {
                    Glide.get(requireActivity()).clearDiskCache()
                }
                showSnackbar("Кэш картинок успешно очищен")
            }
        }
    }

    private fun initCardsView(){
        requireView().findViewById<TextView>(R.id.version_app_text).setText(String.format("Версия приложения: %s", profileViewModel.versionApp))

        requireView().findViewById<SwitchCompat>(R.id.cards_view_switch).setChecked(localStorageDao.cardsView)

        // A tap anywhere on the row flips the switch, which fires the checked-change listener
        // below, so both paths save and log the same way.
        requireView().findViewById<ConstraintLayout>(R.id.ll_cards_view).setOnClickListener {
            val cardsViewSwitch = requireView().findViewById<SwitchCompat>(R.id.cards_view_switch)
            cardsViewSwitch.setChecked(!cardsViewSwitch.isChecked)
        }
        requireView().findViewById<SwitchCompat>(R.id.cards_view_switch).setOnCheckedChangeListener { _, b ->
            Log.d("Testik", "cards_view_switch.setOnCheckedChangeListener = " + b)
            logger.logCardsViewType(if (b) "yes" else "no")
            localStorageDao.cardsView = b
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            themeRequestCode -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        viewLifecycleOwner.lifecycleScope.launch {
                            // Waits 300 ms before recreate, which tears down and rebuilds the
                            // activity and all its fragments, this one included.
                            delay(300)
                            // Replaces the activity's intent with one holding only the
                            // open-profile flag, taken from the fromTab argument.
                            requireActivity().intent = Intent().apply {
                                putExtra(SHOULD_OPEN_PROFILE_KEY, args.fromTab)
                            }
                            requireActivity().recreate()
                        }

                    }
                }
            }
        }
    }

    private fun initNavBar() {
        requireView().findViewById<ImageView>(R.id.settings_back_button).setOnClickListener {
            findNavController().popBackStack()
        }
    }

    private fun initSubscribersConnect() {
        requireView().findViewById<ConstraintLayout>(R.id.tv_review).setOnClickListener {
            reviewDialogManager.showInAppReview("TYPE_OPEN_FROM_SETTINGS")
        }
        requireView().findViewById<ConstraintLayout>(R.id.tv_issue).setOnClickListener {
            SubscribersConnect.openIssue(requireContext(), localStorageDao)
        }
        // Flips the notification switch, so the request goes through initNotification's listener.
        requireView().findViewById<ConstraintLayout>(R.id.ll_push).setOnClickListener {
            val notificationSwitch = requireView().findViewById<SwitchCompat>(R.id.notification_switch)
            notificationSwitch.setChecked(!notificationSwitch.isChecked)
        }
    }

    private fun initNotification() {
        // Keeps the switch and local storage in step with the view model. Setting isChecked here
        // also fires the listener below.
        notificationsViewModel.isNotificationOn.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<SwitchCompat>(R.id.notification_switch).isChecked = it
            localStorageDao.setPush(it)
        })
        requireView().findViewById<SwitchCompat>(R.id.notification_switch).setOnCheckedChangeListener { _, b ->
            if (b != notificationsViewModel.isNotificationOn.value) {
                notificationsViewModel.setUserNotificationStatus(b)
                logger.logNotificationStatus(if (b) "yes" else "none")
            }
        }
    }

    private fun initFontSetting() {

        val savedSize = localStorageDao.fontSize
        requireView().findViewById<TickSeekBar>(R.id.seekbar_font_size).setProgress(savedSize)
        requireView().findViewById<TextView>(R.id.tv_size_title)
            .setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14 + savedSize * 2)
        requireView().findViewById<TickSeekBar>(R.id.seekbar_font_size)
            .setOnSeekChangeListener(object : OnSeekChangeListener {
                override fun onSeeking(seekParams: SeekParams) {
                    // The logged value is one-based, so thumb position 2 is logged as "3". The
                    // position itself is stored unchanged.
                    logger.logPostsTextSize((seekParams.thumbPosition + 1).toString())
                    localStorageDao.fontSize = seekParams.thumbPosition.toFloat()
                    requireView().findViewById<TextView>(R.id.tv_size_title)
                        .setTextSize(
                            TypedValue.COMPLEX_UNIT_DIP,
                            14 + seekParams.thumbPosition.toFloat() * 2
                        )
                }

                override fun onStartTrackingTouch(seekBar: TickSeekBar) {
                }

                override fun onStopTrackingTouch(seekBar: TickSeekBar) {
                }

            })
    }
}
