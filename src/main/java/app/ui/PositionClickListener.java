/*
 * Binds a fixed item position to a click listener, so one shared handler learns which item was
 * clicked. The clicked view is ignored.
 */
package app.ui;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

  public final PositionHandler handler;
  public final int position;

  public interface PositionHandler {
    void onPosition(int position);
  }

  public PositionClickListener(PositionHandler handler, int position) {
    this.handler = handler;
    this.position = position;
  }

  @Override
  public final void onClick(View v) {
    handler.onPosition(position);
  }
}
