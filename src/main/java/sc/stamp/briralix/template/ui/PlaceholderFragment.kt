package sc.stamp.briralix.template.ui

import androidx.fragment.app.Fragment

/**
 * An empty screen standing in the navigation graphs for a destination whose fragment is not in the
 * build yet (each graph names the fragment it stands for).
 */
class PlaceholderFragment : Fragment()
