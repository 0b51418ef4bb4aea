package ru.velvobex.android.ui.screens.favorite.folders.onboarding

import androidx.constraintlayout.motion.widget.MotionLayout

/**
 * Host callbacks for folders onboarding; toggleOnboardingState receives the MotionLayout to
 * animate, so implementations need no reference of their own.
 */
interface FoldersOnboardingListener {

    // Функция для перехода к созданию новой папки
    fun toCreateNewFolder()

    // Функция для переключения состояния анимации MotionLayout
    fun toggleOnboardingState(motionLayout: MotionLayout)

    // Функция для проверки наличия подключения к интернету
    fun isInternetConnected(): Boolean

    // Функция для отображения сообщения о необходимости подключения к интернету
    fun showInternetRequiredMessage()

}
