// On the shop's account registration page: hands the form's fields to the app (Android bridge) when it is sent.
(function () {
  var form = document.querySelector('form#create_customer, form[action$="/account"]');
  if (!form || form.getAttribute('data-app-hooked')) return;
  form.setAttribute('data-app-hooked', 'true');
  function value(name) {
    var field = form.querySelector('[name="' + name + '"]');
    return field ? field.value : null;
  }
  form.addEventListener('submit', function () {
    Android.onSubmitRegistrationForm(
      value('customer[last_name]') || '', value('customer[first_name]') || '', value('customer[email]'),
      value('customer[note][address]'), value('customer[note][phone]'), value('customer[note][postal_code]'));
  });
})();
