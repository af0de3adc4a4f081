// On the registration page: puts the app's EC migration token (arguments: the field's selector, the token)
// into its field, so the new shop customer is joined to the app account.
(function (selector, token) {
  var field = document.querySelector(selector);
  if (field) field.value = token;
})('%1$s', '%2$s');
