// On the STORES root shop domain (stores.jp): hides its header and footer, as on the shop's own pages.
(function () {
  var style = document.createElement('style');
  style.textContent = 'header, footer { display: none !important; }';
  (document.head || document.documentElement).appendChild(style);
})();
