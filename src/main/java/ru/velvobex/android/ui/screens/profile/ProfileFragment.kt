/*
 * Shows the profile screen, switching between a sign-in panel and a user panel as
 * authViewModel.userLiveData emits. onViewCreated asks for fresh user info, wires the buttons,
 * builds the terms text with two clickable links and fills the version label, then observes the
 * user. Logout goes through a SignInDelegate captured when a matching child fragment attaches. How
 * the avatar is loaded depends on favoriteViewModel's auth status.
 */
package ru.velvobex.android.ui.screens.profile

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ru.velvobex.android.R
import ru.velvobex.android.components.auth.AuthViewModel
import ru.velvobex.android.components.auth.SignInDelegate
import ru.velvobex.android.components.auth.SignInDelegateCallback
import ru.velvobex.android.ui.base.NestedFragment
import ru.velvobex.android.ui.screens.favorite.FavoriteViewModel
import ru.velvobex.android.utils.SubscribersConnect
import ru.velvobex.android.utils.extenstions.getAttributeColor
import ru.velvobex.logic.local.db.model.User
import ru.velvobex.logic.network.AuthStatus

class ProfileFragment : NestedFragment(R.layout.fragment_profile),
    SignInDelegateCallback {

    /**
     * All three view models are activity-scoped through sharedViewModel, so their state is shared
     * with other screens in the same activity.
     */
    private val viewModel: ProfileViewModel by sharedViewModel()
    private val authViewModel: AuthViewModel by sharedViewModel()
    private val favoriteViewModel: FavoriteViewModel by sharedViewModel()
    /**
     * This stays null until a child fragment implementing SignInDelegate attaches, and logout does
     * nothing until then.
     */
    private var delegate: SignInDelegate? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The refresh is requested before observing, and the observer also receives whatever value
        // the LiveData already holds.
        authViewModel.updateUserInfo()
        initButtons()
        setAuthPolicy()
        initVersionApp()
        authViewModel.userLiveData.observe(viewLifecycleOwner) {
            handleUserAuth(it)
        }
    }

    private fun setAuthPolicy() {
        // The span ranges below count back from the end of the text, so each span covers exactly
        // the phrase appended just before it.
        val tvDrawableFlowed: SpannableStringBuilder = SpannableStringBuilder("Авторизуясь, вы соглашаетесь с условиями ")
        tvDrawableFlowed.append("пользовательского соглашения")

        // The range length of 28 equals the length of "пользовательского соглашения" (17 + 1 +
        // 10), so changing that wording means changing the number.
        tvDrawableFlowed.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    SubscribersConnect.openTermsPolicy(this@ProfileFragment.requireContext())
                }

                // The link loses its underline and takes a theme attribute colour in place of the
                // default link style.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    ds.color = requireContext().getAttributeColor(R.attr.lh_colorFoldersManagement)
                }
            },
            tvDrawableFlowed.length - 28,
            tvDrawableFlowed.length,
            0
        )
        tvDrawableFlowed.append(" и ")
        tvDrawableFlowed.append("политикой обработки персональных данных")

        // The range length of 39 equals the length of "политикой обработки персональных данных" (9
        // + 1 + 9 + 1 + 12 + 1 + 6).
        tvDrawableFlowed.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    SubscribersConnect.openPrivacyPolicy(this@ProfileFragment.requireContext())
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    ds.color = requireContext().getAttributeColor(R.attr.lh_colorFoldersManagement)
                }
            },
            tvDrawableFlowed.length - 39,
            tvDrawableFlowed.length,
            0
        )
        // Without LinkMovementMethod, the ClickableSpans would draw but never receive taps.
        view?.findViewById<TextView>(R.id.auth_policy)?.text = tvDrawableFlowed
        view?.findViewById<TextView>(R.id.auth_policy)?.movementMethod =
            LinkMovementMethod.getInstance()
    }

    /**
     * This captures a child fragment that implements SignInDelegate, so the logout button can
     * reach it.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment is SignInDelegate) {
            delegate = childFragment
        }
    }

    private fun initButtons() {
        requireView().findViewById<ImageView>(R.id.toolbarBack).setOnClickListener {
            requireActivity().onBackPressed()
        }
        requireView().findViewById<ConstraintLayout>(R.id.open_rules).setOnClickListener {
            findNavController().navigate(ProfileFragmentDirections.actionProfileToUsage())
        }
        requireView().findViewById<ConstraintLayout>(R.id.logout_button).setOnClickListener {
            delegate?.logout()
        }
        requireView().findViewById<TextView>(R.id.add_user_bio_btn).setOnClickListener {
            // Both edit buttons open the same destination: this one passes true and the settings
            // row below passes false.
            findNavController().navigate(ProfileFragmentDirections.actionProfileFragmentToEditProfileFragment(true))
        }
        requireView().findViewById<ConstraintLayout>(R.id.open_set_user_button).setOnClickListener {
            findNavController().navigate(ProfileFragmentDirections.actionProfileFragmentToEditProfileFragment(false))
        }
    }

    private fun initVersionApp() {
        requireView().findViewById<TextView>(R.id.version_app_auth).text =
            "Версия приложения: " + viewModel.versionApp
    }

    /**
     * A null user shows the sign-in panel and hides the user panel. initUserInfo then returns
     * without touching the user fields, so they keep their last values while hidden.
     */
    override fun handleUserAuth(user: User?) {
        if (user == null) {
            requireView().findViewById<ScrollView>(R.id.signIn).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.user_view).visibility = View.GONE
        }else {
            requireView().findViewById<ScrollView>(R.id.signIn).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.user_view).visibility = View.VISIBLE
        }
        initUserInfo(user)
    }

    private fun initUserInfo(user: User?){
        Log.d("Avatar", "ava = " + user?.image)
        if (user != null) {
            requireView().findViewById<TextView>(R.id.user_text).text = user.displayName
            // Unless the status is SAME_AUTH, the avatar skips Picasso's memory and network
            // caches, so an image cached under another login is not reused. A user without an
            // avatar has image "", which Picasso refuses: null loads nothing.
            if (favoriteViewModel.authStatus.value != AuthStatus.SAME_AUTH) {
                Picasso.get()
                    .load(user.image.ifEmpty { null })
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .into(requireView().findViewById<CircleImageView>(R.id.user_avatar))
            }else {
                Picasso.get()
                    .load(user.image.ifEmpty { null })
                    .into(requireView().findViewById<CircleImageView>(R.id.user_avatar))
            }
            // The bio button is made visible here, but the about check below decides its final
            // state.
            requireView().findViewById<TextView>(R.id.add_user_bio_btn).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.open_set_user_button).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.user_date).text =
                "Зарегистрирован(а) " + user.createdAt
            // An about text that is null or empty hides the bio label and offers the add-bio
            // button; any other value shows the text and hides the button.
            if (!user.about.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.user_info).text = user.about
                requireView().findViewById<TextView>(R.id.user_info).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.add_user_bio_btn).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.user_info).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.add_user_bio_btn).visibility = View.VISIBLE
            }
        }
    }
}
