// Hides the shop's own header and footer: the app shows its own toolbar and menu around the page.
(function () {
  var style = document.createElement('style');
  style.textContent = 'header, footer, .shopify-section-header, .shopify-section-footer { display: none !important; }';
  (document.head || document.documentElement).appendChild(style);
})();
