/*
 * Declares an enum with exactly two constants, Work and Break.
 */
package app.model

enum class BreakKind { Work, Break }
