/*
 * Abstract data-binding base for a top-banners item: a view pager with an indicator, plus a
 * TopBannerAttributes variable that a concrete binding's setAttributes fills in.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import sc.stamp.briralix.data.OriginalHomeMeta;
import sc.stamp.briralix.template.ui.CarouselBannerIndicatorView;
import sc.stamp.briralix.template.ui.home.HomeCommonTopBannersViewPager;
import androidx.databinding.DataBindingUtil;
import com.meltenex.app.R;

public abstract class TopBannersBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    public final CarouselBannerIndicatorView indicator;
    public final HomeCommonTopBannersViewPager viewPager;
    public OriginalHomeMeta.TopBannerAttributes attributes;

    public abstract void setAttributes(OriginalHomeMeta.TopBannerAttributes topBannerAttributes);

    public TopBannersBaseBinding(Object obj, View view, HomeCommonTopBannersViewPager homeCommonTopBannersViewPager, CarouselBannerIndicatorView carouselBannerIndicatorView) {
        // The constructor takes the view pager before the indicator, the reverse of the field
        // order above.
        super(obj, view, 0);
        this.viewPager = homeCommonTopBannersViewPager;
        this.indicator = carouselBannerIndicatorView;
    }

    public static TopBannersBaseBinding bind(View view) {
        // Binds an inflated view with the default component; the cast holds only for a view
        // inflated from home_common_top_banners_item.
        return (TopBannersBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_common_top_banners_item);
    }
}
