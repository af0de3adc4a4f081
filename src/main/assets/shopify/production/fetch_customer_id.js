// Returns the signed-in shop customer as JSON: {customer_id, digest, has_account}. The shop's theme renders
// them (the customer id and the shop's digest of it) on the element #app-customer.
(function () {
  var el = document.getElementById('app-customer');
  var id = el ? el.getAttribute('data-customer-id') : null;
  if (!id) return JSON.stringify({ has_account: false });
  return JSON.stringify({ customer_id: id, digest: el.getAttribute('data-digest'), has_account: true });
})();
