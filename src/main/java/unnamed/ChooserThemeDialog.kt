/*
 * A bottom sheet for choosing a dark, light or automatic theme, with the choice stored as two
 * flags in LocalStorageDao. On setup, the two switches show the stored flags. Their listeners
 * write the flags back, keep dark and auto from both being set, log the chosen mode, then close
 * the sheet and notify the target fragment. Tapping either row toggles its switch, so the change
 * goes through the same listener.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import org.koin.android.ext.android.inject
import ru.velvobex.android.R
import ru.velvobex.android.ui.base.BaseBottomSheetDialogFragment
import ru.velvobex.android.utils.logger.Action
import ru.velvobex.android.utils.logger.Category
import ru.velvobex.android.utils.logger.ILogger
import ru.velvobex.logic.local.LocalStorageDao

class ChooserThemeDialog : BaseBottomSheetDialogFragment(R.layout.dialog_choser_theme) {
   private val localStorageDao: LocalStorageDao by inject()
   private val logger: ILogger by inject()


   override fun setBottomSheetViews() = initThemeSetting()
   override fun setListeners() = initListeners()


   private fun initThemeSetting() {
      view!!.findViewById<SwitchCompat>(R.id.switch_dark).isChecked = localStorageDao.isDarkTheme
      view!!.findViewById<SwitchCompat>(R.id.switch_auto).isChecked = localStorageDao.isAutoTheme
   }

   private fun initListeners() {
      view!!.findViewById<SwitchCompat>(R.id.switch_dark).setOnCheckedChangeListener { _: CompoundButton, b: Boolean ->
         localStorageDao.isDarkTheme = b
         if (b) {
            logger.logEvent(Category.PROFILE_DEFAULT_SETTINGS, Action.THEME_MODE.text, "dark")
            // Turning dark on clears the stored auto flag; the auto switch itself is not updated
            // because setTheme closes the sheet right away.
            localStorageDao.isAutoTheme = false
         } else logger.logEvent(Category.PROFILE_DEFAULT_SETTINGS, Action.THEME_MODE.text, "light")
         setTheme()
      }
      view!!.findViewById<SwitchCompat>(R.id.switch_auto).setOnCheckedChangeListener { _: CompoundButton, b: Boolean ->
         localStorageDao.isAutoTheme = b
         if (b) localStorageDao.isDarkTheme = false
         logger.logEvent(Category.PROFILE_DEFAULT_SETTINGS, Action.THEME_MODE.text,
            if (b) "auto" else if (localStorageDao.isDarkTheme) "dark" else "light")
         setTheme()
      }
      view!!.findViewById<ConstraintLayout>(R.id.dark_theme_container).setOnClickListener {
         // Setting isChecked fires the switch's change listener, which stores, logs and dismisses.
         view!!.findViewById<SwitchCompat>(R.id.switch_dark).isChecked = !view!!.findViewById<SwitchCompat>(R.id.switch_dark).isChecked }
      view!!.findViewById<ConstraintLayout>(R.id.auto_theme_container).setOnClickListener {
         view!!.findViewById<SwitchCompat>(R.id.switch_auto).isChecked = !view!!.findViewById<SwitchCompat>(R.id.switch_auto).isChecked }
   }

   // Closes the dialog and tells the target fragment that the theme changed
   private fun setTheme() {
      dismiss()
      // The Intent carries no data, so the new mode exists only in LocalStorageDao. The `!!`
      // throws if no target fragment was set.
      targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent())
   }
}
