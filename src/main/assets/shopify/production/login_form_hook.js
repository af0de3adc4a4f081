// On the shop's log-in page: hands the e-mail address to the app (Android bridge) when the form is sent.
(function () {
  var form = document.querySelector('form#customer_login, form[action$="/account/login"]');
  if (!form || form.getAttribute('data-app-hooked')) return;
  form.setAttribute('data-app-hooked', 'true');
  form.addEventListener('submit', function () {
    var email = form.querySelector('[name="customer[email]"]');
    Android.onSubmitLoginForm(email ? email.value : '');
  });
})();
