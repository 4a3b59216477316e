/*
 * A fragment base that inflates its layout binding once in onCreate, without a parent, and returns
 * that same root from every onCreateView, so the views live as long as the fragment.
 * getBaseViewModel looks up the view model in the parent fragment's store, so sibling fragments
 * share one instance, and it throws when there is no parent fragment. The load flag starts false
 * and changes only through setLoadStarted.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/**
 * A fragment whose binding of [layoutId] is made in onCreate, and whose view model is the parent
 * fragment's instance of [viewModelClass].
 */
abstract class BaseFragment<B : ViewDataBinding, VM : ViewModel>(
    private val layoutId: Int,
    private val viewModelClass: KClass<VM>
) : Fragment() {
    var binding: B? = null
        private set

    private var loadStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), layoutId, null, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding?.root
    }

    fun getBaseViewModel(): VM = ViewModelProvider(requireParentFragment())[viewModelClass.java]

    fun isLoadStarted() = loadStarted

    fun setLoadStarted(started: Boolean) {
        loadStarted = started
    }
}
