/*
 * Builds a storefront search URL from the title in a search field and publishes it as a
 * ConsumableEvent on the home view model. invoke reads the view model through the owner, which
 * must be a SearchFieldBinding. It checks the title, then asks a newly created meta repository
 * which store type is enabled and which domain and user name to use. Any exception, including
 * checked ones from encoding or URL parsing, reaches the caller unchanged.
 */
package app.ui;

import androidx.lifecycle.MutableLiveData;

import app.briralix.core.Briralix;

import app.ui.util.ConsumableEvent;

import app.home.HomeViewModel;

import java.net.URL;
import java.net.URLEncoder;

import sc.stamp.briralix.data.source.TemplateAppMetaRepository;

import app.ui.binding.SearchFieldBinding;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import app.stamps.AppUrl;
import app.stamps.ValidatedUrl;

public final class SearchUrlTask implements Function0<Object> {
    public final SearchHost owner;

    public interface SearchHost {
    }

    public SearchUrlTask(SearchHost owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        try {
            HomeViewModel handler = ((SearchFieldBinding) owner).mHandler;
            if (handler != null) {
                String title = handler.getTitle().getValue();
                // A null or empty title publishes nothing, and invoke returns null.
                if (title != null && !title.isEmpty()) {
                    TemplateAppMetaRepository metaRepository = Briralix.Companion.getRepositoryProvider().createTemplateAppMetaRepository();
                    // Shopify takes precedence; the VeldeNor branch runs only when Shopify is off.
                    if (metaRepository.isShopifyEnabled()) {
                        String domain = metaRepository.getShopifyCustomDomain();
                        if (domain != null) {
                            // For the title "red mug", form encoding gives q=red+mug, so the URL
                            // ends in /search?q=red+mug&type=product. A null custom domain
                            // publishes nothing.
                            String searchTerm = new AppUrl("https://".concat(domain)) + "/search?q=" + URLEncoder.encode(title, "UTF-8") + "&type=product";
                            boolean isWebUrl = StringsKt.startsWith(searchTerm, "http://", false) || StringsKt.startsWith(searchTerm, "https://", false);
                            if (isWebUrl) {
                                // Throws if the URL is malformed
                                new URL(searchTerm).getPath();
                            }
                            ((MutableLiveData<ConsumableEvent<String>>) handler.getOpenVeldeNorUrl()).setValue(new ConsumableEvent<>(searchTerm));
                        }
                    } else if (metaRepository.isVeldeNorEnabled()) {
                        String domain = metaRepository.getVeldeNorRootShopDomain();
                        if (domain != null) {
                            // Both the root shop domain and the user name must be non-null, or
                            // nothing is published. The user name is appended as the store
                            // parameter after the encoded title.
                            String veldeNorUserName = metaRepository.getVeldeNorUserName();
                            if (veldeNorUserName != null) {
                                String searchTerm = new ValidatedUrl("https://".concat(domain)) + "/search?q=" + URLEncoder.encode(title, "UTF-8") + "&store=" + veldeNorUserName;
                                boolean isWebUrl = StringsKt.startsWith(searchTerm, "http://", false) || StringsKt.startsWith(searchTerm, "https://", false);
                                if (isWebUrl) {
                                    // Throws if the URL is malformed
                                    new URL(searchTerm).getPath();
                                }
                                ((MutableLiveData<ConsumableEvent<String>>) handler.getOpenVeldeNorUrl()).setValue(new ConsumableEvent<>(searchTerm));
                            }
                        }
                    }
                }
            }
            // Every path that does not throw returns null.
            return null;
        } catch (Throwable error) {
            // Rethrowing through sneakyThrow lets invoke, which declares no checked exceptions,
            // pass on UnsupportedEncodingException and MalformedURLException.
            throw sneakyThrow(error);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the throwable escapes without
        // being wrapped.
        throw (T) thrown;
    }
}
