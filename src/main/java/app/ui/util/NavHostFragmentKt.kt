package app.ui.util

import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment

/**
 * The NavHostFragment added under this tag, or null when there is none.
 */
fun FragmentManager.findNavHostFragment(tag: String): NavHostFragment? =
    findFragmentByTag(tag) as? NavHostFragment
