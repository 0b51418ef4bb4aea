/*
 * Drives the screen where the current user edits their profile. It shows the user's email, bio and
 * display name, and which of four social networks are linked. The user can save or revert each
 * text field, unlink a network, or delete the account. The view model's user LiveData is what the
 * form renders from and compares against: showUserInfo fills the fields from it, and each field's
 * TextWatcher enables that field's save and cancel buttons only while the typed text differs from
 * the stored value. A child fragment implementing SignInDelegate is captured on attach and handles
 * unlinking and logout, and a null user closes the screen.
 */
package ru.velvobex.android.ui.screens.profile.editProfile

import android.text.Editable
import android.text.TextWatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import kotlin.collections.filterNotNull

import kotlinx.android.synthetic.main.fragment_profile_edit.*

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.velvobex.android.R
import ru.velvobex.android.components.auth.SignInDelegate
import ru.velvobex.android.components.auth.SignInDelegateCallback
import ru.velvobex.android.ui.base.NestedFragment
import ru.velvobex.android.utils.EventObserver
import ru.velvobex.android.utils.extenstions.getAttributeColor
import ru.velvobex.android.utils.extenstions.hideKeyboard
import ru.velvobex.android.utils.extenstions.showSnackbar
import ru.velvobex.android.utils.extenstions.showSoftKeyboard
import ru.velvobex.android.utils.logger.Action
import ru.velvobex.android.utils.logger.Category
import ru.velvobex.android.utils.logger.ILogger
import ru.velvobex.logic.domain.SocialNetworkNames
import ru.velvobex.logic.local.db.model.User

class ProfileEditFragment : NestedFragment(R.layout.fragment_profile_edit), SignInDelegateCallback {

    /**
     * Every event this screen logs uses the EDIT_PROFILE category, with the action naming what was
     * done.
     */
    private val logger: ILogger by inject()

