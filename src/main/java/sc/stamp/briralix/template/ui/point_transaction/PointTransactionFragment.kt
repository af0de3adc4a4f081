/*
 * Shows the user's point transactions as a paged list in a Compose UI with pull-to-refresh. The
 * view model's paging flow becomes lazy paging items, and their refresh load state and item count
 * decide when the refresh indicator spins. The pull gesture and the content's own refresh request
 * both call refresh on the same paging items. The composition is disposed when the fragment's view
 * lifecycle is destroyed.
 */
package sc.stamp.briralix.template.ui.point_transaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.accompanist.appcompattheme.AppCompatTheme
import app.menu.createViewModelFactory
import app.points.ui.PointTransactionsView
import app.points.ui.PointTransactionViewModel
import app.ui.util.primaryColor

class PointTransactionFragment : Fragment() {

    /**
     * Built lazily by the factory from createViewModelFactory(this) and scoped to this fragment;
     * first read inside setContent, after the fragment is attached.
     */
    private val viewModel: PointTransactionViewModel by viewModels { createViewModelFactory(this) }

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // A ComposeView is returned instead of an inflated layout, so inflater and container go
        // unused.
        return ComposeView(requireContext()).apply {
            // Dispose of the Composition when the view's LifecycleOwner
            // is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                AppCompatTheme {
                    // Changes to the load state or item count of the collected paging items
                    // trigger recomposition, which recomputes isRefreshing below.
                    val pagingCollection = viewModel.pointTransactionFlow.collectAsLazyPagingItems()
                    // Show the indicator only while reloading a list that already has items
                    val isRefreshing = pagingCollection.loadState.refresh == LoadState.Loading
                            && pagingCollection.itemCount > 0
                    // Scaffold padding is applied to the Box so the list and indicator stay clear
                    // of the scaffold's insets.
                    Scaffold { padding ->
                        val pullRefreshState = rememberPullRefreshState(
                            isRefreshing,
                            { pagingCollection.refresh() }
                        )
                        // The pullRefresh modifier sits on the Box that wraps the list, so the
                        // list's scroll gestures drive the pull state.
                        Box(
                            modifier = Modifier
                                .pullRefresh(pullRefreshState)
                                .padding(padding)
                        ) {
                            // Example: the first load has zero items, so isRefreshing stays false
                            // and no indicator shows; this content gets onRequestRefresh for its
                            // own refresh action.
                            PointTransactionsView.TransactionsContent(
                                items = pagingCollection,
                                onRequestRefresh = pagingCollection::refresh,
                                modifier = Modifier.fillMaxSize(),
                            )
                            val context = LocalContext.current
                            val isInspectionMode = LocalInspectionMode.current
                            // Drawn after the content so it overlays the top centre; in inspection
                            // mode it uses a fixed colour instead of the context's primaryColor.
                            PullRefreshIndicator(
                                refreshing = isRefreshing,
                                state = pullRefreshState,
                                modifier = Modifier.align(Alignment.TopCenter),
                                contentColor = if (isInspectionMode) Color(0xFFF44336) else Color(
                                    context.primaryColor
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
