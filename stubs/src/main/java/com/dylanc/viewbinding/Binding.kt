// Stand-in for ViewBindingKTX's binding() delegates and FragmentBindingDelegate (com.dylanc.viewbinding).
package com.dylanc.viewbinding

import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** Inflates VB on first use and sets it as the activity's content view. */
inline fun <reified VB : ViewBinding> ComponentActivity.binding(): Lazy<VB> = lazy {
    (VB::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB).also {
        setContentView(it.root)
        if (it is ViewDataBinding) it.lifecycleOwner = this
    }
}

/** Binds VB to the fragment's view (the one its constructor layout inflated) on first use after onCreateView. */
inline fun <reified VB : ViewBinding> Fragment.binding() = FragmentBindingDelegate {
    VB::class.java.getMethod("bind", View::class.java).invoke(null, requireView()) as VB
}

/** Keeps the binding that bind makes while the fragment's view lives; a new view gets a new binding. */
class FragmentBindingDelegate<VB : ViewBinding>(private val bind: () -> VB) : ReadOnlyProperty<Fragment, VB> {
    private var binding: VB? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): VB = binding ?: bind().also {
        if (it is ViewDataBinding) it.lifecycleOwner = thisRef.viewLifecycleOwner
        binding = it
        thisRef.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                binding = null
            }
        })
    }
}
