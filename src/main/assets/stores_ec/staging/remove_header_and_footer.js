// Hides the STORES shop's own header and footer: the app shows its own toolbar and menu around the page.
(function () {
  var style = document.createElement('style');
  style.textContent = 'header, footer { display: none !important; }';
  (document.head || document.documentElement).appendChild(style);
})();
