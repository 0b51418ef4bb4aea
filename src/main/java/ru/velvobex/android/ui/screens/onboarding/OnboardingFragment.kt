/*
 * Runs the paged onboarding screen: a ViewPager filled by OnboardingPagerFragment, back and next
 * buttons, a row of page indicators, and analytics events for each page shown and for how the
 * screen was left. Whether the user is authorized decides the page count, the last page and the
 * event actions, and it is read from localStorageDao each time it is needed. onPageSelected keeps
 * the back button, the indicators and the next button's action in step with the current page. The
 * close button, system back and the final next press clear shouldLogExit before popping the back
 * stack, and onStop reads that flag with isFromAuth and hasAuthorized to choose its event.
 */
package ru.velvobex.android.ui.screens.onboarding

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isInvisible
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import kotlinx.android.synthetic.main.fragment_onboarding.view.*
import org.koin.android.ext.android.inject
import ru.velvobex.android.R
import ru.velvobex.android.ui.base.NestedFragment
import ru.velvobex.android.utils.logger.Action
import ru.velvobex.android.utils.logger.Category
import ru.velvobex.android.utils.logger.ILogger
import ru.velvobex.logic.local.LocalStorageDao

class OnboardingFragment : NestedFragment(R.layout.fragment_onboarding) {

    private val localStorageDao: LocalStorageDao by inject()

    private val logger: ILogger by inject()

    /**
     * Starts true and is cleared by every exit path this fragment handles itself, so onStop logs
     * "close" (from auth) or nothing (otherwise) for those, and an exit event for any other stop.
     */
    var shouldLogExit = true

    /**
     * Neither flag is assigned in this file; both are read only in onStop.
     */
    var isFromAuth = false

    var hasAuthorized = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Computed once when the view is created and captured by the page listener, so every page
        // event of this view uses the same action.
        val source = if (localStorageDao.isAuthorized()) Action.SCREEN_VIEWS_AUTHORIZED.text else Action.SCREEN_VIEWS_NOT_AUTHORIZED.text

        // The opening page is logged here with label "1"; later pages are logged in onPageSelected
        // as position + 1.
        logger.logEvent(
            category = Category.ONBOARDING,
            action = source,
            label = "1"
        )
        view.vp_container.adapter = OnboardingPagerFragment(childFragmentManager, localStorageDao)
        // This plain "advance one page" listener is replaced in onPageSelected, which also handles
        // the last page.
        view.btn_next.setOnClickListener {
            view.vp_container.setCurrentItem(view.vp_container.currentItem + 1, true)
        }

        // Invisible rather than gone, so the button keeps its space and the layout does not shift
        // when it appears on later pages.
        view.btn_back.isInvisible = true
        view.btn_back.setOnClickListener {
            view.vp_container.setCurrentItem(view.vp_container.currentItem - 1, true)
        }

        // Hiding the third indicator matches the adapter, which gives authorized users 3 pages
        // instead of 4.
        if (localStorageDao.isAuthorized()) {
            view.intro_indicator_3.visibility = View.GONE
        } else {
            view.intro_indicator_3.visibility = View.VISIBLE
        }

        view.close_auth.setOnClickListener {
            shouldLogExit = false
            findNavController().popBackStack()
        }

        // Tied to viewLifecycleOwner, so the callback is removed with the view; it takes back
        // presses away from the activity's default handling.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    shouldLogExit = false
                    findNavController().popBackStack()
                }
            }
        )

        view.vp_container.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                logger.logEvent(
                    category = Category.ONBOARDING,
                    action = source,
                    label = (position + 1).toString()
                )

                if (position == 0) {
                    view.btn_back.isInvisible = true
                } else {
                    view.btn_back.visibility = View.VISIBLE
                }

                // The child at the same index as the page gets the selected drawable; for position
                // 1 the second indicator is selected and all others unselected.
                view.ll_indicators.children.forEachIndexed { index, view ->
                    if (position == index) {
                        view.background = ContextCompat.getDrawable(requireContext(), R.drawable.indicator_selected)
                    } else {
                        view.background = ContextCompat.getDrawable(requireContext(), R.drawable.indicator_unselected)
                    }
                }

                // Authorized users have 3 pages, so the last is position 2; others have 4, so the
                // last is position 3.
                val btn = view.btn_next

                // On the last page the "next" button closes onboarding instead of paging
                if (position == 3 || (position == 2 && localStorageDao.isAuthorized())) {
                    btn.setOnClickListener {
                        shouldLogExit = false
                        findNavController().popBackStack()
                    }
                } else {
                    btn.setOnClickListener {
                        view.vp_container.setCurrentItem(view.vp_container.currentItem + 1, true)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * From auth, the label is "authorization" if hasAuthorized is set, else "exit" if no handled
     * exit happened, else "close"; otherwise an event is logged only for unhandled exits.
     */
    override fun onStop() {
        super.onStop()
        if (isFromAuth) {
            if (hasAuthorized) {
                logger.logEvent(
                    category = Category.ONBOARDING,
                    action = Action.FINISH_NOT_AUTHORIZED.text,
                    label = "authorization"
                )
            } else if (shouldLogExit) {
                logger.logEvent(
                    category = Category.ONBOARDING,
                    action = Action.FINISH_NOT_AUTHORIZED.text,
                    label = "exit"
                )
            } else {
                logger.logEvent(
                    category = Category.ONBOARDING,
                    action = Action.FINISH_NOT_AUTHORIZED.text,
                    label = "close"
                )
            }
        } else {
            // The label is the page number shown when leaving, e.g. leaving on position 2 logs
            // "3".
            if (shouldLogExit) {
                if (localStorageDao.isAuthorized()) {
                    logger.logEvent(
                        category = Category.ONBOARDING,
                        action = Action.EXIT_AUTHORIZED.text,
                        label = (requireView().vp_container.currentItem + 1).toString()
                    )
                } else {
                    logger.logEvent(
                        category = Category.ONBOARDING,
                        action = Action.EXIT_NOT_AUTHORIZED.text,
                        label = (requireView().vp_container.currentItem + 1).toString()
                    )
                }
            }
        }
    }

}
