/*
 * Shows one onboarding page, chosen by the "position" argument that OnboardingPagerFragment sets.
 * When the view is created it colors the status bar, then picks the page image from the position
 * and the current app theme, and takes the title and description from the lists at that index.
 */
package ru.velvobex.android.ui.screens.onboarding

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import kotlinx.android.synthetic.main.view_onboarding.view.*
import org.koin.android.ext.android.inject
import ru.velvobex.android.R
import ru.velvobex.android.settings.AppSettings
import ru.velvobex.android.ui.base.NestedFragment
import ru.velvobex.android.utils.extenstions.getAttributeColor
import ru.velvobex.logic.local.LocalStorageDao

class OnboardingScreenFragment : NestedFragment(R.layout.view_onboarding) {

    /**
     * Stays 0 when no arguments are given.
     */
    private var position: Int = 0

    private val localStorageDao: LocalStorageDao by inject()

    val titles = listOf("Отзывчивые настройки", "Избранное", "Синхронизация")

    val descriptions = listOf(
        "Выбирайте вид отображения ленты и\u00a0размер шрифта, который удобен именно вам",
        "Сохраняйте свои статьи в «Избранное» и читайте их в любое время. Даже оффлайн.",
        "Авторизуйтесь и синхронизируйте свои профили, сохраняйте самые интересные статьи и пишите комментарии"
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activityWindow = requireActivity().window

        // The window must draw the system bar backgrounds for the statusBarColor set on the next
        // line to take effect.
        activityWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activityWindow.statusBarColor = requireContext().getAttributeColor(R.attr.lh_colorNavBarInsideTop)
        arguments?.apply {
            position = getInt("position", 0)
        }

        val appTheme = AppSettings(localStorageDao).getTheme(requireContext())

        // Only the light and twilling styles have their own suffixes; every other theme uses
        // "night".
        val theme = when (appTheme) {
            R.style.LHAppTheme_Light -> "light"
            R.style.LHAppTheme_Twilling -> "twilling"
            else -> "night"
        }

        // Image is picked by page position and current theme
        val imageName = "image_onboarding_${position}_${theme}"
        val resourceId = resources.getIdentifier(imageName, "drawable", requireContext().packageName)
        requireView().iv_screen.setImageDrawable(ContextCompat.getDrawable(requireContext(), resourceId))

        // getOrNull leaves the text empty for a position past the lists, such as 3, instead of
        // throwing.
        requireView().tv_description.text = descriptions.getOrNull(position)
        requireView().tv_title.text = titles.getOrNull(position)

    }

}
