/*
 * Turns Android layout resource ids into data-binding objects for this app's screens and list
 * items. A static SparseIntArray maps each of 55 R.layout ids to a small local constant.
 * getDataBinder looks that constant up, checks that the root view's tag is the one accepted form
 * "layout/<name>_0", and builds the matching binding; it throws when the tag is missing or
 * different. getLayoutId runs the other way, turning such a tag back into an R.layout id by
 * reflection, and accepts it only if the table holds that id. collectDependencies returns two
 * other mappers, and convertBrIdToString names only BR._all.
 */
package sc.stamp.briralix.template;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.AppBarBinding;
import app.ui.binding.AppBarToolbarBinding;
import app.ui.binding.BannerCardBinding;
import app.ui.binding.PrireLioBindingImpl;
import app.ui.binding.CaptionBinding;
import app.ui.binding.CardElevationBindingImpl;
import app.ui.binding.CategoryButtonBindingImpl;
import app.ui.binding.ComposeBindingImpl;
import app.ui.binding.ComposeContainerBinding2;
import app.ui.binding.ComposeWrapperBinding;
import app.ui.binding.DashboardBinding;
import app.ui.binding.ElevatedCardBinding;
import app.ui.binding.FrameBinding;
import app.ui.binding.Home2FragmentBinding;
import app.ui.binding.Home5FragmentBinding;
import app.ui.binding.Home6HeaderItemBinding;
import app.ui.binding.HomeBinding;
import app.ui.binding.HomeBinding2;
import app.ui.binding.HomeBinding3;
import app.ui.binding.HomeBindingImpl;
import app.ui.binding.HomeCardBinding2;
import app.ui.binding.HomeCardBinding3;
import app.ui.binding.HomeCardBindingImpl;
import app.ui.binding.HomeCardBindingImpl2;
import app.ui.binding.HomeCardTextBindingImpl;
import app.ui.binding.HomeCommonPickUpArticleBinding;
import app.ui.binding.HomeImageCardBinding;
import app.ui.binding.HomeItemBinding2;
import app.ui.binding.HomeItemBinding3;
import app.ui.binding.HomeItemBindingImpl;
import app.ui.binding.HomeSimpleBinding;
import app.ui.binding.HomeWithMetaBinding;
import app.ui.binding.HomeWithMetaBinding2;
import app.ui.binding.HomeWithMetaBindingImpl;
import app.ui.binding.LoginBindingImpl;
import app.ui.binding.MarginBinding;
import app.ui.binding.MessageItemBinding2;
import app.ui.binding.MessagesBinding;
import app.ui.binding.OnboardingBinding;
import app.ui.binding.PointsBindingImpl;
import app.ui.binding.ProductItemBindingImpl;
import app.ui.binding.ReloadLayoutBinding;
import app.ui.binding.ReloadScreenBinding;
import app.ui.binding.ScannerBinding2;
import app.ui.binding.SearchFieldBinding;
import app.ui.binding.ShopCardBinding;
import app.ui.binding.ShopCardBindingImpl;
import app.ui.binding.ShopMapFragmentBinding;
import app.ui.binding.ShopsBinding;
import app.ui.binding.SocialPlusProfileRegisterActivityBinding;
import app.ui.binding.TabsBinding;
import app.ui.binding.ToolbarBindingImpl;
import app.ui.binding.TopBannersBinding;
import app.ui.binding.WebPageBinding2;
import app.ui.binding.WebPageBindingImpl;

import com.meltenex.app.BR;
import com.meltenex.app.R;

import java.util.ArrayList;
import java.util.List;

import util.StringUtils;

