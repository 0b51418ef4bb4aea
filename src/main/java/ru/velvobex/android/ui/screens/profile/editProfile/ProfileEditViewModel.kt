/*
 * Backs a profile-edit screen. It keeps the current user in LiveData and lets the screen change
 * the email, name and bio, or delete the account. Each change runs its repository call inside
 * doWork. On success it re-reads the user from the repository and posts that, so observers see
 * what was stored rather than what was typed. Messages for the user go out through messageEvent,
 * each wrapped in an Event. setEmail does not call checkEmail itself.
 */
package ru.velvobex.android.ui.screens.profile.editProfile

import androidx.lifecycle.MutableLiveData
import ru.velvobex.android.ui.base.BaseViewModel
import ru.velvobex.android.utils.Event
import ru.velvobex.logic.local.db.model.User
import ru.velvobex.logic.network.Result
import ru.velvobex.logic.repository.user.UserRepository
import ru.velvobex.logic.utils.ERROR_EMAIL_BUSY

class ProfileEditViewModel(private val userRepository: UserRepository) : BaseViewModel() {
    val user: MutableLiveData<User> = MutableLiveData<User>()
    val messageEvent: MutableLiveData<Event<String>> = MutableLiveData<Event<String>>()

    init {
        // The user is loaded synchronously here, so the LiveData has a value as soon as the view
        // model exists.
        user.value = userRepository.getUser()
    }

    fun checkEmail(newEmail: String): Boolean {
        val emailPattern = Regex("^[a-zA-Z0-9_+&*-]+(?:\\.[a-zA-Z0-9_+&*-]+)*@(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,7}$")
        if (newEmail.isEmpty()) {
            //nothing entered
            return false
        } else {
            var matched = emailPattern.matches(newEmail)
            return matched
        }
    }

    fun setEmail(newEmail: String) {
        doWork {
            val result = userRepository.updateEmail(newEmail)
            if (result.status == Result.Status.SUCCESS) {
                user.postValue(userRepository.getUser())
                messageEvent.postValue(Event("На указанный почтовый ящик отправленно письмо с подтверждением. Пожалуйста проверьте почтовый ящик в течение суток."))
            }
            else {
                doWorkInMainThread {
                    // The busy-email code is swapped for a fixed message, and any other failure
                    // text is shown as returned.
                    if (result.message == ERROR_EMAIL_BUSY) {
                        messageEvent.postValue(Event("Email уже занят"))
                    } else {
                        messageEvent.postValue(Event(result.message))
                    }
                }
            }
        }
    }

    fun setName(newName: String) {
        doWork {
            // A false result posts nothing, so the screen gets no message.
            if (userRepository.updateName(newName)) {
                user.postValue(userRepository.getUser())
                doWorkInMainThread {
                    messageEvent.postValue(Event("Ник успешно обновлен"))
                }
            }
        }
    }

    fun setAbout(newBio: String) {
        doWork {
            if (userRepository.updateAbout(newBio)) {
                user.postValue(userRepository.getUser())
                doWorkInMainThread {
                    messageEvent.postValue(Event("Информация о себе обновлена"))
                }
            }
        }
    }

    fun deleteAccount(reason: String, callback: () -> Unit) {
        // Known reasons map to fixed codes; any other text is sent along with code "000"
        val id = when(reason) {
            "Мне не нравятся статьи" -> "001"
            "Я не нахожу сайт полезным" -> "002"
            "Меня беспокоит конфиденциальность" -> "003"
            "У меня есть другой аккаунт" -> "004"
            "Это временно. Я еще вернусь" -> "005"
            "Я провожу на сайте слишком много времени" -> "006"
            else -> "000"
        }
        // Free text is sent only with code "000", and known reasons send just their code.
        val otherMessage = if (id == "000") reason else null
        doWork {
            userRepository.archiveUser(id, otherMessage)
            doWorkInMainThread {
                // The callback runs on the main thread once archiveUser returns, whatever its
                // result.
                callback()
            }
        }
    }
}
