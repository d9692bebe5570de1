/*
 * Lets each launch bring its own one-shot result callback, instead of a single callback fixed when
 * the launcher is registered. The constructor registers once with the caller. Then launch stores
 * the callback, and the registered handler passes the result to it and clears it.
 */
package com.dylanc.activityresult.launcher;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

public class BaseActivityResultLauncher<I, O> {
     private final ActivityResultLauncher<I> launcher;
     /**
      * Holds one pending callback; launching again before a result arrives replaces it, so the
      * earlier callback is never called.
      */
     private ActivityResultCallback<O> callback;

     public BaseActivityResultLauncher(ActivityResultCaller caller, ActivityResultContract<I, O> contract) {
         this.launcher = caller.registerForActivityResult(contract, result -> {
             if (callback != null) {
                  callback.onActivityResult(result);
                  // Cleared after delivery, so a result that arrives without a new launch is
                  // dropped rather than sent to the old callback.
                  callback = null;
             }
         });
    }

    public void launch(I input, ActivityResultCallback<O> callback) {
        launch( input,  null,  callback);
    }

    public void launch(I input, ActivityOptionsCompat options, ActivityResultCallback<O> callback) {
         this.callback = callback;
         launcher.launch(input, options);
    }
}
