package viewmodel

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KClass

// Serves both as a view binding root holder and as a view model provider, selected by kind.
class ViewModelProviderHolder : ViewBinding {
    /**
     * Holds the view root for kinds 1 to 12, or the view model store for kind 13.
     */
    var holder: Any? = null
    val kind: Int
    @JvmField
    var factory: Any? = null
    @JvmField
    var extras: Any? = null

    constructor() {
        kind = 14
    }

    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory?, extras: CreationExtras) {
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
     * Needs holder to be a ViewModelStore, as set by the kind 13 constructor.
     */
    fun getViewModel(modelClass: KClass<out ViewModel>, key: String): ViewModel {
        val store = holder as ViewModelStore
        val viewmodel = store.get(key)
        // A cached model is reused only if it passes the check, and the factory is notified only
        // when it is an OnRequeryFactory.
        if (modelClass.isInstance(viewmodel)) {
            (factory as? ViewModelProvider.OnRequeryFactory)?.onRequery(viewmodel!!)
            return viewmodel as ViewModel
        }

        // Adds the key to the extras handed to the factory.
        val extras = MutableCreationExtras(this.extras as CreationExtras)
        extras[ViewModelProvider.VIEW_MODEL_KEY] = key
        val viewModelFactory = factory as ViewModelProvider.Factory
        @Suppress("UNCHECKED_CAST")
        val viewModelClass = modelClass as KClass<ViewModel>
        // Falls back to the older factory overloads when the newer one is not implemented.
        val viewModel: ViewModel = try {
            viewModelFactory.create(viewModelClass, extras)
        } catch (e: AbstractMethodError) {
            try {
                viewModelFactory.create(viewModelClass.java, extras)
            } catch (e1: AbstractMethodError) {
                viewModelFactory.create(viewModelClass.java)
            }
        }
        // A model already stored under the key is replaced; the store clears the one it displaced.
        store.put(key, viewModel)
        return viewModel
    }
}
