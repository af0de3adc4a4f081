/*
 * Click handler tied to one shop item that, on tap, reads the item's link and sets it on the
 * owning adapter's view model message, wrapped in a ConsumableEvent.
 */
package app.shop.click;

import android.view.View;

import app.ui.util.ConsumableEvent;
import sc.stamp.briralix.template.model.ShopModel;

public final class ShopItemClickListener implements View.OnClickListener {
    public final ShopMapPagerAdapter owner;
    /**
     * Fixed at construction, so each listener always reports the item it was created with.
     */
    public final ShopModel item;

    public ShopItemClickListener(ShopMapPagerAdapter owner, ShopModel item) {
        this.owner = owner;
        this.item = item;
    }

    // Passes the shop's link to the view model as a one-time event.
    @Override
    public final void onClick(View view) {
        ShopMapPagerAdapter owner = this.owner;
        ShopModel model = this.item;

        String link = model.getLink();
        ShopMapViewModel viewModel = owner.getViewModel();

        // Every click sets a new event.
        viewModel.getMessage().setValue(new ConsumableEvent<>(link));
    }
}
