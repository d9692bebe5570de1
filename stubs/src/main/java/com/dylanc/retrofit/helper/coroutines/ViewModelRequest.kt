// Stand-in for RetrofitHelper's ViewModelRequest (com.dylanc.retrofit.helper.coroutines): a request holder kept by RequestProvider.
package com.dylanc.retrofit.helper.coroutines

import androidx.lifecycle.ViewModel
import com.dylanc.retrofit.helper.coroutines.livedata.RequestLiveData

abstract class ViewModelRequest : ViewModel() {
    /** true while one of this request's calls runs, false when it ends. */
    val isLoading = RequestLiveData<Boolean>()

    /** The failure of any of this request's calls. */
    val exception = RequestLiveData<Throwable>()
}
