/*
 * Treats a null collection and an empty one alike as empty.
 */
package app.shared.core.common.check

/** Null-tolerant checks of collections. */
object CollectionChecks {

    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()
}
