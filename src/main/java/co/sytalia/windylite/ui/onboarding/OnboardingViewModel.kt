/*
 * Finishes onboarding in the session manager on the IO dispatcher inside viewModelScope, so the
 * caller doesn't wait and the work is cancelled when the view model is cleared.
 */
package co.sytalia.windylite.ui.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.sytalia.windylite.core.session.CynovikSessionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class OnboardingViewModel @Inject constructor(
    val sessionManager: CynovikSessionManager
) : ViewModel() {

    fun completeOnboarding() {
        viewModelScope.launch(Dispatchers.IO) {
            sessionManager.completeOnboarding()
        }
    }
}
