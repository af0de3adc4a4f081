/*
 * Holds a LoadMoreHost, whose single loadMore method is the target for an endless list's load-more
 * listener.
 */
package app.ui;

import sc.stamp.briralix.template.ui.EndlessRecyclerView;

public final class LoadMoreListener implements EndlessRecyclerView.OnLoadMoreListener {

  public final LoadMoreHost host;

  public interface LoadMoreHost {
    void loadMore();
  }

  public LoadMoreListener(LoadMoreHost host) {
    this.host = host;
  }
}