    override fun onResume() {
        super.onResume()

        // The soft-input mode belongs to the whole activity window. While this screen is resumed,
        // the window resizes above the keyboard and the keyboard starts hidden. onPause sets it to
        // pan when the screen is left.
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )
    }

    override fun onPause() {
        super.onPause()

        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // delegate is set only by onAttachFragment when a SignInDelegate child attaches, so if
        // none has attached yet this call does nothing.
        delegate?.setIsConnect(true)
        super.onViewCreated(view, savedInstanceState)
        // Each input's wrapping layout gets an active or passive border depending on whether the
        // input has focus.
        changeBordersColorOnFocus(et_nickname, ll_change_name)
        changeBordersColorOnFocus(et_change_email, ll_change_email)
        changeBordersColorOnFocus(et_change_info, ll_change_info)
        // LiveData delivers to this observer only once the view lifecycle is started, which
        // happens after onViewCreated returns. So the text watchers added below are already
        // registered when the first setText calls run, and they set the initial button states.
        showUserInfo()
        initNavBar()
        initUser()
        initEmail()
        initName()
        checkEditBio()
        editBio()
        logger.logEvent(Category.EDIT_PROFILE, Action.OPEN.text)
        tv_delete.setOnClickListener {
            showDeleteAccountDialog()
        }
        // Messages from the view model are shown as snackbars, and an empty message is skipped.
        editViewModel.messageEvent.observe(
            viewLifecycleOwner,
            EventObserver { message ->
                if (message != "") showSnackbar(message)
            }
        )
    }

    /**
     * Every watcher and button handler reads this view model's user with !!, so those handlers
     * assume a user has already been loaded.
     */
    private val editViewModel: ProfileEditViewModel by viewModel()

    /**
     * Only the most recently attached child that implements SignInDelegate is kept. Other children
     * are ignored.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment is SignInDelegate) {
            delegate = childFragment
        }
    }

    /**
     * Every use goes through ?., so unlink and logout requests made before a delegate attaches are
     * silently skipped.
     */
    var delegate: SignInDelegate? = null

    /**
     * The sign-in delegate reports auth changes here and they are rendered like LiveData updates,
     * including closing the screen on null. A user becomes the view model's copy, whose networks the
     * unlink rule counts.
     */
    override fun handleUserAuth(user: User?) {
        // Setting the LiveData value re-runs the observer registered in showUserInfo(), while null
        // skips the LiveData and goes straight to the close path. LiveData.value may only be set
        // on the main thread.
        if (user != null) editViewModel.user.value = user else showUserInfo(user)
    }

    private fun showUserInfo() {
        editViewModel.user.observe(
            viewLifecycleOwner,
            Observer {
                showUserInfo(it)
            }
        )
    }

    /**
     * On null it tears the screen down: it dismisses the delete dialog if one was ever created,
     * hides the keyboard and pops this destination.
     */
    private fun showUserInfo(user: User?) {
        if (user == null) {
            // The lateinit check is needed because the delete dialog exists only after it has been
            // opened at least once.
            if (::deleteDialog.isInitialized) deleteDialog.dismiss()
            requireView().hideKeyboard()
            findNavController().popBackStack()
            return
        }

        // These titles read the user's stored values, which this call fills into the fields further down.
        tv_title_email.text = if ((user.email_temp ?: user.email).isNullOrBlank()) {
            resources.getString(R.string.edit_email_add)
        } else {
            resources.getString(R.string.edit_email_title)
        }

        tv_title_info.text = if (user.about.isNullOrBlank()) {
            resources.getString(R.string.edit_info_add)
        } else {
            resources.getString(R.string.edit_info_title)
        }

        // For each network, a non-null id shows its unlink row and hides its sign-in row. For
        // example, only fbId set shows Facebook's unlink row and sign-in rows for Google, VK and
        // Apple.
        user.let {
            if (it.fbId != null) {
                sign_in_facebook_container.visibility = View.GONE
                sign_out_facebook_container.visibility = View.VISIBLE
            } else {
                sign_in_facebook_container.visibility = View.VISIBLE
                sign_out_facebook_container.visibility = View.GONE
            }

            if (it.goId != null) {
                sign_in_google_container.visibility = View.GONE
                sign_out_google_container.visibility = View.VISIBLE
            } else {
                sign_in_google_container.visibility = View.VISIBLE
                sign_out_google_container.visibility = View.GONE
            }

            if (it.vkId != null) {
                sign_in_vk_container.visibility = View.GONE
                sign_out_vk_container.visibility = View.VISIBLE
            } else {
                sign_in_vk_container.visibility = View.VISIBLE
                sign_out_vk_container.visibility = View.GONE
            }

            if (it.apId != null) {
                sign_in_apple_container.visibility = View.GONE
                sign_out_apple_container.visibility = View.VISIBLE
            } else {
                sign_in_apple_container.visibility = View.VISIBLE
                sign_out_apple_container.visibility = View.GONE
            }

            // A pending email_temp is shown instead of email with a neutral check icon. The
            // confirmed check colour is applied only for a non-empty email with no email_temp. The
            // setText fires the email watcher, which finds the text equal to the stored value and
            // disables save and cancel.
            if (it.email_temp != null) {
                et_change_email.setText(it.email_temp)
                check_email_icon.setTextColor(requireContext().getAttributeColor(R.attr.lh_colorDivider))
            } else {
                et_change_email.setText(it.email)
                if (it.email.isNotEmpty()) {
                    check_email_icon.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorEmailCheck
                        )
                    )
                }
            }
            // The counters show a fixed limit of 400 for the bio and 40 for the name, matching the
            // watchers. For example, a 12-character name shows 12/40.
            if (it.about != null) {
                et_change_info.setText(it.about)
                bio_count.text = "${it.about!!.length}/400"
            }
            et_nickname.setText(it.displayName)
            name_count.text = "${it.displayName.length}/40"
        }
    }

    private fun initNavBar() {
        edit_profile_back_button.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    /**
     * All four unlink buttons go through the same confirmation alert, which refuses when fewer
     * than two networks are linked.
     */
    private fun initUser() {
        sign_out_facebook_btn.setOnClickListener {
            showRemoveSocialNetworkAlert(SocialNetworkNames.Facebook)
        }

        sign_out_google_btn.setOnClickListener {
            showRemoveSocialNetworkAlert(SocialNetworkNames.Google)
        }

        sign_out_vk_btn.setOnClickListener {
            showRemoveSocialNetworkAlert(SocialNetworkNames.Vkontakte)
        }

        sign_out_apple_btn.setOnClickListener {
            showRemoveSocialNetworkAlert(SocialNetworkNames.Apple)
        }
    }

    private fun initEmail() {
        et_change_email.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    val user = editViewModel.user.value!!
                    // With a pending email_temp, only text different from email_temp enables save
                    // and cancel. Typing it back exactly also resets the check icon to the neutral
                    // colour.
                    if (user.email_temp != null) {
                        if (editViewModel.user.value!!.email_temp.equals(p0.toString())) {
                            check_email_icon.setTextColor(requireContext().getAttributeColor(R.attr.lh_colorDivider))
                            edit_email_cancel.isEnabled = false
                            edit_email_save.isEnabled = false
                        } else {
                            edit_email_cancel.isEnabled = true
                            edit_email_save.isEnabled = true
                        }
                    } else {
                        if (editViewModel.user.value!!.email != p0.toString()) {
                            check_email_icon.setTextColor(requireContext().getAttributeColor(R.attr.lh_colorDivider))
                            edit_email_cancel.isEnabled = true
                            edit_email_save.isEnabled = true
                        } else {
                            if (editViewModel.user.value!!.email.isNotEmpty()) {
                                check_email_icon.setTextColor(
                                    ContextCompat.getColor(
                                        context!!,
                                        R.color.colorEmailCheck
                                    )
                                )
                            }
                            edit_email_cancel.isEnabled = false
                            edit_email_save.isEnabled = false
                        }
                    }
                }

                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                override fun onTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }
            }
        )
        // Cancel reverts to the same value the form displays, email_temp if present and otherwise
        // email. That setText fires the watcher, which disables both buttons again.
        edit_email_cancel.setOnClickListener {
            if (editViewModel.user.value!!.email_temp == null) {
                et_change_email.setText(editViewModel.user.value!!.email)
                it.hideKeyboard()
            } else {
                et_change_email.setText(editViewModel.user.value!!.email_temp)
                it.hideKeyboard()
            }
            et_change_email.clearFocus()
        }

        edit_email_save.setOnClickListener {
            editEmail()
            it.hideKeyboard()
        }
    }

    /**
     * checkEmail in the view model decides validity. Only an accepted address is logged and passed
     * to setEmail, otherwise an error snackbar is shown. Focus is cleared in both cases.
     */
    private fun editEmail() {
        val email = et_change_email.text.toString()
        if (editViewModel.checkEmail(email)) {
            logger.logEvent(Category.EDIT_PROFILE, Action.EDIT_EMAIL.text)
            editViewModel.setEmail(email)
        } else {
            showSnackbar("Некорректный адрес почты")
        }
        et_change_email.clearFocus()
    }

    /**
     * Follows the email watcher's pattern without the check icon: save and cancel are enabled only
     * while the text differs from displayName.
     */
    private fun initName() {
        et_nickname.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    if (editViewModel.user.value!!.displayName != p0.toString()) {
                        edit_name_cancel.isEnabled = true
                        edit_name_save.isEnabled = true
                    } else {
                        edit_name_cancel.isEnabled = false
                        edit_name_save.isEnabled = false
                    }
                }

                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                override fun onTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                    // The counter uses the new text's length, or 0 for null. For example, four
                    // typed characters show 4/40.
                    name_count.text = "${(p0?.length ?: 0)}/40"
                }
            }
        )
        edit_name_cancel.setOnClickListener {
            it.hideKeyboard()
            // The field is reset only when it differs from the stored name. When it is reset, the
            // watcher disables both buttons.
            if (editViewModel.user.value!!.displayName != et_nickname.text.toString()) {
                et_nickname.setText(editViewModel.user.value!!.displayName)
            }
            et_nickname.clearFocus()
        }
        // The name is passed to setName exactly as typed. This handler does no validation or
        // change check and logs no event.
        edit_name_save.setOnClickListener {
            it.hideKeyboard()
            editViewModel.setName(et_nickname.text.toString())
            et_nickname.clearFocus()
        }
    }

    private fun checkEditBio() {
        // requireArguments throws if the fragment was created without arguments. A true edit_bio
        // puts focus on the bio field and opens the keyboard straight away.
        if (requireArguments().getBoolean("edit_bio")) {
            et_change_info.requestFocus()
            et_change_info.showSoftKeyboard()
        }
    }

    private fun editBio() {
        et_change_info.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    // Compares the text with the stored about, which drives both bio buttons the
                    // same way as the name field.
                    if (editViewModel.user.value!!.about != p0.toString()) {
                        edit_bio_cancel.isEnabled = true
                        edit_bio_save.isEnabled = true
                    } else {
                        edit_bio_cancel.isEnabled = false
                        edit_bio_save.isEnabled = false
                    }
                }

                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                override fun onTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                    // Counts the new text's characters against the displayed 400, using 0 when the
                    // text is null.
                    bio_count.text = "${(p0?.length ?: 0)}/400"
                }
            }
        )
        edit_bio_cancel.setOnClickListener {
            it.hideKeyboard()
            if (editViewModel.user.value!!.about != et_change_info.text.toString()) {
                et_change_info.setText(editViewModel.user.value!!.about)
            }
            et_change_info.clearFocus()
        }
        edit_bio_save.setOnClickListener {
            it.hideKeyboard()
            val about = et_change_info.text.toString()
            // The bio is logged and saved only when it differs from the stored value. Unchanged
            // text just hides the keyboard and clears focus.
            if (editViewModel.user.value!!.about != about) {
                logger.logEvent(Category.EDIT_PROFILE, Action.EDIT_BIO.text)
                editViewModel.setAbout(about)
            }
            et_change_info.clearFocus()
        }
    }

    private fun showRemoveSocialNetworkAlert(socialNetwork: SocialNetworkNames) {
        val user = editViewModel.user.value!!

        // Collects the four network ids and drops nulls to count linked networks. For example,
        // Google and VK linked gives 2 and the alert opens, while only Apple linked gives 1 and
        // the tap does nothing.
        val countNetAcc = listOf(
            user.fbId,
            user.goId,
            user.vkId,
            user.apId
        ).filterNotNull().size

        // The last linked social network can't be unlinked
        if (countNetAcc < 2) return

        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        builder.setTitle("Отвязать аккаунт")
        builder.setMessage("Вы уверены, что хотите отвязать аккаунт ${socialNetwork.full}?")
        // Confirming logs the event and hands the network to the delegate. Nothing is unlinked if
        // no delegate has attached.
        builder.setPositiveButton(android.R.string.yes) { _, _ ->
            logger.logEvent(Category.EDIT_PROFILE, Action.REMOVE_SN.text)
            delegate?.removeSocialNetwork(socialNetwork)
        }
        builder.setNegativeButton(android.R.string.cancel) { _, _ ->
        }
        builder.show()
    }

    /**
     * Kept as a field so showUserInfo can dismiss it when the user becomes null. Each opening
     * replaces it with a new dialog.
     */
    private lateinit var deleteDialog: AlertDialog
    private fun showDeleteAccountDialog() {
        val inflater: LayoutInflater = LayoutInflater.from(requireContext())
        // Inflated without a parent because the dialog provides its own window. The root's layout
        // params from the XML are therefore not applied.
        val view: View = inflater.inflate(R.layout.dialog_user_delete, null)

        val alertDialog: AlertDialog.Builder =
            AlertDialog.Builder(requireContext(), R.style.dialog_theme)
        deleteDialog = alertDialog.create()
        deleteDialog.setView(view)

        val rgReason = view.findViewById<RadioGroup>(R.id.rg_reason)
        val otherButton = view.findViewById<RadioButton>(R.id.rb_other)

        view.findViewById<Button>(R.id.btn_cancel).setOnClickListener {
            deleteDialog.dismiss()
            it.hideKeyboard()
        }

        view.findViewById<Button>(R.id.btn_delete).setOnClickListener {
            // The reason sent is the checked option's label, or the free-text comment when the
            // other option is chosen. The callback given to deleteAccount asks the delegate to log
            // out.
            if (rgReason.checkedRadioButtonId != R.id.rb_other) {
                val choice =
                    view.findViewById<RadioButton>(rgReason.checkedRadioButtonId).text.toString()
                editViewModel.deleteAccount(choice) {
                    delegate?.logout()
                }
            } else {
                val comment = view.findViewById<EditText>(R.id.et_comment).text.toString()
                editViewModel.deleteAccount(comment) {
                    delegate?.logout()
                }
            }
            it.hideKeyboard()
        }

        // Any selection change hides the comment box and enables delete. Choosing the other option
        // still ends with the comment visible, because a radio button's click listener runs after
        // its checked-change listener.
        rgReason.setOnCheckedChangeListener { _, _ ->
            view.findViewById<View>(R.id.et_comment).visibility = View.GONE
            view.findViewById<Button>(R.id.btn_delete).isEnabled = true
        }

        otherButton.setOnClickListener {
            view.findViewById<View>(R.id.et_comment).visibility = View.VISIBLE
            // Posting delays the scroll until after the now-visible comment box is laid out, so
            // its bottom coordinate is known.
            view.findViewById<ScrollView>(R.id.sv_choices).post {
                view.findViewById<ScrollView>(R.id.sv_choices).smoothScrollTo(
                    0,
                    view.findViewById<EditText>(R.id.et_comment).bottom
                )
            }
        }

        deleteDialog.show()
    }

    /**
     * The wrapping view's border follows focus: the active drawable while the input is focused,
     * and the passive drawable otherwise.
     */
    private fun changeBordersColorOnFocus(
        editText: EditText,
        viewToChangeColor: View
    ) {
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewToChangeColor.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.border_active
                    )
            } else {
                viewToChangeColor.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.border_passive
                    )
            }
        }
    }
}
