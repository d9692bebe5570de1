/*
 * Holds no state or logic; LanguageActivity only binds it to the layout as vm.
 */
package com.obtafen.hylogy.ui.account.language

import androidx.lifecycle.ViewModel

class LanguageViewModel : ViewModel() {

}
