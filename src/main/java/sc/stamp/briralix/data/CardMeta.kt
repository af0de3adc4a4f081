package sc.stamp.briralix.data

/**
 * Meta of a single user card response (`user_cards/{id}`). No member of it is read anywhere yet.
 */
class CardMeta
