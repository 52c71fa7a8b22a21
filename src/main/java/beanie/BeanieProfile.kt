package beanie

import java.util.UUID

/**
 * Who events are sent for (written: the tree holds only its readers); a null id is left out.
 */
class BeanieProfile(
  val userId: UUID?,
  val organisationId: UUID?,
  val practiceId: UUID? = null,
  val hubdocUserId: UUID? = null
)
