package app.ui;

import callbacks.Action;

import app.ui.util.ConsumableEvent;

import app.home.HomeViewModel;

import java.net.URL;

import sc.stamp.briralix.data.source.TemplateAppMetaRepository;

import app.ui.binding.SearchFieldBinding;

import strings.StringChecks;

import app.stamps.AppUrl;
import app.stamps.ValidatedUrl;

/**
 * Builds a store search URL from the current title and publishes it; nothing is published when the
 * title is empty or the domain is missing.
 */
public final class SearchUrlTask implements Action {
    public final SearchHost owner;

    public interface SearchHost {
    }

    public SearchUrlTask(SearchHost owner) {
        this.owner = owner;
    }

    @Override
    public final Object runSearch() {
        try {
            // The owner must be a SearchFieldBinding, or the cast fails.
            HomeViewModel handler = ((SearchFieldBinding) owner).homeViewModel;
            if (handler != null) {
                String title = handler.title.d();
                if (title != null && !title.isEmpty()) {
                    TemplateAppMetaRepository metaRepository = handler.templateAppMetaRepository;
                    // Shopify takes precedence; the VeldeNor branch runs only when Shopify is off.
                    if (metaRepository.isShopifyEnabled()) {
                        String domain = metaRepository.getShopifyCustomDomain();
                        if (domain != null) {
                            // Title shoes appends /search?q=shoes&type=product after the AppUrl
                            // text.
                            String searchTerm = new AppUrl("https://".concat(domain)) + "/search?q=" + title + "&type=product";
                            boolean isWebUrl = StringChecks.startsWith(searchTerm, "http://", false) || StringChecks.startsWith(searchTerm, "https://", false);
                            if (isWebUrl) {
                                // Throws if the URL is malformed
                                new URL(searchTerm).getPath();
                            }
                            handler.openVeldeNorUrlMutable.j(new ConsumableEvent<>(searchTerm));
                        }
                    } else if (metaRepository.isVeldeNorEnabled()) {
                        String domain = metaRepository.getVeldeNorRootShopDomain();
                        if (domain != null) {
                            String veldeNorUserName = metaRepository.getVeldeNorUserName();
                            if (veldeNorUserName != null) {
                                // Both domain and user name must be non-null. Title shoes and user
                                // abc append /search?q=shoes&store=abc.
                                String searchTerm = new ValidatedUrl("https://".concat(domain)) + "/search?q=" + title + "&store=" + veldeNorUserName;
                                boolean isWebUrl = StringChecks.startsWith(searchTerm, "http://", false) || StringChecks.startsWith(searchTerm, "https://", false);
                                if (isWebUrl) {
                                    // Throws if the URL is malformed
                                    new URL(searchTerm).getPath();
                                }
                                handler.openVeldeNorUrlMutable.j(new ConsumableEvent<>(searchTerm));
                            }
                        }
                    }
                }
            }
            return null;
        } catch (Throwable error) {
            // Any failure, including MalformedURLException from the URL check, reaches the caller
            // unwrapped.
            throw sneakyThrow(error);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable escapes as is; the return type only
        // lets callers write throw.
        throw (T) thrown;
    }
}
