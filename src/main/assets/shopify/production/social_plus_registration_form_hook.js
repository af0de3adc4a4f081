// On the social plus customer page: hands the form's fields to the app (Android bridge) when it is sent.
(function () {
  var form = document.querySelector('form[action*="/apps/socialplus/customers"]');
  if (!form || form.getAttribute('data-app-hooked')) return;
  form.setAttribute('data-app-hooked', 'true');
  function value(name) {
    var field = form.querySelector('[name="' + name + '"]');
    return field ? field.value : null;
  }
  form.addEventListener('submit', function () {
    Android.onSubmitSocialPlusRegistrationForm(
      value('customer[last_name]') || '', value('customer[first_name]') || '', value('customer[email]'),
      value('customer[address]'), value('customer[phone]'), value('customer[postal_code]'));
  });
})();
