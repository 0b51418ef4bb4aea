/*
 * Shows a bottom sheet that loads the stored theme flags and dark type from LocalStorageDao into
 * two switches and a radio group. Each user change is persisted and logged, and the dialog then
 * closes by reporting RESULT_OK to its target fragment through setTheme.
 */
package ru.velvobex.android.ui.screens.profile.settings.theme

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Switch
import org.koin.android.ext.android.inject
import ru.velvobex.android.R
import ru.velvobex.android.components.base.BaseBottomSheetDialogFragment
import ru.velvobex.android.utils.logger.Action
import ru.velvobex.android.utils.logger.Category
import ru.velvobex.android.utils.logger.ILogger
import ru.velvobex.logic.domain.DarkType
import ru.velvobex.logic.local.LocalStorageDao

class ChooserThemeDialog(
    private val localStorageDao: LocalStorageDao,
) : BaseBottomSheetDialogFragment(R.layout.dialog_choser_theme) {

    private val logger: ILogger by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initial states are set before listeners are attached, because setting the checked states
        // with listeners already in place would fire them and dismiss the dialog at once.
        initThemeSetting()
        initListeners()
    }

    private fun initThemeSetting() {
        val isDarkTheme = localStorageDao.isDarkTheme
        val isAutoTheme = localStorageDao.isAutoTheme
        val darkType = localStorageDao.getDarkType()
        requireView().findViewById<Switch>(R.id.switch_dark).isChecked = isDarkTheme
        requireView().findViewById<Switch>(R.id.switch_auto).isChecked = isAutoTheme
        // Any dark type other than Twilight or Night falls back to checking the Night button.
        when (darkType) {
            DarkType.Twilight -> requireView().findViewById<RadioButton>(R.id.rb_twilling).isChecked = true
            DarkType.Night -> requireView().findViewById<RadioButton>(R.id.rb_night).isChecked = true
            else -> requireView().findViewById<RadioButton>(R.id.rb_night).isChecked = true
        }
    }

    private fun initListeners() {
        requireView().findViewById<Switch>(R.id.switch_dark).setOnCheckedChangeListener { _, isChecked ->
            localStorageDao.isDarkTheme = isChecked
            if (isChecked) {
                logger.logEvent(
                    Category.PROFILE_DEFAULT_SETTINGS,
                    Action.THEME_MODE.text,
                    "dark"
                )
                // Enabling dark clears auto, and enabling auto clears dark, so a switch-on never
                // leaves both flags true. The other switch is not redrawn because the dialog
                // dismisses right after.
                localStorageDao.isAutoTheme = false
            } else {
                logger.logEvent(
                    Category.PROFILE_DEFAULT_SETTINGS,
                    Action.THEME_MODE.text,
                    "light"
                )
            }
            setTheme()
        }
        requireView().findViewById<Switch>(R.id.switch_auto).setOnCheckedChangeListener { _, isChecked ->
            localStorageDao.isAutoTheme = isChecked
            if (isChecked) localStorageDao.isDarkTheme = false
            // The label is read after the writes above. Turning auto off leaves the dark flag
            // unchanged, so a stored false logs "light".
            logger.logEvent(
                Category.PROFILE_DEFAULT_SETTINGS,
                Action.THEME_MODE.text,
                if (isChecked) "auto" else if (localStorageDao.isDarkTheme) "dark" else "light"
            )
            setTheme()
        }
        // A checkedId matching neither button stores nothing but still calls setTheme.
        requireView().findViewById<RadioGroup>(R.id.rg_dark_type)
            .setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.rb_twilling -> localStorageDao.setDarkType(DarkType.Twilight)
                    R.id.rb_night -> localStorageDao.setDarkType(DarkType.Night)
                }
                setTheme()
            }
    }

    private fun setTheme() {
        dismiss()
        // The caller must set a target fragment, or the !! throws. The result goes straight to the
        // target's onActivityResult with an empty Intent.
        targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent())
    }
}
