/*
 * Shows the sign-in screen used by comments, either on its own or nested inside onboarding. On
 * view creation it reads the onboarding flag, hides the close button and rewrites the description
 * for the onboarding case, and wires close and system back. Both close and back pop the back stack
 * and store an auth-cancelled flag that depends on whether the screen came from settings. A child
 * SignInDelegateFragment is kept as the delegate. On successful sign-in the screen marks the
 * onboarding parent as authorized and closes.
 */
package ru.velvobex.android.ui.screens.comments

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.joanzapata.iconify.widget.IconTextView
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent
import ru.velvobex.android.R
import ru.velvobex.android.components.auth.SignInDelegate
import ru.velvobex.android.components.auth.SignInDelegateCallback
import ru.velvobex.android.components.auth.SignInDelegateFragment
import ru.velvobex.android.ui.base.NestedFragment
import ru.velvobex.android.ui.screens.onboarding.OnboardingFragment
import ru.velvobex.android.utils.SubscribersConnect
import ru.velvobex.android.utils.extenstions.getAttributeColor
import ru.velvobex.logic.local.LocalStorageDao
import ru.velvobex.logic.local.db.model.User

class CommentsAuthFragment :
	NestedFragment(R.layout.fragment_comments_auth),
	SignInDelegateCallback, KoinComponent {

	private val args: CommentsAuthFragmentArgs by navArgs()

	/**
	 * Set only when a SignInDelegateFragment child attaches; stays null otherwise.
	 */
	var delegate: SignInDelegate? = null

	/**
	 * Read from the raw arguments bundle rather than from args, so it defaults to false when the
	 * key is absent.
	 */
	var isFromOnboarding = false

	private val localStorageDao: LocalStorageDao by inject()

	/**
	 * Returns the fragment name from the navigation args, or the fixed onboarding label if reading
	 * the args throws.
	 */
	fun loginWithSpecificFragment(): String {
		try {
			return args.loginWithFragmentName
		}catch (_:Throwable){
			return "from onboarding"
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Достаем аргумент
		arguments?.let { bundle ->
			isFromOnboarding = bundle.getBoolean("isFromOnboarding", false)
		}

		// Если приложение открыто из онбординга, то поменяем текст и уберём крестик
		if(arguments != null && isFromOnboarding){
			requireView().findViewById<IconTextView>(R.id.close_auth).apply {
				visibility = View.GONE
			}

			requireView().findViewById<TextView>(R.id.tv_description).also {
				it.text = "Авторизуйтесь, чтобы добавлять статьи в «Избранное» и синхронизировать профиль с веб-версией сайта, комментировать материалы и получать уведомления об ответах, а также использовать многие другие функции."
			}
		}


		// Кнопка крестик, по нажатию на которую закрываем страничку с авторизацией
		requireView().findViewById<IconTextView>(R.id.close_auth).apply {
			setOnClickListener {
				findNavController().popBackStack()

				// записываем состояние, что пользователь не авторизовался
				localStorageDao.setAuthCancelled(!args.isFromSetting)
			}
		}

		// Добавляем обработку кнопки назад в системе
		activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
			override fun handleOnBackPressed() {
				(parentFragment as? OnboardingFragment)?.shouldLogExit = false
				findNavController().popBackStack()

				localStorageDao.setAuthCancelled(!args.isFromSetting)
			}
		})


		initAuthPolicy()
	}


	private fun initAuthPolicy() {
		val spannable = SpannableStringBuilder("Авторизуясь, вы соглашаетесь с условиями ")
		spannable.append("пользовательского соглашения")

		// The link covers the last 28 characters, which is exactly the length of
		// "пользовательского соглашения" just appended.
		spannable.setSpan(
			object : ClickableSpan() {
				override fun onClick(widget: View) {
					SubscribersConnect.openTermsPolicy(requireContext())
				}

				// Overrides the default link style with no underline and a themed colour.
				override fun updateDrawState(ds: TextPaint) {
					ds.isUnderlineText = false
					ds.color = requireContext().getAttributeColor(R.attr.lh_colorFoldersManagement)
				}
			},
			spannable.length - 28,
			spannable.length,
			0
		)

		spannable.append(" и ")
		spannable.append("политикой обработки персональных данных")

		// Here 39 is the length of "политикой обработки персональных данных", so the span starts
		// after " и ".
		spannable.setSpan(
			object : ClickableSpan() {
				override fun onClick(widget: View) {
					SubscribersConnect.openPrivacyPolicy(requireContext())
				}

				override fun updateDrawState(ds: TextPaint) {
					ds.isUnderlineText = false
					ds.color = requireContext().getAttributeColor(R.attr.lh_colorFoldersManagement)
				}
			},
			spannable.length - 39,
			spannable.length,
			0
		)

		requireView().findViewById<TextView>(R.id.auth_policy)?.text = spannable
		// Without LinkMovementMethod the ClickableSpan onClick handlers would never fire.
		requireView().findViewById<TextView>(R.id.auth_policy)?.movementMethod = LinkMovementMethod.getInstance()
	}

	override fun onAttachFragment(childFragment: Fragment) {
		super.onAttachFragment(childFragment)
		if (childFragment is SignInDelegateFragment) delegate = (childFragment as SignInDelegate)
	}

	/**
	 * A null user is ignored, and the screen stays open.
	 */
	override fun handleUserAuth(user: User?) {
		// пользователь авторизовался успешно
		user?.let {
			(parentFragment as? OnboardingFragment)?.hasAuthorized = true
			findNavController().popBackStack()
		}
	}

	override fun onPause() {
		super.onPause()
		(parentFragment as? OnboardingFragment)?.isFromAuth = true
	}
}
