package serialization

/**
 * Serializer of the registration form's Profile, held as Profile.SERIALIZER. The app only creates
 * it; nothing reads or writes a Profile through it.
 */
class ProfileSerializer
