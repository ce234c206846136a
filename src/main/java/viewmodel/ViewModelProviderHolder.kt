package viewmodel

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.P_2
import androidx.lifecycle.S_2
import androidx.lifecycle.T_2
import androidx.lifecycle.U_2
import app.kotlin.ViewModelChecker
import reflection.JavaClassMapping
import viewmodelextras.MutableViewModelExtras
import viewmodelextras.ViewModelExtras
import viewmodelkeys.ViewModelKeyExtra
import Y1.a_2

// Serves both as a view binding root holder and as a view model provider, selected by kind.
class ViewModelProviderHolder : a_2 {
    /**
     * Holds the view root for kinds 1 to 12, or the view model store for kind 13.
     */
    var holder: Any? = null
    val kind: Int
    var factory: Any? = null
    var extras: Any? = null

    constructor() {
        kind = 14
    }

    constructor(store: U_2, factory: S_2?, extras: ViewModelExtras) {
        kind = 13
        this.holder = store
        this.factory = factory
        this.extras = extras
    }

    /**
     * The meaning of factory and extras depends on kind; only getViewModel casts them to a factory
     * and extras.
     */
    constructor(root: Any?, kind: Int, viewModelFactory: Any?, viewModelStore: Any?) {
        this.kind = kind
        this.holder = root
        this.factory = viewModelFactory
        this.extras = viewModelStore
    }

    /**
     * Kinds outside 1 to 11, including 13 and 14, use the LinearLayout cast, so a null holder or a
     * different view throws.
     */
    override fun getRoot(): View {
        return when (this.kind) {
            1 -> holder as CoordinatorLayout
            2 -> holder as ConstraintLayout
            3 -> holder as ConstraintLayout
            4 -> holder as LinearLayout
            5 -> holder as ConstraintLayout
            6 -> holder as ConstraintLayout
            7 -> holder as RelativeLayout
            8 -> holder as RelativeLayout
            9 -> holder as LinearLayout
            10 -> holder as RelativeLayout
            11 -> holder as LinearLayout
            else -> holder as LinearLayout
        }
    }

    /**
     * Needs holder to be a U_2, as set by the kind 13 constructor.
     */
    fun getViewModel(modelClass: ViewModelChecker, key: String): P_2 {
        val store = holder as U_2
        val viewmodel = store.a[key]
        // A cached model is reused only if it passes the check, and the factory is notified only
        // when it is a T_2.
        if (modelClass.isValid(viewmodel)) {
            (factory as? T_2)?.b(viewmodel!!)
            return viewmodel as P_2
        }

        // Adds the key to the extras handed to the factory.
        val extras = MutableViewModelExtras(this.extras as ViewModelExtras)
        extras.map[ViewModelKeyExtra] = key
        val viewModelFactory = factory as S_2
        // Falls back to the older factory overloads when the newer one is not implemented.
        val viewModel: P_2 = try {
            viewModelFactory.a(modelClass, extras)
        } catch (e: AbstractMethodError) {
            try {
                viewModelFactory.i(JavaClassMapping.toJavaClass(modelClass), extras)
            } catch (e1: AbstractMethodError) {
                viewModelFactory.f(JavaClassMapping.toJavaClass(modelClass))
            }
        }
        // A model already stored under the key is replaced, and a() is called on the one it
        // displaced.
        val previous = store.a.put(key, viewModel)
        previous?.a()
        return viewModel
    }
}
