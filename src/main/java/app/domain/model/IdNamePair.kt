/*
 * Holds an id with its name; as a plain class, equality is by reference.
 */
package app.domain.model

class IdNamePair(val id: String, val name: String)