/**
 * The class holds no instance state, and every method reads the shared static layoutIds table. Any
 * number of instances therefore behave the same. The static initializer fills the table when the
 * class loads, before any method can read it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run densely from 1 to 55, in the alphabetical order of the layout names, so each one
   * is positive. The value 0 stays free because SparseIntArray.get returns 0 for a key it does not
   * hold, and the checks in getDataBinder and getLayoutId read 0 as "not registered". A new layout
   * needs three things: a new unused positive constant, a put in the static block and a case in
   * the switch.
   */
  private static final int LAYOUT_AUTHACTIVITY = 1;

  private static final int LAYOUT_CODEREADERACTIVITY = 2;

  private static final int LAYOUT_DIVIDERITEM = 3;

  private static final int LAYOUT_ECMIGRATIONACTIVITY = 4;

  private static final int LAYOUT_EMAILPASSWORDSKIPDIALOG = 5;

  private static final int LAYOUT_ERRORITEM = 6;

  private static final int LAYOUT_ERRORRELOADABLEITEM = 7;

  private static final int LAYOUT_GROUPIEECCATEGORY = 8;

  private static final int LAYOUT_GROUPIEECPRODUCT = 9;

  private static final int LAYOUT_GROUPIESHOPIFYSEARCHBANNER = 10;

  private static final int LAYOUT_GROUPIESPACE = 11;

  /**
   * This sorts before LAYOUT_HOME1FRAGMENT because, comparing the names home_10_fragment and
   * home_1_fragment, the character '0' comes before '_'. The numbering follows that name order,
   * not the page number.
   */
  private static final int LAYOUT_HOME10FRAGMENT = 12;

  private static final int LAYOUT_HOME1FRAGMENT = 13;

  private static final int LAYOUT_HOME1ITEM = 14;

  private static final int LAYOUT_HOME2FRAGMENT = 15;

  private static final int LAYOUT_HOME2HEADER = 16;

  private static final int LAYOUT_HOME2ITEM = 17;

  private static final int LAYOUT_HOME3FRAGMENT = 18;

  private static final int LAYOUT_HOME3HEADER = 19;

  private static final int LAYOUT_HOME3ITEM = 20;

  private static final int LAYOUT_HOME4FRAGMENT = 21;

  private static final int LAYOUT_HOME4ITEM = 22;

  private static final int LAYOUT_HOME5FRAGMENT = 23;

  private static final int LAYOUT_HOME5ITEM = 24;

  private static final int LAYOUT_HOME6FRAGMENT = 25;

  /**
   * This constant keeps the word ITEM, which the home 2 and home 3 header constants drop. All
   * three still point at layouts named home_N_header_item in the static block.
   */
  private static final int LAYOUT_HOME6HEADERITEM = 26;

  private static final int LAYOUT_HOME6ITEM = 27;

  private static final int LAYOUT_HOME7FRAGMENT = 28;

  private static final int LAYOUT_HOME7ITEM = 29;

  private static final int LAYOUT_HOME8FRAGMENT = 30;

  private static final int LAYOUT_HOME8ITEM = 31;

  private static final int LAYOUT_HOME9FRAGMENT = 32;

  private static final int LAYOUT_HOME9ITEM = 33;

  private static final int LAYOUT_HOMECOMMONARTICLE = 34;

  private static final int LAYOUT_HOMECOMMONBARCODECARDITEM = 35;

  private static final int LAYOUT_HOMECOMMONBARCODECARDLOGINITEM = 36;

  private static final int LAYOUT_HOMECOMMONBRANDGROUP = 37;

  private static final int LAYOUT_HOMECOMMONHEADER = 38;

  private static final int LAYOUT_HOMECOMMONPICKUPARTICLE = 39;

  private static final int LAYOUT_HOMECOMMONPOINTITEM = 40;

  private static final int LAYOUT_HOMECOMMONSHOPBRANCHBANNERITEM = 41;

  private static final int LAYOUT_HOMECOMMONTOPBANNERSITEM = 42;

  private static final int LAYOUT_MESSAGEITEM = 43;

  private static final int LAYOUT_MESSAGESFRAGMENT = 44;

  private static final int LAYOUT_PROFILEREGISTERACTIVITY = 45;

  private static final int LAYOUT_SHOPITEM = 46;

  private static final int LAYOUT_SHOPMAPFRAGMENT = 47;

  private static final int LAYOUT_SHOPMAPITEM = 48;

  private static final int LAYOUT_SHOPPAGERFRAGMENT = 49;

  private static final int LAYOUT_SHOPIFYWEBVIEWFRAGMENT = 50;

  private static final int LAYOUT_SHOPSFRAGMENT = 51;

  private static final int LAYOUT_SOCIALPLUSPROFILEREGISTERACTIVITY = 52;

  private static final int LAYOUT_STORESECWEBVIEWFRAGMENT = 53;

  private static final int LAYOUT_TEMPLATEACTIVITY = 54;

  /**
   * This is the highest local id. It equals the number of entries put into layoutIds and the
   * capacity passed to its constructor.
   */
  private static final int LAYOUT_WEBACTIVITY = 55;

  /**
   * The table is keyed by R.layout resource id and holds the local constants above as values.
   * Resource ids are large, scattered ints, so a sparse array keyed by id is used instead of an
   * array indexed by it. The initial capacity of 55 fits every put below without resizing.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(55);

  static {
    // Each layout resource is registered once; putting the same key twice would overwrite the
    // earlier local id. For example, R.layout.home_1_fragment maps to 13, and getDataBinder's
    // switch turns 13 into a HomeBindingImpl.
    layoutIds.put(R.layout.auth_activity, LAYOUT_AUTHACTIVITY);
    layoutIds.put(R.layout.code_reader_activity, LAYOUT_CODEREADERACTIVITY);
    layoutIds.put(R.layout.divider_item, LAYOUT_DIVIDERITEM);
    layoutIds.put(R.layout.ec_migration_activity, LAYOUT_ECMIGRATIONACTIVITY);
    layoutIds.put(R.layout.email_password_skip_dialog, LAYOUT_EMAILPASSWORDSKIPDIALOG);
    layoutIds.put(R.layout.error_item, LAYOUT_ERRORITEM);
    layoutIds.put(R.layout.error_reloadable_item, LAYOUT_ERRORRELOADABLEITEM);
    layoutIds.put(R.layout.groupie_ec_category_item, LAYOUT_GROUPIEECCATEGORY);
    layoutIds.put(R.layout.groupie_ec_product_item, LAYOUT_GROUPIEECPRODUCT);
    layoutIds.put(R.layout.groupie_shopify_search_banner_item, LAYOUT_GROUPIESHOPIFYSEARCHBANNER);
    layoutIds.put(R.layout.groupie_space, LAYOUT_GROUPIESPACE);
    layoutIds.put(R.layout.home_10_fragment, LAYOUT_HOME10FRAGMENT);
    layoutIds.put(R.layout.home_1_fragment, LAYOUT_HOME1FRAGMENT);
    layoutIds.put(R.layout.home_1_item, LAYOUT_HOME1ITEM);
    layoutIds.put(R.layout.home_2_fragment, LAYOUT_HOME2FRAGMENT);
    layoutIds.put(R.layout.home_2_header_item, LAYOUT_HOME2HEADER);
    layoutIds.put(R.layout.home_2_item, LAYOUT_HOME2ITEM);
    layoutIds.put(R.layout.home_3_fragment, LAYOUT_HOME3FRAGMENT);
    layoutIds.put(R.layout.home_3_header_item, LAYOUT_HOME3HEADER);
    layoutIds.put(R.layout.home_3_item, LAYOUT_HOME3ITEM);
    layoutIds.put(R.layout.home_4_fragment, LAYOUT_HOME4FRAGMENT);
    layoutIds.put(R.layout.home_4_item, LAYOUT_HOME4ITEM);
    layoutIds.put(R.layout.home_5_fragment, LAYOUT_HOME5FRAGMENT);
    layoutIds.put(R.layout.home_5_item, LAYOUT_HOME5ITEM);
    layoutIds.put(R.layout.home_6_fragment, LAYOUT_HOME6FRAGMENT);
    layoutIds.put(R.layout.home_6_header_item, LAYOUT_HOME6HEADERITEM);
    layoutIds.put(R.layout.home_6_item, LAYOUT_HOME6ITEM);
    layoutIds.put(R.layout.home_7_fragment, LAYOUT_HOME7FRAGMENT);
    layoutIds.put(R.layout.home_7_item, LAYOUT_HOME7ITEM);
    layoutIds.put(R.layout.home_8_fragment, LAYOUT_HOME8FRAGMENT);
    layoutIds.put(R.layout.home_8_item, LAYOUT_HOME8ITEM);
    layoutIds.put(R.layout.home_9_fragment, LAYOUT_HOME9FRAGMENT);
    layoutIds.put(R.layout.home_9_item, LAYOUT_HOME9ITEM);
    layoutIds.put(R.layout.home_common_article, LAYOUT_HOMECOMMONARTICLE);
    layoutIds.put(R.layout.home_common_barcode_card_item, LAYOUT_HOMECOMMONBARCODECARDITEM);
    layoutIds.put(R.layout.home_common_barcode_card_login_item, LAYOUT_HOMECOMMONBARCODECARDLOGINITEM);
    layoutIds.put(R.layout.home_common_brand_group, LAYOUT_HOMECOMMONBRANDGROUP);
    layoutIds.put(R.layout.home_common_header, LAYOUT_HOMECOMMONHEADER);
    layoutIds.put(R.layout.home_common_pick_up_article, LAYOUT_HOMECOMMONPICKUPARTICLE);
    layoutIds.put(R.layout.home_common_point_item, LAYOUT_HOMECOMMONPOINTITEM);
    layoutIds.put(R.layout.home_common_shop_branch_banner_item, LAYOUT_HOMECOMMONSHOPBRANCHBANNERITEM);
    layoutIds.put(R.layout.home_common_top_banners_item, LAYOUT_HOMECOMMONTOPBANNERSITEM);
    layoutIds.put(R.layout.message_item, LAYOUT_MESSAGEITEM);
    layoutIds.put(R.layout.messages_fragment, LAYOUT_MESSAGESFRAGMENT);
    layoutIds.put(R.layout.profile_register_activity, LAYOUT_PROFILEREGISTERACTIVITY);
    layoutIds.put(R.layout.shop_item, LAYOUT_SHOPITEM);
    layoutIds.put(R.layout.shop_map_fragment, LAYOUT_SHOPMAPFRAGMENT);
    layoutIds.put(R.layout.shop_map_item, LAYOUT_SHOPMAPITEM);
    layoutIds.put(R.layout.shop_pager_fragment, LAYOUT_SHOPPAGERFRAGMENT);
    layoutIds.put(R.layout.shopify_web_view_fragment, LAYOUT_SHOPIFYWEBVIEWFRAGMENT);
    layoutIds.put(R.layout.shops_fragment, LAYOUT_SHOPSFRAGMENT);
    layoutIds.put(R.layout.social_plus_profile_register_activity, LAYOUT_SOCIALPLUSPROFILEREGISTERACTIVITY);
    layoutIds.put(R.layout.stores_ec_webview_fragment, LAYOUT_STORESECWEBVIEWFRAGMENT);
    layoutIds.put(R.layout.template_activity, LAYOUT_TEMPLATEACTIVITY);
    layoutIds.put(R.layout.web_activity, LAYOUT_WEBACTIVITY);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // A fresh list with new mapper objects is built on every call. It holds the base adapters
    // mapper from androidx.databinding and the mapper from the com.linecorp.linesdk package, in
    // that order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.linecorp.linesdk.DataBinderMapperImpl());
    return result;
  }

  /**
   * One root view is resolved in three steps: translate the resource id through layoutIds, require
   * a tag on the view, then let the switch accept only the tag "layout/<name>_0" for that layout.
   * A registered layout with the right tag gets a newly built binding on each call. An
   * unregistered id gets null. A registered layout whose view has no tag, or a different tag, gets
   * an exception instead of null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
        int layoutId) {
    // get yields 0 for an id not in the table, and every local constant is at least 1, so this one
    // test separates registered layouts from unregistered ones. For an unregistered id the view is
    // never read, and the method falls through to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be registered, so views of layouts
      // outside the table may carry no tag at all.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: compare the tag with one string literal, build the binding
      // on a match, otherwise throw. Calling equals on the literal means a tag that is not a
      // String just fails the match, with no cast error. Trace: R.layout.home_2_fragment gives 15,
      // which selects case LAYOUT_HOME2FRAGMENT; the tag "layout/home_2_fragment_0" matches, so a
      // Home2FragmentBinding is returned. The tag "layout/home_2_fragment_1" throws
      // IllegalArgumentException.
      switch(localizedLayoutId) {
        // Case labels are local ids, not resource ids. Any renumbering of the constants must keep
        // the static block and these labels in step, or a layout would reach another layout's
        // case.
        case  LAYOUT_AUTHACTIVITY: {
          if ("layout/auth_activity_0".equals(tag)) {
            return new ToolbarBindingImpl(bindingComponent, view);
          }
          // The received tag is appended to the text, so the exception shows which tag was
          // actually found on the view.
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for auth_activity is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_CODEREADERACTIVITY: {
          if ("layout/code_reader_activity_0".equals(tag)) {
            return new ScannerBinding2(bindingComponent, view);
          }
          // Each message names the layout of its own case, so the text shows which branch rejected
          // the tag, next to the tag that was received.
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for code_reader_activity is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_DIVIDERITEM: {
          if ("layout/divider_item_0".equals(tag)) {
            return new MarginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for divider_item is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_ECMIGRATIONACTIVITY: {
          if ("layout/ec_migration_activity_0".equals(tag)) {
            return new AppBarToolbarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for ec_migration_activity is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_EMAILPASSWORDSKIPDIALOG: {
          if ("layout/email_password_skip_dialog_0".equals(tag)) {
            return new OnboardingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for email_password_skip_dialog is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_ERRORITEM: {
          if ("layout/error_item_0".equals(tag)) {
            return new CaptionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for error_item is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_ERRORRELOADABLEITEM: {
          if ("layout/error_reloadable_item_0".equals(tag)) {
            return new ReloadLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for error_reloadable_item is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_GROUPIEECCATEGORY: {
          if ("layout/groupie_ec_category_item_0".equals(tag)) {
            return new CategoryButtonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for groupie_ec_category_item is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_GROUPIEECPRODUCT: {
          if ("layout/groupie_ec_product_item_0".equals(tag)) {
            return new ProductItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for groupie_ec_product_item is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_GROUPIESHOPIFYSEARCHBANNER: {
          if ("layout/groupie_shopify_search_banner_item_0".equals(tag)) {
            return new SearchFieldBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for groupie_shopify_search_banner_item is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_GROUPIESPACE: {
          if ("layout/groupie_space_0".equals(tag)) {
            return new FrameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for groupie_space is invalid. Received: ", tag.toString()));
        }
        // Cases appear in local id order, which puts home_10_fragment before home_1_fragment. A
        // switch selects by value, so this order has no effect on which case runs.
        case  LAYOUT_HOME10FRAGMENT: {
          if ("layout/home_10_fragment_0".equals(tag)) {
            return new HomeWithMetaBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for home_10_fragment is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_HOME1FRAGMENT: {
          if ("layout/home_1_fragment_0".equals(tag)) {
            return new HomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for home_1_fragment is invalid. Received: ", tag.toString()));
        }
        // Each home_N page has its own fragment and item case with separate binding classes.
        // home_1_item gets HomeCardBindingImpl, while home_4_item further down gets
        // HomeCardBindingImpl2.
        case  LAYOUT_HOME1ITEM: {
          if ("layout/home_1_item_0".equals(tag)) {
            return new HomeCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for home_1_item is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_HOME2FRAGMENT: {
          if ("layout/home_2_fragment_0".equals(tag)) {
            return new Home2FragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for home_2_fragment is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_HOME2HEADER: {
          if ("layout/home_2_header_item_0".equals(tag)) {
            return new HomeCardBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for home_2_header_item is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_HOME2ITEM: {
          if ("layout/home_2_item_0".equals(tag)) {
            return new HomeItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for home_2_item is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_HOME3FRAGMENT: {
          if ("layout/home_3_fragment_0".equals(tag)) {
            return new HomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for home_3_fragment is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_HOME3HEADER: {
          if ("layout/home_3_header_item_0".equals(tag)) {
            return new HomeItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for home_3_header_item is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_HOME3ITEM: {
          if ("layout/home_3_item_0".equals(tag)) {
            return new HomeCardBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for home_3_item is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_HOME4FRAGMENT: {
          if ("layout/home_4_fragment_0".equals(tag)) {
            return new HomeWithMetaBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for home_4_fragment is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_HOME4ITEM: {
          if ("layout/home_4_item_0".equals(tag)) {
            return new HomeCardBindingImpl2(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for home_4_item is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_HOME5FRAGMENT: {
          if ("layout/home_5_fragment_0".equals(tag)) {
            return new Home5FragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for home_5_fragment is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_HOME5ITEM: {
          if ("layout/home_5_item_0".equals(tag)) {
            return new HomeItemBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for home_5_item is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_HOME6FRAGMENT: {
          if ("layout/home_6_fragment_0".equals(tag)) {
            return new HomeBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for home_6_fragment is invalid. Received: ", tag.toString()));
        }
        // Of the six pages home_1 to home_6, only home_2, home_3 and home_6 have a header case.
        // Each header layout is matched by its own tag and gets its own binding class.
        case  LAYOUT_HOME6HEADERITEM: {
          if ("layout/home_6_header_item_0".equals(tag)) {
            return new Home6HeaderItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for home_6_header_item is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_HOME6ITEM: {
          if ("layout/home_6_item_0".equals(tag)) {
            return new HomeCardTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for home_6_item is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_HOME7FRAGMENT: {
          if ("layout/home_7_fragment_0".equals(tag)) {
            return new HomeSimpleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for home_7_fragment is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_HOME7ITEM: {
          if ("layout/home_7_item_0".equals(tag)) {
            return new HomeImageCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for home_7_item is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_HOME8FRAGMENT: {
          if ("layout/home_8_fragment_0".equals(tag)) {
            return new HomeWithMetaBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for home_8_fragment is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_HOME8ITEM: {
          if ("layout/home_8_item_0".equals(tag)) {
            return new CardElevationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for home_8_item is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_HOME9FRAGMENT: {
          if ("layout/home_9_fragment_0".equals(tag)) {
            return new HomeBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for home_9_fragment is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_HOME9ITEM: {
          if ("layout/home_9_item_0".equals(tag)) {
            return new ElevatedCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for home_9_item is invalid. Received: ", tag.toString()));
        }
        // The cases from here through LAYOUT_HOMECOMMONTOPBANNERSITEM cover the home_common_
        // layouts, local ids 34 to 42.
        case  LAYOUT_HOMECOMMONARTICLE: {
          if ("layout/home_common_article_0".equals(tag)) {
            return new ComposeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for home_common_article is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_HOMECOMMONBARCODECARDITEM: {
          if ("layout/home_common_barcode_card_item_0".equals(tag)) {
            return new PrireLioBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for home_common_barcode_card_item is invalid. Received: ", tag.toString()));
        }
        // The barcode card has two layouts, with separate tags and binding classes. The login
        // variant gets LoginBindingImpl, while the plain card in the previous case gets
        // PrireLioBindingImpl.
        case  LAYOUT_HOMECOMMONBARCODECARDLOGINITEM: {
          if ("layout/home_common_barcode_card_login_item_0".equals(tag)) {
            return new LoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for home_common_barcode_card_login_item is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_HOMECOMMONBRANDGROUP: {
          if ("layout/home_common_brand_group_0".equals(tag)) {
            return new ComposeContainerBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for home_common_brand_group is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_HOMECOMMONHEADER: {
          if ("layout/home_common_header_0".equals(tag)) {
            return new ComposeWrapperBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for home_common_header is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_HOMECOMMONPICKUPARTICLE: {
          if ("layout/home_common_pick_up_article_0".equals(tag)) {
            return new HomeCommonPickUpArticleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for home_common_pick_up_article is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_HOMECOMMONPOINTITEM: {
          if ("layout/home_common_point_item_0".equals(tag)) {
            return new PointsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for home_common_point_item is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_HOMECOMMONSHOPBRANCHBANNERITEM: {
          if ("layout/home_common_shop_branch_banner_item_0".equals(tag)) {
            return new BannerCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for home_common_shop_branch_banner_item is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_HOMECOMMONTOPBANNERSITEM: {
          if ("layout/home_common_top_banners_item_0".equals(tag)) {
            return new TopBannersBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for home_common_top_banners_item is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_MESSAGEITEM: {
          if ("layout/message_item_0".equals(tag)) {
            return new MessageItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for message_item is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_MESSAGESFRAGMENT: {
          if ("layout/messages_fragment_0".equals(tag)) {
            return new MessagesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for messages_fragment is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_PROFILEREGISTERACTIVITY: {
          if ("layout/profile_register_activity_0".equals(tag)) {
            return new AppBarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for profile_register_activity is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_SHOPITEM: {
          if ("layout/shop_item_0".equals(tag)) {
            return new ShopCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for shop_item is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_SHOPMAPFRAGMENT: {
          if ("layout/shop_map_fragment_0".equals(tag)) {
            return new ShopMapFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for shop_map_fragment is invalid. Received: ", tag.toString()));
        }
        // shop_map_item gets ShopCardBindingImpl, while shop_item gets ShopCardBinding. The two
        // class names differ only by their suffix, so any edit to either case must keep them
        // apart.
        case  LAYOUT_SHOPMAPITEM: {
          if ("layout/shop_map_item_0".equals(tag)) {
            return new ShopCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for shop_map_item is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_SHOPPAGERFRAGMENT: {
          if ("layout/shop_pager_fragment_0".equals(tag)) {
            return new TabsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for shop_pager_fragment is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_SHOPIFYWEBVIEWFRAGMENT: {
          if ("layout/shopify_web_view_fragment_0".equals(tag)) {
            return new WebPageBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for shopify_web_view_fragment is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_SHOPSFRAGMENT: {
          if ("layout/shops_fragment_0".equals(tag)) {
            return new ShopsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for shops_fragment is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_SOCIALPLUSPROFILEREGISTERACTIVITY: {
          if ("layout/social_plus_profile_register_activity_0".equals(tag)) {
            return new SocialPlusProfileRegisterActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for social_plus_profile_register_activity is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_STORESECWEBVIEWFRAGMENT: {
          if ("layout/stores_ec_webview_fragment_0".equals(tag)) {
            return new WebPageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for stores_ec_webview_fragment is invalid. Received: ", tag.toString()));
        }
        case  LAYOUT_TEMPLATEACTIVITY: {
          if ("layout/template_activity_0".equals(tag)) {
            return new DashboardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for template_activity is invalid. Received: ", tag.toString()));
        }
        // This is the last case. If a registered local id had no case, it would skip the switch
        // and reach return null, so every constant needs both a put and a case.
        case  LAYOUT_WEBACTIVITY: {
          if ("layout/web_activity_0".equals(tag)) {
            return new ReloadScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtils.INSTANCE.concat("The tag for web_activity is invalid. Received: ", tag.toString()));
        }
      }
    }
    // Reached only for layouts absent from layoutIds. Each of the 55 registered local ids has a
    // case that either returns or throws.
    return null;
  }

  /**
   * This form serves a layout whose root is several views. An empty array returns null before any
   * lookup. For a registered layout, the first view must carry a tag or a RuntimeException is
   * thrown. When the tag is present, no binding is built and the result is null, as it is for
   * unregistered layouts.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[]views,
        int layoutId) {
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The layout id for a root view's tag, "layout/<name>_0" for R.layout.<name>, or 0 when the tag
   * names no layout registered here.
   */
  @Override
  public int getLayoutId(String tag) {
    // A tag cannot pass both tests unless it has at least nine characters, because the prefix ends
    // in '/' and the suffix starts with '_', so they cannot overlap. The substring indices below
    // are therefore always valid.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // Stripping the seven-character prefix and the two-character suffix leaves the resource
      // name. The static int field of that name is then read from R.layout, and getInt receives
      // null because the field is static. Example: "layout/shop_item_0" yields "shop_item" and the
      // value of R.layout.shop_item.
      int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // A field may exist in R.layout for a layout that was never put into layoutIds. For those
      // the lookup gives 0 and the method returns 0, which matches getDataBinder returning null
      // for the same id.
      return layoutIds.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // A name with no matching field, or a field that cannot be accessed, maps to 0 instead of
      // passing the exception to the caller.
      return 0;
    }
  }

  /**
   * The name of a bindable property id. The bindings notify their variables by number, so only
   * BR._all has a name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // No table is consulted; the answer depends only on comparing with the value BR._all holds.
    // Any other id, whatever bindable property it stands for, yields null, so callers must handle
    // a null name.
    return localId == BR._all ? "_all" : null;
  }
}
